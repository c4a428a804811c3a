// Stand-in for Minecraft 1.21.1 class_1542 (ItemEntity).
package net.minecraft;

public class class_1542 extends class_1297 {
	private static final class_2940<class_1799> field_7199 = class_2945.method_12791(class_1542.class, class_2943.field_13322);
	public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }
	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		this(class_1299.field_6052, world);
		method_5814(x, y, z); method_6979(stack);
	}
	public class_1799 method_6983() { return field_6011.method_12789(field_7199); }
	public void method_6979(class_1799 stack) { field_6011.method_12778(field_7199, stack); }
	@Override protected void method_5693(class_2945.class_9222 b) { b.method_56912(field_7199, class_1799.field_8037); }
	/**
	 * Nothing is read or written here; Minecraft's ItemEntity stores its stack, age and pickup
	 * delay.
	 */
	@Override protected void method_5749(class_2487 nbt) { }
	@Override protected void method_5652(class_2487 nbt) { }
}
