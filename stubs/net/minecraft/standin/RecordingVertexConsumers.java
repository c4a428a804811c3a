// Stand-in (no game class): a class_4597 recording every vertex.
package net.minecraft.standin;

import java.util.*;

import net.minecraft.*;

public final class RecordingVertexConsumers implements class_4597 {
	public static final class Vertex {
		public final class_1921 layer;
		public final float x, y, z;
		/**
		 * Fields that no call sets keep these defaults (color -1, the rest zero), whereas the
		 * game's BufferBuilder rejects a vertex that lacks an element of its format.
		 */
		public int color = -1, overlay, light;
		public float u, v, normalX, normalY, normalZ;
		Vertex(class_1921 layer, float x, float y, float z) { this.layer = layer; this.x = x; this.y = y; this.z = z; }
	}
	private final List<Vertex> vertices = new ArrayList<>();
	@Override public class_4588 getBuffer(class_1921 layer) { return new Buffer(layer); }
	public List<Vertex> vertices() { return Collections.unmodifiableList(vertices); }
	public List<Vertex> vertices(class_1921 layer) { return vertices.stream().filter(v -> v.layer.equals(layer)).toList(); }
	public Set<class_1921> layers() {
		Set<class_1921> out = new LinkedHashSet<>();
		for (Vertex v : vertices) out.add(v.layer);
		return out;
	}
	private final class Buffer implements class_4588 {
		private final class_1921 layer;
		private Vertex current;
		Buffer(class_1921 layer) { this.layer = layer; }
		public class_4588 method_22912(float x, float y, float z) { vertices.add(current = new Vertex(layer, x, y, z)); return this; }
		public class_4588 method_1336(int r, int g, int b, int a) { current.color = a << 24 | r << 16 | g << 8 | b; return this; }
		public class_4588 method_22913(float u, float v) { current.u = u; current.v = v; return this; }
		public class_4588 method_60796(int u, int v) { current.overlay = u | v << 16; return this; }
		public class_4588 method_22921(int u, int v) { current.light = u | v << 16; return this; }
		public class_4588 method_22914(float x, float y, float z) { current.normalX = x; current.normalY = y; current.normalZ = z; return this; }
	}
}
