// Stand-in for Minecraft 1.21.1 class_3324 (PlayerManager).
package net.minecraft;

import java.util.*;

public class class_3324 {
	private final List<class_3222> players = new ArrayList<>();
	public class_3222 method_14602(UUID uuid) {
		for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
		return null;
	}
	public List<class_3222> method_14571() { return players; }
}
