/*
 * Checks the icon drawn beside a Pokemon's name tag: its tinted quad and translucent backdrop, and
 * which texture the player's relation to the species selects. State set by one call stays for
 * later calls.
 */
package com.dalratra.biteforce.suite;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class PokemonNameMixinTest {
	/**
	 * The first layer drawn is the icon, and its texture path is cut down to a file name.
	 */
	static String icon(String arg) {
		return MinecraftKt.drawNameTag(arg).keySet().iterator().next().getTexture().getPath().replace("textures/captured/captured_", "");
	}

	@Test
	void drawsTintedIconOnBackdropBesideLabel() {
		// The 30-unit label puts the icon centre at x 38.
		Iterator<class_4588> quads = MinecraftKt.drawNameTag("eevee").values().iterator();
		List<float[]> icon = quads.next().vertices, backdrop = quads.next().vertices;
		float red = 107 / 255F;
		assertArrayEquals(new float[]{33, 9.5F, .05F, 1, red, red, 1}, icon.get(0));
		assertArrayEquals(new float[]{43, -.5F, .05F, 1, red, red, 1}, icon.get(2));
		assertArrayEquals(new float[]{31, 11.5F, .04F, 0, 0, 0, .4F}, backdrop.get(0));
		assertArrayEquals(new float[]{45, -2.5F, .04F, 0, 0, 0, .4F}, backdrop.get(2));
	}

	@Test
	void ownedOrInPartyOutranksCaughtUnlessNoPlayer() {
		class_310.method_1551().field_1724 = new class_746(UUID.randomUUID());
		assertEquals("no.png", icon("abra"));
		assertEquals("this.png", icon("abra:caught"));
		assertEquals("all.png", icon("abra:mine"));
		assertEquals("all.png", icon("abra:party"));
		// The caught entry from the earlier call persists, so plain abra now shows it.
		assertEquals("this.png", icon("abra"));
		class_310.method_1551().field_1724 = null;
		assertEquals("this.png", icon("abra:party"));
	}
}
