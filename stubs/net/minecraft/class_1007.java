// Stand-in for Minecraft 1.21.1 class_1007 (PlayerEntityRenderer).
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
	public class_1007(class_5617.class_5618 ctx, boolean slim) { super(ctx, new class_591<>(slim), 0.5F); }
	@Override public class_2960 method_3931(class_742 player) { return player.method_52814().comp_1626(); }
	/**
	 * Minecraft's renderer also sets arm poses and the other parts' visibility before drawing.
	 */
	@Override public void method_3936(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		field_4737.field_3484.field_3665 = player.method_7348(class_1664.field_7568);
		field_4737.field_3486.field_3665 = player.method_7348(class_1664.field_7570);
		super.method_3936(player, yaw, tickDelta, matrices, vertexConsumers, light);
	}
}
