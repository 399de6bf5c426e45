package com.dalratra.biteforce.suite;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.*;
import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class PokemonNameMixinTest {
	static Map<class_1921, class_4588> render(Pokemon pokemon) {
		class_4597 drawn = new class_4597();
		new PokemonRenderer().renderNameTag(new PokemonEntity(pokemon), new class_2561("abcde"), new class_4587(), drawn, 0, 0);
		return drawn.layers;
	}

	static String icon(Pokemon pokemon) {
		return render(pokemon).keySet().iterator().next().getTexture().getPath().replace("textures/captured/captured_", "");
	}

	static Pokemon pokemon(String species, UUID owner) {
		return new Pokemon(new Species(class_2960.method_60655("cobblemon", species)), UUID.randomUUID(), owner);
	}

	@Test
	void drawsTintedIconOnBackdropBesideLabel() {
		// The 30-unit label puts the icon centre at x 38.
		Iterator<class_4588> quads = render(pokemon("mew", null)).values().iterator();
		List<float[]> icon = quads.next().vertices, backdrop = quads.next().vertices;
		float red = 107 / 255F;
		assertArrayEquals(new float[]{33, 9.5F, .05F, 1, red, red, 1}, icon.get(0));
		assertArrayEquals(new float[]{43, -.5F, .05F, 1, red, red, 1}, icon.get(2));
		assertArrayEquals(new float[]{31, 11.5F, .04F, 0, 0, 0, .4F}, backdrop.get(0));
		assertArrayEquals(new float[]{45, -2.5F, .04F, 0, 0, 0, .4F}, backdrop.get(2));
	}

	@Test
	void ownedOrInPartyOutranksCaughtUnlessNoPlayer() {
		class_746 player = new class_746(UUID.randomUUID());
		class_310.method_1551().field_1724 = player;
		Map<class_2960, PokedexEntryProgress> pokedex = CobblemonClient.INSTANCE.getClientPokedexData().knowledge;
		pokedex.put(class_2960.method_60655("cobblemon", "abra"), PokedexEntryProgress.CAUGHT);
		pokedex.put(class_2960.method_60655("cobblemon", "eevee"), PokedexEntryProgress.ENCOUNTERED);
		Pokemon mine = pokemon("abra", player.method_5667()), inParty = pokemon("abra", null);
		CobblemonClient.INSTANCE.getStorage().getParty().getSlots()[2] = new Pokemon(inParty.getSpecies(), inParty.getUuid(), null);
		assertEquals("all.png", icon(mine));
		assertEquals("all.png", icon(inParty));
		assertEquals("this.png", icon(pokemon("abra", null)));
		assertEquals("no.png", icon(pokemon("eevee", null)));
		assertEquals("no.png", icon(pokemon("mew", null)));
		class_310.method_1551().field_1724 = null;
		assertEquals("this.png", icon(mine));
		assertEquals("this.png", icon(inParty));
	}
}
