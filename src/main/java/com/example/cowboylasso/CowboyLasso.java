/*
 * Registers the thrown-lead entity type and wires server ticks, server shutdown and item use to
 * LeadThrowManager. The use handler passes on any stack that does not match field_8719, or any
 * player for whom method_7325 holds. On the side where method_8608 is true it also runs
 * clientAimCheck. On the other side it refuses while the player still has an active lead.
 * Otherwise it calls method_6019 and, for a class_3222 player, records a charge with
 * LeadThrowManager.begin, so release later has something to consume.
 */
package com.example.cowboylasso;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import java.util.function.Predicate;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class CowboyLasso implements ModInitializer {
	public static final String MOD_ID = "cowboy_lasso";
	public static final int SPIN_USE_TIME = 72000;
	public static final class_1299<ThrownLeadEntity> THROWN_LEAD = class_2378.method_10230(
			class_7923.field_41177,
			class_2960.method_60655(MOD_ID, "thrown_lead"),
			class_1299.class_1300.<ThrownLeadEntity>method_5903(ThrownLeadEntity::new, class_1311.field_17715)
					.method_17687(0.25F, 0.25F)
					.method_27299(4)
					.method_27300(1)
					.method_5904()
					.method_5901()
					.method_5905(MOD_ID + ":thrown_lead"));
	/**
	 * Swapped out by CowboyLassoClient at start-up; the default accepts every player, so the check
	 * never blocks where nothing replaces it. Marked volatile because it is written once and read
	 * from the use callback.
	 */
	public static volatile Predicate<class_1657> clientAimCheck = player -> true;

	@Override
	public void onInitialize() {
		ServerTickEvents.END_SERVER_TICK.register(LeadThrowManager::tick);
		// Emptying both maps on stop keeps players and entities of a stopped server from lingering
		// into the next one.
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> LeadThrowManager.clear());
		UseItemCallback.EVENT.register((player, world, hand) -> {
			class_1799 stack = player.method_5998(hand);
			if (!stack.method_31574(class_1802.field_8719) || player.method_7325()) {
				return class_1271.method_22430(stack);
			}

			// The aim check runs only where method_8608 is true. Its refusal is method_22431, which
			// sends no use on to the other side, where the aim is not known.
			if (world.method_8608() && !clientAimCheck.test(player)) {
				return class_1271.method_22431(stack);
			}

			// Allows one lead in flight per player; a second use is refused until getActive drops
			// the first.
			if (!world.method_8608() && LeadThrowManager.getActive(player) != null) {
				return class_1271.method_22431(stack);
			}

			player.method_6019(hand);
			// Only class_3222 players get a charge, so the other side records nothing.
			if (player instanceof class_3222 serverPlayer) {
				LeadThrowManager.begin(serverPlayer, hand);
			}
			return class_1271.method_22427(stack);
		});
	}

	/**
	 * True only when all three checks hold; the last compares the stack from method_6030 against
	 * field_8719.
	 */
	public static boolean isSpinning(class_1657 player) {
		return player.method_5805() && player.method_6115() && player.method_6030().method_31574(class_1802.field_8719);
	}
}
