// Stand-in for Minecraft 1.21.1 class_1299 (EntityType) with class_1300 (Builder) and class_4049 (EntityFactory).
package net.minecraft;

public class class_1299<T extends class_1297> {
	/**
	 * A client world yields a class_746 here; Minecraft's player type has a factory that always
	 * returns null.
	 */
	public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903((t, w) -> w instanceof class_638 c ? new class_746(c) : null, class_1311.field_17715).method_17687(0.6F, 1.8F).method_55687(1.62F));
	public static final class_1299<class_1430> field_6085 = register("cow", class_1300.method_5903(class_1430::new, class_1311.field_6294).method_17687(0.9F, 1.4F));
	public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
	private final class_4049<T> factory;
	final float width, height, eyeHeight;
	private class_1299(class_4049<T> factory, float width, float height, float eyeHeight) {
		this.factory = factory; this.width = width; this.height = height; this.eyeHeight = eyeHeight;
	}
	private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> b) {
		return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), b.method_5905(id));
	}
	public T method_5883(class_1937 world) { return factory.create(this, world); }
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}
	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private float width = 0.6F, height = 1.8F, eyeHeight = -1;
		private class_1300(class_4049<T> factory) { this.factory = factory; }
		/**
		 * The spawn group is ignored in this stub.
		 */
		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory); }
		public class_1300<T> method_17687(float w, float h) { width = w; height = h; return this; }
		public class_1300<T> method_55687(float eye) { eyeHeight = eye; return this; }
		/**
		 * This and the next three settings are dropped here; Minecraft's builder records each one.
		 */
		public class_1300<T> method_27299(int range) { return this; }
		public class_1300<T> method_27300(int interval) { return this; }
		public class_1300<T> method_5904() { return this; }
		public class_1300<T> method_5901() { return this; }
		public class_1299<T> method_5905(String id) { return new class_1299<>(factory, width, height, eyeHeight < 0 ? height * 0.85F : eyeHeight); }
	}
}
