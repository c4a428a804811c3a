/*
 * Tracks each player's lasso throw in two static maps keyed by method_5667. CHARGES holds a
 * snapshot of hand, stack, slot and world taken by begin. ACTIVE holds the spawned
 * ThrownLeadEntity. release consumes the charge and, if the snapshot still matches, launches a
 * lead. tick prunes entries whose owner lookup or source no longer matches, and clear empties both
 * maps when the server stops.
 */
package com.example.cowboylasso;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class LeadThrowManager {
	private static final Map<UUID, Charge> CHARGES = new HashMap<>();
	private static final Map<UUID, ThrownLeadEntity> ACTIVE = new HashMap<>();

	private LeadThrowManager() {
	}

	public static void begin(class_3222 player, class_1268 hand) {
		if (getActive(player) != null) {
			return;
		}
		Charge previous = CHARGES.get(player.method_5667());
		// A repeated begin with the same hand keeps the first snapshot rather than replacing it.
		if (previous != null && previous.valid(player) && previous.hand == hand) {
			return;
		}
		CHARGES.put(player.method_5667(), new Charge(
				player, hand, player.method_5998(hand), player.method_31548().field_7545, player.method_51469()));
	}

	public static void release(class_3222 player) {
		// Removed before any check, so a declined release still uses up the charge.
		Charge charge = CHARGES.remove(player.method_5667());
		// A method_6048 value below 8 throws nothing; for example, 5 is rejected and 8 goes on to
		// launch.
		if (charge == null || !charge.valid(player) || getActive(player) != null || player.method_6048() < 8) {
			return;
		}
		ThrownLeadEntity lead = new ThrownLeadEntity(CowboyLasso.THROWN_LEAD, player.method_51469());
		lead.launch(player, charge.hand, charge.stack, charge.slot, player.method_6048());
		// The lead only enters ACTIVE if method_8649 reports it was added.
		if (player.method_51469().method_8649(lead)) {
			ACTIVE.put(player.method_5667(), lead);
		}
	}

	public static ThrownLeadEntity getActive(class_1657 player) {
		// Returns null on this side; ACTIVE is only filled by release, which takes a class_3222.
		if (player.method_37908().method_8608()) {
			return null;
		}
		ThrownLeadEntity lead = ACTIVE.get(player.method_5667());
		// Entries for leads where method_31481 holds are removed lazily on lookup, as well as in
		// tick.
		if (lead != null && lead.method_31481()) {
			ACTIVE.remove(player.method_5667());
			return null;
		}
		return lead;
	}

	public static void tick(MinecraftServer server) {
		CHARGES.entrySet().removeIf(
				entry -> {
					Charge charge = entry.getValue();
					// A charge is dropped when the player-list lookup for its UUID returns a
					// different object (or null) than the stored owner, or when valid fails.
					return server.method_3760().method_14602(entry.getKey()) != charge.owner
							|| !charge.valid(charge.owner);
				});

		ACTIVE.entrySet().removeIf(entry -> {
			ThrownLeadEntity lead = entry.getValue();
			// A lead whose owner lookup no longer matches, or whose source is gone, gets
			// method_31472; the entry then leaves the map once method_31481 holds.
			if (!lead.method_31481()
					&& (server.method_3760().method_14602(entry.getKey()) != lead.getOwner()
							|| !lead.hasValidSource())) {
				lead.method_31472();
			}
			return lead.method_31481();
		});
	}

	public static void clear() {
		CHARGES.clear();
		ACTIVE.clear();
	}

	/**
	 * Snapshot taken at begin. valid compares the stack and world by identity, so even an equal
	 * but different stack object in the hand fails the check.
	 */
	private record Charge(
			class_3222 owner,
			class_1268 hand,
			class_1799 stack,
			int slot,
			class_3218 world) {
		boolean valid(class_3222 player) {
			return player == owner
					&& player.method_5805()
					&& !player.method_7325()
					&& !player.method_31481()
					&& player.method_51469() == world
					&& player.method_6115()
					&& player.method_6058() == hand
					&& player.method_6030() == stack
					&& player.method_5998(hand) == stack
					&& stack.method_31574(class_1802.field_8719)
					&& !stack.method_7960()
					&& player.method_31548().field_7545 == slot;
		}
	}

}
