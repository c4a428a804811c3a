// Stand-in for Minecraft 1.21.1 class_2943 (TrackedDataHandlerRegistry).
package net.minecraft;

/**
 * Empty markers; Minecraft's handlers also encode values.
 */
public final class class_2943 {
	public static final class_2941<Byte> field_13319 = new class_2941<>() { };
	public static final class_2941<Integer> field_13327 = new class_2941<>() { };
	public static final class_2941<Boolean> field_13323 = new class_2941<>() { };
	public static final class_2941<class_1799> field_13322 = new class_2941<>() { };
}
