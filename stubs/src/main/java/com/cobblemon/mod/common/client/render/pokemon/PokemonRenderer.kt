// Stands in for Cobblemon's Pokemon renderer, which draws the name tag's label centred on x 0.
package com.cobblemon.mod.common.client.render.pokemon

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.*

class PokemonRenderer {
	fun renderNameTag(entity: PokemonEntity, text: class_2561, matrices: class_4587, vertexConsumers: class_4597, light: Int, tickDelta: Float) {
		val font = class_310.method_1551().field_1772
		font.method_30882(text, -font.method_27525(text) / 2f, 0f, -1, false, matrices.method_23760().method_23761(), vertexConsumers,
				class_327.class_6415.NORMAL, 0, light)
	}
}
