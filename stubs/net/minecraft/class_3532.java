// Stand-in for Minecraft 1.21.1 class_3532 (MathHelper).
package net.minecraft;

public final class class_3532 {
	public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static float method_15393(float deg) { float d = deg % 360.0F; return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d; }
	public static float method_17821(float delta, float start, float end) { return start + delta * (end - start); }
}
