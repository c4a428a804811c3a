// Stand-in for Minecraft 1.21.1 class_1937 (World): a side flag and the live entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 {
	private final boolean field_9236;
	private final List<class_1297> entities = new ArrayList<>();

	protected class_1937(boolean client) { field_9236 = client; }

	public boolean method_8608() { return field_9236; }
	public boolean method_8649(class_1297 e) {
		if (e.method_31481() || entities.contains(e)) return false;
		return entities.add(e);
	}
	public class_1297 method_8469(int id) {
		for (class_1297 e : entities) if (e.method_5628() == id) return e;
		return null;
	}
	public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> filter) {
		List<class_1297> out = new ArrayList<>();
		for (class_1297 e : entities) if (e != except && e.method_5829().method_994(box) && (filter == null || filter.test(e))) out.add(e);
		return out;
	}

	// stand-in: the entity list (a copy, safe to change the world while iterating) and removal.
	public List<class_1297> entityList() { return new ArrayList<>(entities); }
	void removeEntity(class_1297 e) { entities.remove(e); }
	// stand-in: one tick of every entity, as the game's world tick does.
	public void tickEntities() {
		for (class_1297 e : entityList()) {
			if (e.method_31481()) continue;
			e.method_22862();
			e.field_6012++;
			e.method_5773();
		}
	}
}
