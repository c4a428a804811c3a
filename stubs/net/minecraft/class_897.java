// Stand-in for Minecraft 1.21.1 class_897 (EntityRenderer).
package net.minecraft;

import org.joml.Matrix4f;

public abstract class class_897<T extends class_1297> {
	protected final class_898 field_4676;
	protected class_897(class_5617.class_5618 ctx) { field_4676 = ctx.method_32166(); }
	public abstract class_2960 method_3931(T entity);
	/**
	 * Only the leash is drawn here; the game's version also draws the entity's name label when it
	 * has one.
	 */
	public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		if (entity instanceof class_9817 leashable) {
			class_1297 holder = leashable.method_60952();
			if (holder != null) method_61049(entity, tickDelta, matrices, vertexConsumers, holder);
		}
	}
	private <E extends class_1297> void method_61049(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, E holder) {
		matrices.method_22903();
		double a = Math.toRadians(entity.method_60951(tickDelta)) + Math.PI / 2.0;
		class_243 o = entity.method_45321(tickDelta);
		double ox = Math.cos(a) * o.field_1350 + Math.sin(a) * o.field_1352, oz = Math.sin(a) * o.field_1350 - Math.cos(a) * o.field_1352;
		class_243 start = entity.method_30950(tickDelta).method_1031(ox, o.field_1351, oz);
		class_243 end = holder.method_30951(tickDelta);
		matrices.method_22904(ox, o.field_1351, oz);
		float dx = (float) (end.field_1352 - start.field_1352), dy = (float) (end.field_1351 - start.field_1351), dz = (float) (end.field_1350 - start.field_1350);
		float w = 0.025F / (float) Math.sqrt(dx * dx + dz * dz + 1.0E-6F);
		float sx = dz * w, sz = dx * w;
		int l0 = field_4676.method_23839(entity, tickDelta), l1 = field_4676.method_23839(holder, tickDelta);
		class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23587());
		Matrix4f m = matrices.method_23760().method_23761();
		// A single strip of 25 vertex pairs is emitted; the game emits a second strip crossing
		// this one as well.
		for (int i = 0; i <= 24; i++) {
			float t = i / 24.0F;
			float y = dy > 0.0F ? dy * t * t : dy - dy * (1.0F - t) * (1.0F - t);
			int block = Math.round((l0 >> 4 & 15) + ((l1 >> 4 & 15) - (l0 >> 4 & 15)) * t);
			int sky = Math.round((l0 >> 20 & 15) + ((l1 >> 20 & 15) - (l0 >> 20 & 15)) * t);
			int light = class_765.method_23687(block, sky), color = i % 2 == 0 ? 0xFF594430 : 0xFF7F6145;
			vc.method_22918(m, dx * t - sx, y + 0.025F, dz * t + sz).method_39415(color).method_60803(light);
			vc.method_22918(m, dx * t + sx, y, dz * t - sz).method_39415(color).method_60803(light);
		}
		matrices.method_22909();
	}
}
