// Stand-in for Minecraft 1.21.1 class_742 (AbstractClientPlayerEntity).
package net.minecraft;

public abstract class class_742 extends class_1657 {
	public class_8685 skin = new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"), class_8685.class_7920.field_41123); // stand-in
	protected class_742(class_638 world) { super(world); }
	public class_8685 method_52814() { return skin; }
}
