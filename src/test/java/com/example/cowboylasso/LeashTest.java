/*
 * Checks the long leash from a lasso catch. The tests cover leashing to the thrower, one lead used
 * up unless creative, and holding at a distance where a plain leash snaps. Another holder takes
 * the long reach away, the holder survives a save and reload, and corrupt, empty or unleashed
 * saved values load as no holder.
 */
package com.example.cowboylasso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9817;

import org.junit.jupiter.api.Test;

class LeashTest extends GameTest {
	/**
	 * The saved-data key that the last test overwrites to plant bad values.
	 */
	private static final String KEY = "cowboy_lasso:long_lead_holder";

	/** Throws at a cow 10 blocks ahead and ticks until the lasso is done. */
	private class_1297 lassoedCow() {
		// A 20-tick spin reaches 8 + (20 - 8) * 0.25 = 11 blocks, just past this cow.
		class_1297 cow = game.spawnMob(0, 64, 10);
		throwUntilDone();
		return cow;
	}

	private void throwUntilDone() {
		ThrownLeadEntity lasso = spinAndRelease(20);
		while (!lasso.method_31481()) {
			game.tick();
		}
	}

	private static class_1297 holder(class_1297 mob) {
		return ((class_9817) mob).method_60952();
	}

	@Test
	void aCaughtMobIsLeashedToTheThrowerAndHoldsWherePlainLeashesSnap() {
		class_1297 cow = lassoedCow();
		assertEquals(game.player, holder(cow));
		assertEquals(game.player.method_5667(), ((LassoLeashAccess) cow).cowboyLasso$getLongLeadHolder());
		// The starting stack of 16 leads, less the one spent on the catch.
		assertEquals(15, game.player.method_31548().method_5438(0).method_7947());
		assertEquals(game.clientPlayer, holder(game.clientCopy(cow)));

		class_1297 plain = game.spawnMob(2, 64, 10);
		((class_9817) plain).method_60964(game.player, true);
		// Both mobs go past the plain 10-block snap distance but stay inside the long one, 24 + 8
		// = 32.
		cow.method_5814(0, 64, 20);
		plain.method_5814(2, 64, 20);
		game.tick(2);
		assertNull(holder(plain));
		assertEquals(game.player, holder(cow));
		// Still held, and pulled back inside the 20 blocks it was moved to.
		assertTrue(cow.method_5739(game.player) < 20);
	}

	@Test
	void inCreativeModeACatchKeepsTheLead() {
		game.player.creative = true;
		assertEquals(game.player, holder(lassoedCow()));
		assertEquals(16, game.player.method_31548().method_5438(0).method_7947());
	}

	@Test
	void anotherHolderTakesTheLongReachAway() {
		class_1297 cow = lassoedCow();
		class_3222 other = new class_3222(game.world);
		other.method_5814(0, 64, 12);
		game.world.method_8649(other);
		((class_9817) cow).method_60964(other, true);
		assertNull(((LassoLeashAccess) cow).cowboyLasso$getLongLeadHolder());
		assertEquals(10.0, LassoLeashRange.snappingDistance((class_9817) cow));

		// The cow is already on a leash, so this throw cannot catch it and flies back with no lead
		// spent.
		throwUntilDone();
		assertEquals(other, holder(cow));
		assertEquals(15, game.player.method_31548().method_5438(0).method_7947());
	}

	@Test
	void aLongLeashIsKeptAcrossSaveAndLoad() {
		class_1297 cow = game.saveAndReload(lassoedCow());
		assertEquals(game.player.method_5667(), ((LassoLeashAccess) cow).cowboyLasso$getLongLeadHolder());
		cow.method_5814(0, 64, 20);
		game.tick(2);
		assertEquals(game.player, holder(cow));
	}

	@Test
	void aCorruptEmptyOrUnleashedValueRestoresNone() {
		// A leashed save and an unleashed one carrying a valid holder uuid; neither bad string may
		// come back as a holder.
		class_2487 leashed = lassoedCow().method_5647(new class_2487());
		class_2487 unleashed = game.spawnMob(5, 64, 5).method_5647(new class_2487());
		unleashed.method_10582(KEY, game.player.method_5667().toString());
		for (String value : new String[] { "not-a-uuid", "" }) {
			leashed.method_10582(KEY, value);
			class_1297 loaded = class_1299.field_6085.method_5883(game.world);
			loaded.method_5651(leashed);
			assertNull(((LassoLeashAccess) loaded).cowboyLasso$getLongLeadHolder());
		}
		class_1297 loaded = class_1299.field_6085.method_5883(game.world);
		loaded.method_5651(unleashed);
		assertNull(((LassoLeashAccess) loaded).cowboyLasso$getLongLeadHolder());
	}
}
