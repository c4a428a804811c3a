// Stand-in for Minecraft 1.21.1 class_1802 (Items).
package net.minecraft;

/**
 * Only air, lead and stick; Minecraft defines every item.
 */
public final class class_1802 {
	public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8719 = register("lead", new class_1804(new class_1792.class_1793()));
	public static final class_1792 field_8600 = register("stick", new class_1792(new class_1792.class_1793()));
	private static class_1792 register(String id, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), item); }
}
