// Stands in for Cobblemon's client.
package com.cobblemon.mod.common.client

import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager
import com.cobblemon.mod.common.client.storage.ClientStorageManager

object CobblemonClient {
	val clientPokedexData = ClientPokedexManager()
	val storage = ClientStorageManager()
}
