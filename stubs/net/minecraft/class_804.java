// Stand-in for Minecraft 1.21.1 class_804 (Transformation).
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_804 {
	public static final class_804 field_4284 = new class_804(new Vector3f(), new Vector3f(), new Vector3f(1.0F));
	private final Vector3f rotation, translation, scale;
	public class_804(Vector3f rotation, Vector3f translation, Vector3f scale) { this.rotation = rotation; this.translation = translation; this.scale = scale; }
	public void method_23075(boolean leftHanded, class_4587 matrices) {
		if (this == field_4284) return;
		float s = leftHanded ? -1.0F : 1.0F;
		matrices.method_46416(s * translation.x, translation.y, translation.z);
		matrices.method_22907(new Quaternionf().rotationXYZ((float) Math.toRadians(rotation.x),
				(float) Math.toRadians(rotation.y) * s, (float) Math.toRadians(rotation.z) * s));
		matrices.method_22905(scale.x, scale.y, scale.z);
	}
}
