// Stand-in for Minecraft 1.21.1 MinecraftServer.
package net.minecraft.server;

import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
	/**
	 * The player list and world exist as soon as the server is built, whereas the game sets them
	 * up when the server starts.
	 */
	private final class_3324 playerManager = new class_3324();
	private final class_3218 overworld = new class_3218();
	public class_3324 method_3760() { return playerManager; }
	public class_3218 method_30002() { return overworld; }
}
