// Stands in for Cobblemon's Pokedex knowledge levels.
package com.cobblemon.mod.common.api.pokedex

enum class PokedexEntryProgress { CAUGHT }
