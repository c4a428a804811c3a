package com.example.cowboylasso;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_9817;

/**
 * The long reach of a lasso leash, read by the leash mixins.
 */
public final class LassoLeashRange {
	/** Past the farthest throw, so a mob caught at the end of a full throw does not snap loose at once. */
	public static final double LONG_LEASH_DISTANCE = ThrownLeadEntity.MAX_REACH + 8.0;

	private LassoLeashRange() {
	}

	/**
	 * The long-lead holder, while the entity's leash holder (or the holder UUID still unresolved after a
	 * load) is that same player; otherwise null.
	 */
	public static UUID savedHolder(class_1297 entity) {
		UUID holder = ((LassoLeashAccess) entity).cowboyLasso$getLongLeadHolder();
		if (holder == null || !(entity instanceof class_9817 leashable) || leashable.method_60955() == null) {
			return null;
		}
		class_9817.class_9818 leash = leashable.method_60955();
		if (leash.field_52217 != null) {
			return holder.equals(leash.field_52217.method_5667()) ? holder : null;
		}
		return leash.field_52218 != null && leash.field_52218.left().filter(holder::equals).isPresent() ? holder : null;
	}

	public static double snappingDistance(class_9817 leashable) {
		return savedHolder((class_1297) leashable) != null ? LONG_LEASH_DISTANCE : 10.0;
	}

	/** A new holder other than the long-lead holder (a fence knot, another player) ends the long reach. */
	public static void beforeAttach(class_1297 entity, class_1297 holder) {
		UUID longLeadHolder = ((LassoLeashAccess) entity).cowboyLasso$getLongLeadHolder();
		if (longLeadHolder != null && !longLeadHolder.equals(holder.method_5667())) {
			clear(entity);
		}
	}

	public static void clear(class_1297 entity) {
		((LassoLeashAccess) entity).cowboyLasso$setLongLeadHolder(null);
	}
}
