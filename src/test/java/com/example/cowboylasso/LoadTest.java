/*
 * Checks that the mod is wired in. The lasso entity type has its id, the client has its renderer,
 * using a lead succeeds on both sides, every player carries the leash mixin interface and a lead
 * reports the spin use time.
 */
package com.example.cowboylasso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.example.cowboylasso.client.ThrownLeadRenderer;
import com.example.cowboylasso.entity.ThrownLeadEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
	@Test
	void theLoaderRunsBothEntrypointsAndWeavesTheMixins() {
		assertEquals("cowboy_lasso:thrown_lead", class_7923.field_41177.method_10221(CowboyLasso.THROWN_LEAD).toString());
		assertInstanceOf(ThrownLeadRenderer.class,
				game.client.method_1561().method_3953(new ThrownLeadEntity(CowboyLasso.THROWN_LEAD, game.clientWorld)));
		assertEquals(class_1269.field_5812, game.use(class_1268.field_5808));
		assertEquals(class_1269.field_5812, game.serverResult);
		// Holds only if the leash data mixin was applied to the entity class.
		assertInstanceOf(LassoLeashAccess.class, (class_1297) game.player);
		assertEquals(CowboyLasso.SPIN_USE_TIME, new class_1799(class_1802.field_8719, 1).method_7935(game.player));
	}
}
