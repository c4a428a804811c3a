// Stand-in for Minecraft 1.21.1 class_572 (BipedEntityModel).
package net.minecraft;

import java.util.*;
import java.util.function.Function;

public class class_572<T extends class_1309> {
	public final class_630 field_3398, field_3391, field_3401, field_27433, field_3392, field_3397;
	private final Function<class_2960, class_1921> layerFactory;
	public class_572(int armWidth, Function<class_2960, class_1921> layerFactory) { // stand-in
		this.layerFactory = layerFactory;
		float armY = armWidth == 3 ? 2.5F : 2.0F;
		field_3398 = part(0, 0, -4, -8, -4, 8, 8);
		field_3391 = part(0, 0, -4, 0, -2, 8, 12);
		field_3401 = part(-5, armY, 1 - armWidth, -2, -2, armWidth, 12);
		field_27433 = part(5, armY, -1, -2, -2, armWidth, 12);
		field_3392 = part(-1.9F, 12, -2, 0, -2, 4, 12);
		field_3397 = part(1.9F, 12, -2, 0, -2, 4, 12);
	}
	static class_630 part(float px, float py, float x, float y, float z, float sx, float sy) {
		return new class_630(class_5603.method_32091(px, py, 0, 0, 0, 0), new class_630.class_628(x, y, z, sx, sy, sy == 8 ? 8 : 4));
	}
	public class_1921 method_23500(class_2960 texture) { return layerFactory.apply(texture); }
	protected List<class_630> parts() { return List.of(field_3398, field_3391, field_3401, field_27433, field_3392, field_3397); }
	public void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
		for (class_630 part : parts()) part.method_22698(matrices, vertices, light, overlay);
	}
	/**
	 * Sets only head angles and a fixed arm tilt for held items, ignoring limbAngle and
	 * limbDistance, which the game uses to swing legs and arms.
	 */
	public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		field_3398.field_3675 = (float) Math.toRadians(headYaw);
		field_3398.field_3654 = (float) Math.toRadians(headPitch);
		for (class_1306 arm : class_1306.values()) {
			class_630 part = arm == class_1306.field_6183 ? field_3401 : field_27433;
			boolean holding = !(arm == entity.method_6068() ? entity.method_6047() : entity.method_6079()).method_7960();
			part.field_3654 = holding ? -(float) Math.PI / 10.0F : 0.0F;
			part.field_3675 = part.field_3674 = 0.0F;
		}
	}
}
