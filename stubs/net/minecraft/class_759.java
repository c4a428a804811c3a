// Stand-in for Minecraft 1.21.1 class_759 (HeldItemRenderer).
package net.minecraft;

public class class_759 {
	private final class_898 field_4046;
	private final class_918 field_4044;
	public class_759(class_310 client, class_898 dispatcher, class_918 itemRenderer) { field_4046 = dispatcher; field_4044 = itemRenderer; }
	public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light) {
		if (stack.method_7960()) return;
		field_4044.method_23177(entity, stack, mode, leftHanded, matrices, vertexConsumers, entity.method_37908(), light, class_4608.field_21444, entity.method_5628() + mode.ordinal());
	}
	/**
	 * Every hand is drawn with swing and equip progress fixed at 0, so no swing or equip animation
	 * shows; the game's first-person pass works out both from the player each frame.
	 */
	public void renderFirstPerson(float tickDelta, class_4587 matrices, class_4597 vertexConsumers, class_742 player, int light) { // stand-in for method_22976
		for (class_1268 hand : class_1268.values())
			method_3228(player, tickDelta, player.method_36455(), hand, 0.0F, player.method_5998(hand), 0.0F, matrices, vertexConsumers, light);
	}
	private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
		// An empty stack draws nothing here, whereas the game draws the player's bare arm for an
		// empty main hand unless the player is invisible.
		if (item.method_7960()) return;
		boolean right = (hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928()) == class_1306.field_6183;
		matrices.method_22903();
		matrices.method_46416((right ? 1 : -1) * 0.56F, -0.52F + equipProgress * -0.6F, -0.72F);
		method_3233(player, item, right ? class_811.field_4322 : class_811.field_4321, !right, matrices, vertexConsumers, light);
		matrices.method_22909();
	}
}
