// Stand-in for Minecraft 1.21.1 class_315 (GameOptions).
package net.minecraft;

public class class_315 {
	private class_5498 perspective = class_5498.field_26664;
	public int fov = 70; // stand-in
	public class_5498 method_31044() { return perspective; }
	public void method_31043(class_5498 perspective) { this.perspective = perspective; }
}
