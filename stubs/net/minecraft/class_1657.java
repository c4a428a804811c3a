// Stand-in for Minecraft 1.21.1 class_1657 (PlayerEntity).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
	private final class_1661 field_7514 = new class_1661(this);
	public boolean spectator, creative; // stand-in
	public int shownModelParts = -1; // stand-in
	protected class_1657(class_1937 world) { super(class_1299.field_6097, world); }
	public class_1661 method_31548() { return field_7514; }
	public boolean method_7325() { return spectator; }
	public boolean method_7337() { return creative; }
	/**
	 * The mask is a plain int whose default of -1 shows every part; Minecraft keeps it in tracked
	 * data.
	 */
	public boolean method_7348(class_1664 part) { return (shownModelParts & 1 << part.ordinal()) != 0; }
	@Override public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? field_7514.method_7391() : field_7514.method_5438(40); }
	@Override public class_243 method_45321(float d) {
		double side = method_6068() == class_1306.field_6183 ? -0.22 : 0.22, yaw = Math.toRadians(class_3532.method_17821(d, field_6220, field_6283));
		return new class_243(side * Math.cos(yaw), method_17682() - 0.93, side * Math.sin(yaw));
	}
	@Override protected void method_5749(class_2487 nbt) { }
	@Override protected void method_5652(class_2487 nbt) { }
}
