// Stand-in for Minecraft 1.21.1 class_2945 (DataTracker) and class_2945.class_9222 (its Builder).
package net.minecraft;

import java.util.*;

public class class_2945 {
	private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
	private final Object[] values;
	private class_2945(Object[] values) { this.values = values; }
	/**
	 * Has no id limit check, unlike the game.
	 */
	public static <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> handler) {
		int id = 0;
		for (Class<?> c = owner; c != null; c = c.getSuperclass()) if (LAST_ID.containsKey(c)) { id = LAST_ID.get(c) + 1; break; }
		LAST_ID.put(owner, id);
		return new class_2940<>(id, handler);
	}
	@SuppressWarnings("unchecked")
	public <T> T method_12789(class_2940<T> data) { return (T) values[data.id()]; }
	/**
	 * Only stores; the game also marks changes dirty and notifies the entity.
	 */
	public <T> void method_12778(class_2940<T> data, T value) { values[data.id()] = value; }
	public void copyFrom(class_2945 from) { // stand-in
		for (int i = 0; i < values.length; i++) values[i] = from.values[i] instanceof class_1799 s ? s.method_7972() : from.values[i];
	}
	public static class class_9222 {
		private final Object[] values = new Object[64];
		private int size;
		public class_9222(class_1297 owner) { }
		public <T> class_9222 method_56912(class_2940<T> data, T value) { values[data.id()] = value; size = Math.max(size, data.id() + 1); return this; }
		public class_2945 method_56911() { return new class_2945(Arrays.copyOf(values, size)); }
	}
}
