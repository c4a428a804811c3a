// Stand-in for Minecraft 1.21.1 class_630 (ModelPart).
package net.minecraft;

import java.util.List;

import org.joml.Quaternionf;

public final class class_630 {
	public float field_3657, field_3656, field_3655;
	public float field_3654, field_3675, field_3674;
	public boolean field_3665 = true;
	private final List<class_628> cuboids;
	private final class_5603 defaultTransform;
	public class_630(class_5603 pose, class_628... cuboids) { // stand-in
		this.cuboids = List.of(cuboids); defaultTransform = pose; method_32085(pose);
	}
	public class_5603 method_41921() { return defaultTransform; }
	public class_5603 method_32084() { return class_5603.method_32091(field_3657, field_3656, field_3655, field_3654, field_3675, field_3674); }
	public void method_32085(class_5603 t) {
		field_3657 = t.field_27702; field_3656 = t.field_27703; field_3655 = t.field_27704;
		field_3654 = t.field_27705; field_3675 = t.field_27706; field_3674 = t.field_27707;
	}
	public void method_17138(class_630 other) { method_32085(other.method_32084()); }
	public void method_22703(class_4587 matrices) {
		matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
		if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F)
			matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
	}
	/**
	 * No child parts are drawn, since this stub has none; the game also renders children.
	 */
	public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
		if (!field_3665) return;
		matrices.method_22903();
		method_22703(matrices);
		class_4587.class_4665 e = matrices.method_23760();
		for (class_628 c : cuboids) {
			for (int a = 0; a < 3; a++) for (int side = 0; side < 2; side++) {
				int b = (a + 1) % 3, d = (a + 2) % 3;
				float[] n = new float[3], p = new float[3];
				n[a] = side == 0 ? -1.0F : 1.0F;
				p[a] = side == 0 ? c.min[a] : c.max[a];
				for (int k = 0; k < 4; k++) {
					boolean hb = (k == 1 || k == 2) != (side == 0), hd = k >= 2;
					p[b] = hb ? c.max[b] : c.min[b];
					p[d] = hd ? c.max[d] : c.min[d];
					// Each face takes the whole texture (UV 0 to 1) here; the game maps every face
					// to its own texture region.
					vertices.method_56824(e, p[0] / 16.0F, p[1] / 16.0F, p[2] / 16.0F).method_39415(-1)
							.method_22913(hb ? 1.0F : 0.0F, hd ? 1.0F : 0.0F).method_22922(overlay).method_60803(light)
							.method_60831(e, n[0], n[1], n[2]);
				}
			}
		}
		matrices.method_22909();
	}
	public static final class class_628 {
		final float[] min, max;
		public class_628(float x, float y, float z, float sx, float sy, float sz) { // stand-in
			min = new float[] {x, y, z}; max = new float[] {x + sx, y + sy, z + sz};
		}
	}
}
