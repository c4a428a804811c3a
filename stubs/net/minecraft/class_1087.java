// Stand-in for Minecraft 1.21.1 class_1087 (BakedModel): an item model, here just the texture of its plain quad.
package net.minecraft;

public interface class_1087 {
	class_2960 texture(); // stand-in: the game's model has quads and a sprite
}
