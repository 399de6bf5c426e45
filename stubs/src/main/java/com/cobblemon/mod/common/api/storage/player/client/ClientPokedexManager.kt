// Stands in for Cobblemon's client Pokedex.
package com.cobblemon.mod.common.api.storage.player.client

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress
import net.minecraft.class_2960

class ClientPokedexManager {
	val knowledge = HashMap<class_2960, PokedexEntryProgress>()

	/** Null for a species it has no entry for. */
	fun getHighestKnowledgeForSpecies(species: class_2960) = knowledge[species]
}
