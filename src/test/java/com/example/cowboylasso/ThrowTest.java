/*
 * Checks the throw. Spinning starts on both sides and is refused when aimed at an entity, for a
 * spectator or while a lasso is out. At least eight ticks of spin are needed, and a fresh stack in
 * the hand breaks the charge. A miss flies back, spends nothing, and its reach grows with the spin
 * up to the cap. A lasso goes when its owner switches slot or is removed.
 */
package com.example.cowboylasso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class ThrowTest extends GameTest {
	@Test
	void usingALeadAtOpenAirSpinsOnBothSides() {
		assertEquals(class_1269.field_5812, game.use(class_1268.field_5808));
		game.tick(3);
		assertTrue(CowboyLasso.isSpinning(game.player));
		assertTrue(CowboyLasso.isSpinning(game.clientPlayer));
	}

	@Test
	void aSpinIsRefusedAtAnEntityForASpectatorAndWhileALeadIsOut() {
		// Two blocks ahead and 30 degrees down, the look lands on the cow, so the use is refused
		// on both sides.
		class_1297 cow = game.spawnMob(0, 64, 2);
		game.look(0.0F, 30.0F);
		game.tick();
		assertEquals(class_1269.field_5814, game.use(class_1268.field_5808));
		assertFalse(game.clientPlayer.method_6115());
		assertFalse(game.player.method_6115());
		game.stopUsing();
		cow.method_31472();
		game.look(0.0F, 0.0F);
		game.player.spectator = true;
		game.tick();
		// A spectator gets the other result from both client and server.
		assertEquals(class_1269.field_5811, game.use(class_1268.field_5808));
		assertEquals(class_1269.field_5811, game.serverResult);
		assertFalse(game.player.method_6115());

		game.player.spectator = false;
		game.tick();
		assertNotNull(spinAndRelease(8));
		game.tick();
		assertEquals(class_1269.field_5814, game.use(class_1268.field_5808));
		// The server callback refuses on its own too, not just the client.
		assertEquals(class_1269.field_5814,
				UseItemCallback.EVENT.invoker().interact(game.player, game.world, class_1268.field_5808).method_5467());
		assertFalse(game.player.method_6115());
	}

	@Test
	void aSpinOfEightTicksThrowsAlongTheLookAndSevenDoesNot() {
		// Seven ticks are one short of the minimum, so nothing is thrown.
		assertNull(spinAndRelease(7));
		ThrownLeadEntity lasso = spinAndRelease(8);
		assertNotNull(lasso);
		assertEquals(game.player, lasso.getOwner());
		game.tick();
		// Facing south, the lasso moves along +Z with no sideways drift.
		assertTrue(lasso.method_19538().field_1350 > 1.0);
		assertEquals(0.0, lasso.method_19538().field_1352, 1.0E-6);
		assertEquals(game.clientPlayer, ((ThrownLeadEntity) game.clientCopy(lasso)).getOwner());
	}

	@Test
	void anotherStackInTheHandBreaksTheCharge() {
		game.use(class_1268.field_5808);
		game.tick(4);
		// A different stack in slot 0, even of the same item and count, breaks the charge.
		game.give(0, new class_1799(class_1802.field_8719, 16));
		game.tick(6);
		game.stopUsing();
		assertNull(LeadThrowManager.getActive(game.player));
	}

	/** Ticks a missed throw until it is gone and returns how far out it flew. */
	private double flyOutAndBack(int spinTicks) {
		ThrownLeadEntity lasso = spinAndRelease(spinTicks);
		double farthest = 0.0;
		boolean returned = false;
		// The 80-tick cap is well above the longest round trip: 24 blocks at 1.5 a tick is 16
		// ticks out, about as many back.
		for (int tick = 0; tick < 80 && !lasso.method_31481(); tick++) {
			game.tick();
			returned |= lasso.isReturning();
			farthest = Math.max(farthest, lasso.method_19538().field_1350);
		}
		assertTrue(returned);
		assertTrue(lasso.method_31481());
		assertNull(game.clientCopy(lasso));
		return farthest;
	}

	@Test
	void aMissFliesBackAndIsDiscardedAndALongerSpinReachesFarther() {
		assertEquals(ThrownLeadEntity.MIN_REACH, flyOutAndBack(8), 1.5);
		// Two hundred ticks would give 8 + 192 * 0.25 = 56, capped to 24; the 1.5 tolerance is one
		// tick of flight.
		assertEquals(ThrownLeadEntity.MAX_REACH, flyOutAndBack(200), 1.5);
		assertEquals(16, game.player.method_5998(class_1268.field_5808).method_7947());
	}

	@Test
	void aLassoIsDiscardedWhenItsOwnerChangesSlotOrGoesAndServerStopClearsAll() {
		ThrownLeadEntity lasso = spinAndRelease(8);
		game.tick();
		game.select(1);
		game.tick();
		assertTrue(lasso.method_31481());

		// Slot 40 is the off hand, refilled since slot 1 is now selected.
		game.give(40, new class_1799(class_1802.field_8719, 16));
		lasso = spinAndRelease(class_1268.field_5810, 8);
		game.select(0);
		game.tick();
		assertTrue(lasso.method_31481());

		lasso = spinAndRelease(8);
		assertNotNull(lasso);
		// Stopping the game must clear the active lasso; removing the owner then discards the
		// lasso on the next tick.
		game.stop();
		assertNull(LeadThrowManager.getActive(game.player));
		game.player.method_31472();
		game.tick();
		assertTrue(lasso.method_31481());
	}
}
