// Stand-in for Minecraft 1.21.1 class_1804 (LeadItem).
package net.minecraft;

public class class_1804 extends class_1792 {
	public class_1804(class_1792.class_1793 settings) { super(settings); }
}
