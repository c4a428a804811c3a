// Stand-in for Minecraft 1.21.1 class_2960 (Identifier).
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
	/**
	 * No character validation, unlike the game.
	 */
	public static class_2960 method_60655(String ns, String path) { return new class_2960(ns, path); }
	@Override public String toString() { return method_12836 + ":" + method_12832; }
}
