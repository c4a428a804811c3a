// Stand-in for Minecraft 1.21.1 class_9817 (Leashable) and class_9817.class_9818 (LeashData).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.UUID;

public interface class_9817 {
	class_9818 method_60955();
	void method_60960(class_9818 data);
	default boolean method_60953() { return method_60955() != null && method_60955().field_52217 != null; }
	default boolean method_60954() { return method_60955() != null; }
	default boolean method_5931() { return true; }
	default boolean method_60969() { return method_5931() && !method_60953(); }
	default class_1297 method_60952() { return method_60955() == null ? null : method_60955().field_52217; }
	default void method_60964(class_1297 holder, boolean sendPacket) { method_60957((class_1297 & class_9817) this, holder, sendPacket); }
	default void method_5932(boolean sendPacket, boolean dropItem) { method_60959((class_1297 & class_9817) this, sendPacket, dropItem); }
	default void method_60970() { method_5932(true, true); }
	default class_9818 method_60967(class_2487 nbt) {
		class_2487 leash = nbt.method_10562("leash");
		// Only an entity UUID is read back; the game also restores a leash tied to a fence, stored
		// as a block position.
		return leash.method_25928("UUID") ? new class_9818(Either.left(leash.method_25926("UUID"))) : null;
	}
	default void method_60962(class_2487 nbt, class_9818 data) {
		UUID uuid = data == null ? null : data.field_52217 != null ? data.field_52217.method_5667() : data.field_52218.left().orElse(null);
		if (uuid == null) return;
		class_2487 leash = new class_2487();
		leash.method_25927("UUID", uuid);
		nbt.method_10566("leash", leash);
	}
	/**
	 * sendPacket is ignored here and in the detach helper below; the game sends an attach packet
	 * to nearby clients when it is true on a server world.
	 */
	private static <E extends class_1297 & class_9817> void method_60957(E entity, class_1297 holder, boolean sendPacket) {
		if (entity.method_60955() == null) entity.method_60960(new class_9818(holder));
		else entity.method_60955().method_60971(holder);
	}
	private static <E extends class_1297 & class_9817> void method_60959(E entity, boolean sendPacket, boolean dropItem) {
		if (!entity.method_60953()) return;
		entity.method_60960(null);
		if (dropItem && !entity.method_37908().method_8608()) entity.method_5775(new class_1799(class_1802.field_8719));
	}
	static <E extends class_1297 & class_9817> void method_60965(E entity) {
		class_9818 data = entity.method_60955();
		if (data != null && data.field_52218 != null && entity.method_37908() instanceof class_3218 w) {
			class_1297 holder = w.method_14190(data.field_52218.left().orElseThrow());
			if (holder != null) method_60957(entity, holder, true);
		}
		class_1297 holder = entity.method_60952();
		if (holder == null) return;
		if (!entity.method_5805() || !holder.method_5805()) method_60959(entity, true, true);
		else if (holder.method_37908() == entity.method_37908()) {
			float distance = entity.method_5739(holder);
			if (distance > 10.0) entity.method_60970();
			else if (distance > 6.0) method_61161(entity, holder, distance);
		}
	}
	/**
	 * The pull here grows linearly with distance beyond 6 blocks, 0.1 per block: at 8 blocks it
	 * adds 0.2 toward the holder. The game builds its pull from the squared components of the unit
	 * direction instead.
	 */
	static <E extends class_1297 & class_9817> void method_61161(E entity, class_1297 holder, float distance) {
		class_243 toward = holder.method_19538().method_1020(entity.method_19538()).method_1021(1.0 / distance);
		entity.method_18799(entity.method_18798().method_1019(toward.method_1021(0.1 * (distance - 6.0F))));
	}
	final class class_9818 {
		public class_1297 field_52217;
		public Either<UUID, ?> field_52218;
		public class_9818(class_1297 holder) { field_52217 = holder; }
		public class_9818(Either<UUID, ?> unresolved) { field_52218 = unresolved; }
		public void method_60971(class_1297 holder) { field_52217 = holder; field_52218 = null; }
	}
}
