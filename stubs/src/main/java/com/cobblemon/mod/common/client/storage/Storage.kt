// Stands in for Cobblemon's client storage and party.
package com.cobblemon.mod.common.client.storage

import com.cobblemon.mod.common.pokemon.Pokemon

class ClientStorageManager {
	val party = ClientParty()
}

/** Six slots, empty ones null. */
class ClientParty {
	val slots = arrayOfNulls<Pokemon>(6)
}
