// Stand-in for Minecraft 1.21.1 class_1087 (BakedModel).
package net.minecraft;

public interface class_1087 {
	class_2960 texture(); // stand-in
}
