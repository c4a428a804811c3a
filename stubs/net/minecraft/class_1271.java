// Stand-in for Minecraft 1.21.1 class_1271 (TypedActionResult).
package net.minecraft;

public class class_1271<T> {
	private final class_1269 result;
	/**
	 * The value is dropped here; Minecraft's TypedActionResult keeps it for getValue().
	 */
	public class_1271(class_1269 result, T value) { this.result = result; }
	public static <T> class_1271<T> method_22427(T v) { return new class_1271<>(class_1269.field_5812, v); }
	public static <T> class_1271<T> method_22430(T v) { return new class_1271<>(class_1269.field_5811, v); }
	public static <T> class_1271<T> method_22431(T v) { return new class_1271<>(class_1269.field_5814, v); }
	public class_1269 method_5467() { return result; }
}
