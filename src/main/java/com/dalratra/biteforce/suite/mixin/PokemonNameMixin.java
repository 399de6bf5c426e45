/*
 * Adds a capture-status icon beside a Pokemon's name tag by injecting into PokemonRenderer right
 * after the label text is drawn. The injected method measures the label and places a 10-by-10 quad
 * to its right. It emits a translucent black backdrop first, then the textured, tinted icon, both
 * through the same vertex consumer provider. getVisual picks the texture and tint. Ownership by
 * the local player wins first, then a species the Pokedex marks as caught, and anything else
 * counts as uncaught.
 */
package com.dalratra.biteforce.suite.mixin;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.client.storage.ClientParty;
import com.cobblemon.mod.common.client.storage.ClientStorageManager;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(PokemonRenderer.class)
public abstract class PokemonNameMixin {
	@Inject(method = "renderNameTag(Lcom/cobblemon/mod/common/entity/pokemon/PokemonEntity;Lnet/minecraft/text/Text;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;IF)V",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/font/TextRenderer;draw(Lnet/minecraft/text/Text;FFIZLorg/joml/Matrix4f;Lnet/minecraft/client/render/VertexConsumerProvider;Lnet/minecraft/client/font/TextRenderer$TextLayerType;II)I",
					shift = At.Shift.AFTER))
	private void bitesuite$drawIconAfterLabel(PokemonEntity entity, class_2561 text,
			class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta, CallbackInfo ci) {
		class_327 textRenderer = class_310.method_1551().field_1772;
		// The visual is chosen again on every call, so each call rebuilds three identifiers and
		// re-runs the ownership checks.
		CaptureVisual visual = getVisual(entity);
		class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23580(visual.texture()));
		class_4587.class_4665 entry = matrices.method_23760();

		// The icon centre is derived from the label width: a 40-wide label gives halfWidth 20 and
		// iconX 43, so the icon spans x 38 to 48 and y -0.5 to 9.5.
		int width = textRenderer.method_27525(text);
		float halfWidth = width / 2.0F;
		float iconX = halfWidth + 23.0F;
		float iconY = 4.5F;
		int[] tint = visual.tint();
		// Tint components go from the 0-255 range to the 0-1 range that vertex colours take; gold
		// 255,215,0 becomes 1.0, about 0.84 and 0.
		float r = tint[0] / 255f;
		float g = tint[1] / 255f;
		float b = tint[2] / 255f;
		float alpha = 1.0f;
		int lightValue = 0xF000F0;

		// Translucent dark backdrop behind the icon
		class_4588 bgBuffer = vertexConsumers.getBuffer(class_1921.method_49045());
		// The backdrop extends bgPad past the icon on every side; with iconX 43 it covers x 36 to
		// 50 and y -2.5 to 11.5.
		float bgPad = 2.0F;
		// The backdrop depth differs from ICON_Z by 0.01, so the two quads do not share a plane.
		float bgZ = 0.04f;
		float bgX0 = iconX - ICON_W - bgPad;
		float bgX1 = iconX + ICON_W + bgPad;
		float bgY0 = iconY - ICON_H - bgPad;
		float bgY1 = iconY + ICON_H + bgPad;
		float bgAlpha = 0.4f;
		// Corners go bottom-left, top-left, top-right, bottom-right, the same order the icon quad
		// uses below.
		bgBuffer.method_56824(entry, bgX0, bgY1, bgZ).method_22915(0.0F, 0.0F, 0.0F, bgAlpha).method_60803(lightValue);
		bgBuffer.method_56824(entry, bgX0, bgY0, bgZ).method_22915(0.0F, 0.0F, 0.0F, bgAlpha).method_60803(lightValue);
		bgBuffer.method_56824(entry, bgX1, bgY0, bgZ).method_22915(0.0F, 0.0F, 0.0F, bgAlpha).method_60803(lightValue);
		bgBuffer.method_56824(entry, bgX1, bgY1, bgZ).method_22915(0.0F, 0.0F, 0.0F, bgAlpha).method_60803(lightValue);

		// UVs map the whole texture onto the quad, with v 1 at the larger y and v 0 at the
		// smaller, and each vertex carries the same upward normal.
		buffer.method_56824(entry, iconX - ICON_W, iconY + ICON_H, ICON_Z).method_22915(r, g, b, alpha).method_22913(0f, 1f).method_22922(class_4608.field_21444).method_60803(lightValue).method_60831(entry, 0f, 1f, 0f);
		buffer.method_56824(entry, iconX - ICON_W, iconY - ICON_H, ICON_Z).method_22915(r, g, b, alpha).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_60803(lightValue).method_60831(entry, 0f, 1f, 0f);
		buffer.method_56824(entry, iconX + ICON_W, iconY - ICON_H, ICON_Z).method_22915(r, g, b, alpha).method_22913(1f, 0f).method_22922(class_4608.field_21444).method_60803(lightValue).method_60831(entry, 0f, 1f, 0f);
		buffer.method_56824(entry, iconX + ICON_W, iconY + ICON_H, ICON_Z).method_22915(r, g, b, alpha).method_22913(1f, 1f).method_22922(class_4608.field_21444).method_60803(lightValue).method_60831(entry, 0f, 1f, 0f);
	}

	private static final float ICON_W = 5.0F;  // half width of the icon quad
	private static final float ICON_H = 5.0F;  // half height of the icon quad
	private static final float ICON_Z = 0.05F;

	/**
	 * Returns the texture and tint for the entity; ownership outranks Pokedex progress, so an
	 * owned Pokemon shows gold even when its species is caught.
	 */
	private CaptureVisual getVisual(PokemonEntity entity) {
		class_2960 uncaughtTexture = class_2960.method_60655("bitesuite", "textures/captured/captured_no.png");
		class_2960 caughtTexture = class_2960.method_60655("bitesuite", "textures/captured/captured_this.png");
		class_2960 ownedTexture = class_2960.method_60655("bitesuite", "textures/captured/captured_all.png");

		ClientPokedexManager clientPokedexData = CobblemonClient.INSTANCE.getClientPokedexData();
		Pokemon pokemon = entity.getPokemon();
		class_2960 speciesId = pokemon.getSpecies().getResourceIdentifier();
		boolean isOwned = false;
		class_310 client = class_310.method_1551();
		class_746 player = client.field_1724;
		// With no local player, every ownership check is skipped and only Pokedex progress
		// decides.
		if (player != null) {
			// Ownership checks run in turn: belongsTo, a direct owner UUID match, the same match
			// gated on player-owned and non-wild, then the party. Each later check runs only while
			// the earlier ones gave false.
			isOwned = pokemon.belongsTo(player);
			if (!isOwned) {
				UUID ownerUuid = pokemon.getOwnerUUID();
				if (ownerUuid != null && ownerUuid.equals(player.method_5667())) {
					isOwned = true;
				}
			}
			if (!isOwned && pokemon.isPlayerOwned() && pokemon.getOwnerUUID() != null && !pokemon.isWild()) {
				isOwned = pokemon.getOwnerUUID().equals(player.method_5667());
			}
			if (!isOwned) {
				// Fall back to checking whether this Pokemon is in the local party
				ClientStorageManager storage = CobblemonClient.INSTANCE.getStorage();
				ClientParty party = storage.getParty();
				if (party != null) {
					// Party slots can be null, and matching is by the individual Pokemon's UUID,
					// not by species.
					for (Pokemon slotMon : party.getSlots()) {
						if (slotMon != null && pokemon.getUuid().equals(slotMon.getUuid())) {
							isOwned = true;
							break;
						}
					}
				}
			}
		}
		if (isOwned) {
			// Gold tint for owned Pokemon
			return new CaptureVisual(ownedTexture, new int[]{255, 215, 0});
		}
		// Any progress value other than CAUGHT, null included, falls through to the red uncaught
		// visual.
		PokedexEntryProgress progress = clientPokedexData.getHighestKnowledgeForSpecies(speciesId);
		if (progress == PokedexEntryProgress.CAUGHT) {
			// Green tint for caught species
			return new CaptureVisual(caughtTexture, new int[]{184, 255, 120});
		}
		// Red tint for uncaught
		return new CaptureVisual(uncaughtTexture, new int[]{255, 107, 107});
	}

	/**
	 * Pairs a texture identifier with a three-element RGB array in 0-255, which the drawing code
	 * reads by index 0 to 2.
	 */
	@Environment(EnvType.CLIENT)
	private record CaptureVisual(class_2960 texture, int[] tint) {}
}
