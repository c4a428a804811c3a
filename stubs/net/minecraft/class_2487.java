// Stand-in for Minecraft 1.21.1 class_2487 (NbtCompound).
package net.minecraft;

import java.util.*;

public class class_2487 {
	private final Map<String, Object> map = new HashMap<>();
	public void method_10582(String k, String v) { map.put(k, v); }
	public String method_10558(String k) { return map.get(k) instanceof String s ? s : ""; }
	public void method_10566(String k, class_2487 v) { map.put(k, v); }
	public class_2487 method_10562(String k) { return map.get(k) instanceof class_2487 c ? c : new class_2487(); }
	/**
	 * UUIDs are stored as objects here, not as the game's four-int arrays.
	 */
	public void method_25927(String k, UUID v) { map.put(k, v); }
	public UUID method_25926(String k) { if (map.get(k) instanceof UUID u) return u; throw new IllegalArgumentException("no UUID " + k); }
	public boolean method_25928(String k) { return map.get(k) instanceof UUID; }
	public void method_10549(String k, double v) { map.put(k, v); }
	public double method_10574(String k) { return map.get(k) instanceof Number n ? n.doubleValue() : 0; }
}
