// Stand-in for Minecraft 1.21.1 class_591 (PlayerEntityModel).
package net.minecraft;

import java.util.List;

public class class_591<T extends class_1309> extends class_572<T> {
	public final class_630 field_3484, field_3486;
	public class_591(boolean slim) { // stand-in
		super(slim ? 3 : 4, class_1921::method_23580);
		field_3484 = new class_630(field_27433.method_41921(), new class_630.class_628(-1, -2, -2, slim ? 3 : 4, 12, 4));
		field_3486 = new class_630(field_3401.method_41921(), new class_630.class_628(slim ? -2 : -3, -2, -2, slim ? 3 : 4, 12, 4));
	}
	@Override protected List<class_630> parts() { return List.of(field_3398, field_3391, field_3401, field_27433, field_3392, field_3397, field_3484, field_3486); }
	/**
	 * Only sleeves follow the arms here; the game also copies jacket and pants.
	 */
	@Override public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
		field_3484.method_17138(field_27433);
		field_3486.method_17138(field_3401);
	}
}
