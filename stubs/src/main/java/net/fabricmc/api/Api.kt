// Stands in for Fabric API's client entry point and side markers.
package net.fabricmc.api

interface ClientModInitializer {
	fun onInitializeClient()
}

enum class EnvType { CLIENT }

annotation class Environment(val value: EnvType)
