// Stand-in for Minecraft 1.21.1 class_922 (LivingEntityRenderer).
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_572<T>> extends class_897<T> {
	protected M field_4737;
	private final class_759 heldItemRenderer;
	protected class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
		super(ctx); field_4737 = model; heldItemRenderer = ctx.method_43338();
	}
	public M method_4038() { return field_4737; }
	@Override public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		matrices.method_22903();
		float body = class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283);
		float head = class_3532.method_17821(tickDelta, entity.field_6259, entity.field_6241);
		matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - body));
		matrices.method_22905(-1.0F, -1.0F, 1.0F);
		matrices.method_46416(0.0F, -1.501F, 0.0F);
		// Limb angle and limb distance are passed as 0, so limbs never swing with movement, unlike
		// the game, which passes the entity's interpolated walk animation values.
		field_4737.method_17087(entity, 0.0F, 0.0F, entity.field_6012 + tickDelta, class_3532.method_15393(head - body), entity.method_36455());
		if (!entity.method_5767())
			field_4737.method_60879(matrices, vertexConsumers.getBuffer(field_4737.method_23500(method_3931(entity))), light, class_4608.field_21444);
		for (class_1306 arm : class_1306.values()) {
			class_1799 stack = arm == entity.method_6068() ? entity.method_6047() : entity.method_6079();
			if (stack.method_7960()) continue;
			boolean left = arm == class_1306.field_6182;
			matrices.method_22903();
			(left ? field_4737.field_27433 : field_4737.field_3401).method_22703(matrices);
			matrices.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
			matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
			matrices.method_46416((left ? -1 : 1) / 16.0F, 0.125F, -0.625F);
			heldItemRenderer.method_3233(entity, stack, left ? class_811.field_4323 : class_811.field_4320, left, matrices, vertexConsumers, light);
			matrices.method_22909();
		}
		matrices.method_22909();
		super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
	}
}
