// Stands in for the Minecraft classes the mod calls by their intermediary names.
package net.minecraft

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress
import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.*
import java.util.UUID
import org.joml.Matrix4f

class class_310 {
	@JvmField val field_1772 = class_327()
	@JvmField var field_1724: class_746? = null

	companion object {
		private val INSTANCE = class_310()
		@JvmStatic fun method_1551() = INSTANCE
	}
}

class class_746(private val uuid: UUID) {
	fun method_5667() = uuid
}

class class_2561(val string: String)

data class class_2960(val namespace: String, val path: String) {
	companion object {
		@JvmStatic fun method_60655(namespace: String, path: String) = class_2960(namespace, path)
	}
}

/** Each character is 6 units wide, and drawing only measures. */
class class_327 {
	enum class class_6415 { NORMAL }

	/**
	 * Minecraft instead adds up each glyph's width from the font.
	 */
	fun method_27525(text: class_2561) = text.string.length * 6

	fun method_30882(text: class_2561, x: Float, y: Float, color: Int, shadow: Boolean, matrix: Matrix4f,
			vertexConsumers: class_4597, layerType: class_6415, background: Int, light: Int) = x.toInt() + method_27525(text)
}

class class_4587 {
	class class_4665(private val matrix: Matrix4f) {
		fun method_23761() = matrix
	}

	private val entry = class_4665(Matrix4f())

	fun method_23760() = entry
}

/** Keeps x, y, z, r, g, b, a per vertex. */
class class_4588 {
	@JvmField val vertices = mutableListOf<FloatArray>()

	/**
	 * The entry's matrix is ignored, whereas Minecraft transforms the position by it. The entry
	 * here holds an identity matrix, so the result is the same.
	 */
	fun method_56824(entry: class_4587.class_4665, x: Float, y: Float, z: Float) = apply { vertices += floatArrayOf(x, y, z, 1f, 1f, 1f, 1f) }
	fun method_22915(r: Float, g: Float, b: Float, a: Float) = apply { floatArrayOf(r, g, b, a).copyInto(vertices.last(), 3) }
	/**
	 * These return the buffer without storing their arguments, so a vertex keeps only position and
	 * colour. Minecraft records these values with the vertex.
	 */
	fun method_22913(u: Float, v: Float) = this
	fun method_22922(overlay: Int) = this
	fun method_60803(light: Int) = this
	fun method_60831(entry: class_4587.class_4665, x: Float, y: Float, z: Float) = this
}

class class_4597 {
	val layers = linkedMapOf<class_1921, class_4588>()

	fun getBuffer(layer: class_1921) = layers.getOrPut(layer) { class_4588() }
}

data class class_1921(val texture: class_2960?) {
	companion object {
		@JvmStatic fun method_23580(texture: class_2960) = class_1921(texture)
		@JvmStatic fun method_49045() = class_1921(null)
	}
}

object class_4608 {
	const val field_21444 = 0
}

fun drawNameTag(arg: String): Map<class_1921, class_4588> {
	val (species, relation) = "$arg:".split(':')
	val id = class_2960.method_60655("cobblemon", species)
	val pokemon = Pokemon(Species(id), UUID.randomUUID(), if (relation == "mine") class_310.method_1551().field_1724?.method_5667() else null)
	when (relation) {
		"party" -> CobblemonClient.storage.party.slots[0] = Pokemon(pokemon.species, pokemon.uuid, null)
		"caught" -> CobblemonClient.clientPokedexData.knowledge[id] = PokedexEntryProgress.CAUGHT
	}
	val drawn = class_4597()
	PokemonRenderer().renderNameTag(PokemonEntity(pokemon), class_2561(species), class_4587(), drawn, 0, 0f)
	return drawn.layers
}

/** Each argument is a species, then optionally `:mine` (owned by the local player), `:party` (in its party) or `:caught` (in the Pokedex). */
fun main(args: Array<String>) {
	class_310.method_1551().field_1724 = class_746(UUID.randomUUID())
	for (arg in args) {
		for ((layer, quad) in drawNameTag(arg)) {
			println("$arg ${layer.texture?.path ?: "backdrop"} ${quad.vertices.map { it.toList() }}")
		}
	}
}
