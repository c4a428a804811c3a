// Stand-in for Minecraft 1.21.1 class_1661 (PlayerInventory).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
	public int field_7545;
	private final class_1799[] slots = new class_1799[41];
	/**
	 * Drops the player argument, which Minecraft's inventory keeps.
	 */
	public class_1661(class_1657 player) { Arrays.fill(slots, class_1799.field_8037); }
	public class_1799 method_5438(int slot) { return slots[slot]; }
	public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
	public int method_5439() { return slots.length; }
	public class_1799 method_7391() { return field_7545 < 9 ? slots[field_7545] : class_1799.field_8037; }
}
