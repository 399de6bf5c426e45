// Stands in for Cobblemon's Pokemon entity.
package com.cobblemon.mod.common.entity.pokemon

class PokemonEntity(val pokemon: com.cobblemon.mod.common.pokemon.Pokemon)
