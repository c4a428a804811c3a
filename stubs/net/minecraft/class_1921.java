// Stand-in for Minecraft 1.21.1 class_1921 (RenderLayer).
package net.minecraft;

/**
 * Name and texture only, without Minecraft's draw state.
 */
public record class_1921(String name, class_2960 texture) {
	public static class_1921 method_23572(class_2960 texture) { return new class_1921("entity_solid", texture); }
	public static class_1921 method_23576(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }
	public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture); }
	public static class_1921 method_23587() { return new class_1921("leash", null); }
}
