// Stand-in for Minecraft 1.21.1 class_4587 (MatrixStack).
package net.minecraft;

import java.util.*;

import org.joml.*;

public class class_4587 {
	private final Deque<class_4665> stack = new ArrayDeque<>();
	public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }
	public void method_22903() { class_4665 top = stack.getLast(); stack.addLast(new class_4665(new Matrix4f(top.pos), new Matrix3f(top.normal))); }
	public void method_22909() { stack.removeLast(); }
	public class_4665 method_23760() { return stack.getLast(); }
	public void method_46416(float x, float y, float z) { stack.getLast().pos.translate(x, y, z); }
	public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
	public void method_22905(float x, float y, float z) {
		class_4665 top = stack.getLast();
		top.pos.scale(x, y, z);
		if (x == y && y == z) { if (x < 0.0F) top.normal.scale(-1.0F); }
		else top.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
	}
	public void method_22907(Quaternionf rotation) { class_4665 top = stack.getLast(); top.pos.rotate(rotation); top.normal.rotate(rotation); }
	public static final class class_4665 {
		final Matrix4f pos;
		final Matrix3f normal;
		class_4665(Matrix4f pos, Matrix3f normal) { this.pos = pos; this.normal = normal; }
		public Matrix4f method_23761() { return pos; }
		public Matrix3f method_23762() { return normal; }
	}
}
