// Stand-in for Minecraft 1.21.1 class_1297 (Entity).
package net.minecraft;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
	private static final AtomicInteger field_5978 = new AtomicInteger();
	private static final class_2940<Byte> field_5990 = class_2945.method_12791(class_1297.class, class_2943.field_13319);
	private final class_1299<?> field_5961;
	private class_1937 field_6002;
	private int field_5986 = field_5978.incrementAndGet();
	protected UUID field_6021 = UUID.randomUUID();
	public int field_6012;
	public double field_6014, field_6036, field_5969;
	public float field_5982;
	private float field_6031, field_5965;
	private class_243 field_22467 = class_243.field_1353, field_18276 = class_243.field_1353;
	private class_1297 field_6034;
	private boolean removed;
	protected final class_2945 field_6011;
	public class_1297(class_1299<?> type, class_1937 world) {
		field_5961 = type; field_6002 = world;
		class_2945.class_9222 b = new class_2945.class_9222(this).method_56912(field_5990, (byte) 0);
		method_5693(b);
		field_6011 = b.method_56911();
	}
	protected abstract void method_5693(class_2945.class_9222 builder);
	protected abstract void method_5749(class_2487 nbt);
	protected abstract void method_5652(class_2487 nbt);
	public int method_5628() { return field_5986; }
	public void method_5838(int id) { field_5986 = id; }
	public UUID method_5667() { return field_6021; }
	public void method_5826(UUID uuid) { field_6021 = uuid; }
	public class_1299<?> method_5864() { return field_5961; }
	public class_1937 method_37908() { return field_6002; }
	public class_2945 method_5841() { return field_6011; }
	public boolean method_31481() { return removed; }
	public void method_31472() { removed = true; field_6002.removeEntity(this); }
	public boolean method_5805() { return !removed; }
	public boolean method_5767() { return (field_6011.method_12789(field_5990) & 32) != 0; }
	public boolean method_5765() { return field_6034 != null; }
	public class_1297 method_5854() { return field_6034; }
	/**
	 * Always succeeds and only records the vehicle; Minecraft checks whether riding is allowed and
	 * updates the vehicle's passenger list.
	 */
	public boolean method_5804(class_1297 vehicle) { field_6034 = vehicle; return true; }
	public class_243 method_19538() { return field_22467; }
	public double method_23317() { return field_22467.field_1352; }
	public double method_23318() { return field_22467.field_1351; }
	public double method_23321() { return field_22467.field_1350; }
	public void method_5814(double x, double y, double z) { field_22467 = new class_243(x, y, z); }
	public class_243 method_18798() { return field_18276; }
	public void method_18799(class_243 v) { field_18276 = v; }
	public float method_36454() { return field_6031; }
	public float method_36455() { return field_5965; }
	public void method_36456(float yaw) { field_6031 = yaw; }
	public void method_36457(float pitch) { field_5965 = pitch; }
	public float method_17681() { return field_5961.width; }
	public float method_17682() { return field_5961.height; }
	public float method_5751() { return field_5961.eyeHeight; }
	public class_243 method_33571() { return field_22467.method_1031(0, method_5751(), 0); }
	public class_238 method_5829() {
		double w = method_17681() / 2;
		return new class_238(method_23317() - w, method_23318(), method_23321() - w, method_23317() + w, method_23318() + method_17682(), method_23321() + w);
	}
	public class_243 method_5720() {
		double p = Math.toRadians(field_5965), y = Math.toRadians(-field_6031);
		return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
	}
	public double method_5858(class_1297 e) { return field_22467.method_1025(e.field_22467); }
	public float method_5739(class_1297 e) { return (float) Math.sqrt(method_5858(e)); }
	public class_243 method_30950(float d) { return new class_243(field_6014 + (method_23317() - field_6014) * d, field_6036 + (method_23318() - field_6036) * d, field_5969 + (method_23321() - field_5969) * d); }
	public float method_60951(float d) { return class_3532.method_17821(d, field_5982, field_6031); }
	public class_243 method_45321(float d) { return new class_243(0, method_5751(), method_17681() * 0.4); }
	public class_243 method_30951(float d) { return method_30950(d).method_1019(method_45321(d)); }
	public void method_22862() { field_6014 = method_23317(); field_6036 = method_23318(); field_5969 = method_23321(); field_5982 = field_6031; }
	/**
	 * Empty here; Minecraft's Entity.tick runs baseTick.
	 */
	public void method_5773() { }
	/**
	 * Spawns the item even for an empty stack or on the client; Minecraft's dropStack returns null
	 * in those cases and sets a pickup delay.
	 */
	public class_1542 method_5775(class_1799 stack) {
		class_1542 item = new class_1542(field_6002, method_23317(), method_23318(), method_23321(), stack);
		field_6002.method_8649(item);
		return item;
	}
	/**
	 * Stores position and rotation as single doubles under X, Y, Z, Yaw and Pitch and skips
	 * velocity; Minecraft writes Pos, Motion and Rotation lists among many other keys.
	 */
	public class_2487 method_5647(class_2487 nbt) {
		nbt.method_25927("UUID", field_6021);
		nbt.method_10549("X", method_23317()); nbt.method_10549("Y", method_23318()); nbt.method_10549("Z", method_23321());
		nbt.method_10549("Yaw", field_6031); nbt.method_10549("Pitch", field_5965);
		method_5652(nbt);
		return nbt;
	}
	public void method_5651(class_2487 nbt) {
		field_6021 = nbt.method_25926("UUID");
		method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
		field_6031 = (float) nbt.method_10574("Yaw"); field_5965 = (float) nbt.method_10574("Pitch");
		method_22862();
		method_5749(nbt);
	}
	/**
	 * No Minecraft counterpart: a client copy here takes position, velocity, rotation and tracked
	 * data straight from the server entity instead of receiving packets.
	 */
	public void followServer(class_1297 s) { // stand-in
		field_22467 = s.field_22467; field_18276 = s.field_18276; field_6031 = s.field_6031; field_5965 = s.field_5965;
		field_6011.copyFrom(s.field_6011);
	}
}
