// Stand-in for Minecraft 1.21.1 class_1799 (ItemStack).
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
	private final class_1792 item;
	private int count;
	public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }
	public class_1799(class_1792 item) { this(item, 1); }
	public boolean method_7960() { return this == field_8037 || item == class_1802.field_8162 || count <= 0; }
	public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
	public boolean method_31574(class_1792 i) { return method_7909() == i; }
	public int method_7947() { return method_7960() ? 0 : count; }
	public void method_7934(int n) { count -= n; }
	/**
	 * Copies only item and count; the game's copy also carries the stack's components.
	 */
	public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count); }
	public int method_7935(class_1309 user) { return method_7909().method_7881(this, user); }
	public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }
	public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) { method_7909().method_7840(this, world, user, remainingUseTicks); }
}
