// Stand-in for Minecraft 1.21.1 class_1664 (PlayerModelPart).
package net.minecraft;

public enum class_1664 {
	field_7568, field_7570
}
