// Stand-in for Minecraft 1.21.1 class_4588 (VertexConsumer).
package net.minecraft;

import org.joml.*;

public interface class_4588 {
	class_4588 method_22912(float x, float y, float z);
	class_4588 method_1336(int red, int green, int blue, int alpha);
	class_4588 method_22913(float u, float v);
	class_4588 method_60796(int u, int v);
	class_4588 method_22921(int u, int v);
	class_4588 method_22914(float x, float y, float z);
	default class_4588 method_39415(int argb) { return method_1336(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24); }
	default class_4588 method_22922(int uv) { return method_60796(uv & 0xFFFF, uv >> 16 & 0xFFFF); }
	default class_4588 method_60803(int uv) { return method_22921(uv & 0xFFFF, uv >> 16 & 0xFFFF); }
	default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
		Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
		return method_22912(p.x, p.y, p.z);
	}
	default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) { return method_22918(entry.method_23761(), x, y, z); }
	default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
		Vector3f n = entry.method_23762().transform(x, y, z, new Vector3f()).normalize();
		return method_22914(n.x, n.y, n.z);
	}
}
