// Stand-in for Minecraft 1.21.1 class_638 (ClientWorld).
package net.minecraft;

import java.util.*;

public class class_638 extends class_1937 {
	private final List<int[]> lights = new ArrayList<>();
	public class_638() { super(true); }
	public Iterable<class_1297> method_18112() { return entityList(); }
	public List<class_742> method_18456() { return entityList().stream().filter(e -> e instanceof class_742).map(e -> (class_742) e).toList(); }
	public void addLight(int x, int y, int z, int level) { lights.add(new int[] {x, y, z, level}); } // stand-in
	public int blockLight(int x, int y, int z) { // stand-in
		int best = 0;
		for (int[] l : lights) best = Math.max(best, l[3] - Math.abs(l[0] - x) - Math.abs(l[1] - y) - Math.abs(l[2] - z));
		return best;
	}
}
