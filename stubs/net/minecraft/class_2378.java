// Stand-in for Minecraft 1.21.1 class_2378 (Registry).
package net.minecraft;

import java.util.*;

public class class_2378<T> {
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("duplicate id " + id);
		return value;
	}
	/**
	 * Unregistered values give null here, not the default id.
	 */
	public class_2960 method_10221(T value) {
		for (Map.Entry<class_2960, T> e : byId.entrySet()) if (e.getValue() == value) return e.getKey();
		return null;
	}
}
