// Stand-in for Minecraft 1.21.1 class_918 (ItemRenderer).
package net.minecraft;

public class class_918 {
	public void method_23177(class_1309 entity, class_1799 item, class_811 mode, boolean leftHanded, class_4587 matrices,
			class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed) {
		if (item.method_7960()) return;
		method_23179(item, mode, leftHanded, matrices, vertexConsumers, light, overlay, method_4019(item, world, entity, seed));
	}
	public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
		// Instead of a baked model with overrides, this returns a model that only names the
		// texture textures/item/<item path>.png.
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		class_2960 texture = class_2960.method_60655(id.method_12836(), "textures/item/" + id.method_12832() + ".png");
		return () -> texture;
	}
	/**
	 * mode and leftHanded are ignored, and one flat textured quad is drawn without any display
	 * transform; the game applies the model's transform for the mode before drawing the baked
	 * model's quads.
	 */
	public void method_23179(class_1799 item, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers,
			int light, int overlay, class_1087 model) {
		if (item.method_7960()) return;
		matrices.method_22903();
		matrices.method_46416(-0.5F, -0.5F, -0.5F);
		class_4587.class_4665 e = matrices.method_23760();
		class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23576(model.texture()));
		float[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
		for (float[] c : corners)
			vc.method_56824(e, c[0], c[1], 0.5F).method_39415(-1).method_22913(c[0], 1.0F - c[1]).method_22922(overlay)
					.method_60803(light).method_60831(e, 0.0F, 0.0F, 1.0F);
		matrices.method_22909();
	}
}
