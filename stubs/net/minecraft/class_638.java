// Stand-in for Minecraft 1.21.1 class_638 (ClientWorld): the client's copies of entities, and block light.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
	private final List<int[]> lights = new ArrayList<>();

	public class_638() { super(true); }

	public Iterable<class_1297> method_18112() { return entityList(); }
	public List<class_742> method_18456() {
		return entityList().stream().filter(e -> e instanceof class_742).map(e -> (class_742) e).toList();
	}
	// stand-in: light sources the driver places; block light falls off by one per block (taxicab).
	public void addLight(int x, int y, int z, int level) { lights.add(new int[] {x, y, z, level}); }
	public int blockLight(int x, int y, int z) {
		int best = 0;
		for (int[] l : lights) best = Math.max(best, l[3] - Math.abs(l[0] - x) - Math.abs(l[1] - y) - Math.abs(l[2] - z));
		return best;
	}
}
