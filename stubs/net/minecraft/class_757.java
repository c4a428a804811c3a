// Stand-in for Minecraft 1.21.1 class_757 (GameRenderer).
package net.minecraft;

public class class_757 {
	private final class_310 field_4015;
	private final class_4184 field_18765 = new class_4184();
	public class_757(class_310 client) { field_4015 = client; }
	public class_4184 method_19418() { return field_18765; }
	/**
	 * Raw option only; the game applies FOV effects.
	 */
	private double method_3196(class_4184 camera, float tickDelta, boolean changingFov) { return changingFov ? field_4015.field_1690.fov : 70.0; }
}
