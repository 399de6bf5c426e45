// Stands in for Cobblemon's Pokemon and species.
package com.cobblemon.mod.common.pokemon

import java.util.UUID
import net.minecraft.class_2960
import net.minecraft.class_746

class Species(val resourceIdentifier: class_2960)

/** The owner's UUID is null while wild. */
class Pokemon(val species: Species, val uuid: UUID, val ownerUUID: UUID?) {
	val isPlayerOwned get() = ownerUUID != null
	val isWild get() = ownerUUID == null

	fun belongsTo(player: class_746) = player.method_5667() == ownerUUID
}
