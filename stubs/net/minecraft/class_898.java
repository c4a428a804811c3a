// Stand-in for Minecraft 1.21.1 class_898 (EntityRenderDispatcher).
package net.minecraft;

import java.util.*;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_898 {
	public class_4184 field_4686 = new class_4184();
	private final class_759 heldItemRenderer;
	private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
	private class_1007 wide, slim;
	private class_897<class_1309> mobs;
	public class_898(class_310 client, class_918 itemRenderer) { heldItemRenderer = new class_759(client, this, itemRenderer); }
	void buildRenderers() { // stand-in
		class_5617.class_5618 ctx = new class_5617.class_5618(this, heldItemRenderer);
		EntityRendererRegistry.forEach((type, factory) -> renderers.put(type, factory.create(ctx)));
		wide = new class_1007(ctx, false);
		slim = new class_1007(ctx, true);
		mobs = new class_922<class_1309, class_572<class_1309>>(ctx, new class_572<>(4, class_1921::method_23576), 0.5F) {
			public class_2960 method_3931(class_1309 entity) {
				class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
				return class_2960.method_60655(id.method_12836(), "textures/entity/" + id.method_12832() + ".png");
			}
		};
	}
	@SuppressWarnings("unchecked")
	public <T extends class_1297> class_897<? super T> method_3953(T entity) {
		if (entity instanceof class_742 player)
			return (class_897<? super T>) (player.method_52814().comp_1629() == class_8685.class_7920.field_41122 ? slim : wide);
		class_897<?> r = renderers.get(entity.method_5864());
		// A living entity whose type has no registered renderer falls back to the generic biped
		// renderer built above; the game's lookup has no such fallback and returns only what is
		// registered.
		return (class_897<? super T>) (r == null && entity instanceof class_1309 ? mobs : r);
	}
	public class_759 method_43336() { return heldItemRenderer; }
	public <E extends class_1297> int method_23839(E entity, float tickDelta) {
		class_243 eye = entity.method_30950(tickDelta).method_1019(entity.method_33571().method_1020(entity.method_19538()));
		class_638 world = class_310.method_1551().field_1687;
		int block = world == null ? 0 : world.blockLight((int) Math.floor(eye.field_1352), (int) Math.floor(eye.field_1351), (int) Math.floor(eye.field_1350));
		// Sky light is always 15 here, and block light takes no account of burning; the game reads
		// sky light from the world and gives a burning entity full block light.
		return class_765.method_23687(block, 15);
	}
	public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		class_897<? super E> renderer = method_3953(entity);
		if (renderer == null) return;
		// Only the renderer's own draw runs here; the game's dispatcher also applies the
		// renderer's position offset and draws shadows, fire and debug hitboxes.
		matrices.method_22903();
		matrices.method_22904(x, y, z);
		renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
		matrices.method_22909();
	}
}
