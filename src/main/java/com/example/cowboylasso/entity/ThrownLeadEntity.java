package com.example.cowboylasso.entity;

import com.example.cowboylasso.LassoLeashAccess;

import java.util.Comparator;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_9817;

/**
 * The flying lasso. The server moves it and decides the catch; the client copy only reads the tracked
 * owner, hand and returning flag.
 */
public class ThrownLeadEntity extends class_1297 {
	/** Reach of the shortest (8-tick) spin and the cap that a longer spin grows towards, in blocks. */
	public static final double MIN_REACH = 8.0;
	public static final double MAX_REACH = 24.0;
	private static final double REACH_PER_SPIN_TICK = 0.25;
	private static final double SPEED = 1.5;
	private static final class_2940<Integer> OWNER = class_2945.method_12791(ThrownLeadEntity.class, class_2943.field_13327);
	private static final class_2940<Boolean> OFF_HAND = class_2945.method_12791(ThrownLeadEntity.class, class_2943.field_13323);
	private static final class_2940<Boolean> RETURNING = class_2945.method_12791(ThrownLeadEntity.class, class_2943.field_13323);

	private class_3222 owner;
	private class_1799 source;
	private int slot;
	private double reach;
	private class_243 origin;

	public ThrownLeadEntity(class_1299<? extends ThrownLeadEntity> type, class_1937 world) {
		super(type, world);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(OWNER, -1);
		builder.method_56912(OFF_HAND, false);
		builder.method_56912(RETURNING, false);
	}

	/** A longer spin throws farther, up to MAX_REACH. */
	public void launch(class_3222 player, class_1268 hand, class_1799 stack, int slot, int useTicks) {
		this.owner = player;
		this.source = stack;
		this.slot = slot;
		this.reach = Math.min(MAX_REACH, MIN_REACH + (useTicks - 8) * REACH_PER_SPIN_TICK);
		this.origin = player.method_33571();
		method_5841().method_12778(OWNER, player.method_5628());
		method_5841().method_12778(OFF_HAND, hand == class_1268.field_5810);
		method_5814(origin.field_1352, origin.field_1351, origin.field_1350);
		method_18799(player.method_5720().method_1021(SPEED));
	}

	/** The thrower on the server; on the client, the player that the tracked owner id names. */
	public class_1657 getOwner() {
		if (owner != null) {
			return owner;
		}
		return method_37908().method_8469(method_5841().method_12789(OWNER)) instanceof class_1657 player ? player : null;
	}

	public class_1268 getHand() {
		return method_5841().method_12789(OFF_HAND) ? class_1268.field_5810 : class_1268.field_5808;
	}

	public boolean isReturning() {
		return method_5841().method_12789(RETURNING);
	}

	/** The entity's age, which both sides count from the launch. */
	public int getFlightTicks() {
		return field_6012;
	}

	/** The owner still holds the very stack that was thrown, in the same hand, with the same slot selected. */
	public boolean hasValidSource() {
		class_1268 hand = getHand();
		return owner != null
				&& owner.method_5998(hand) == source
				&& source.method_31574(class_1802.field_8719)
				&& !source.method_7960()
				&& owner.method_31548().field_7545 == slot;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (method_37908().method_8608()) {
			return;
		}
		if (owner == null || owner.method_31481() || !owner.method_5805()) {
			method_31472();
			return;
		}
		class_243 position = method_19538();
		if (isReturning()) {
			class_243 back = owner.method_33571().method_1020(position);
			if (back.method_1033() <= SPEED) {
				method_31472();
				return;
			}
			method_18799(back.method_1029().method_1021(SPEED));
		} else {
			class_1297 target = firstLeashable(position);
			if (target != null) {
				catchMob(target);
				return;
			}
		}
		class_243 next = position.method_1019(method_18798());
		method_5814(next.field_1352, next.field_1351, next.field_1350);
		if (!isReturning() && next.method_1022(origin) >= reach) {
			method_5841().method_12778(RETURNING, true);
		}
	}

	/** The nearest mob on this tick's path that a lead can be attached to, so not one on a leash already. */
	private class_1297 firstLeashable(class_243 position) {
		return method_37908().method_8333(this, method_5829().method_18804(method_18798()).method_1014(0.5),
						entity -> entity != owner && entity.method_5805() && entity instanceof class_9817 leashable
								&& leashable.method_60969())
				.stream()
				.min(Comparator.comparingDouble(entity -> entity.method_19538().method_1025(position)))
				.orElse(null);
	}

	private void catchMob(class_1297 target) {
		((LassoLeashAccess) target).cowboyLasso$setLongLeadHolder(owner.method_5667());
		((class_9817) target).method_60964(owner, true);
		if (!owner.method_7337()) {
			source.method_7934(1);
		}
		method_31472();
	}

	@Override
	protected void method_5749(class_2487 nbt) {
	}

	@Override
	protected void method_5652(class_2487 nbt) {
	}
}
