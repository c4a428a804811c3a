// Stand-in for Minecraft 1.21.1 class_765 (LightmapTextureManager).
package net.minecraft;

public final class class_765 {
	public static int method_23687(int block, int sky) { return block << 4 | sky << 20; }
}
