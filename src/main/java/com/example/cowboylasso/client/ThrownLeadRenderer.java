package com.example.cowboylasso.client;

import com.example.cowboylasso.entity.ThrownLeadEntity;
import com.example.cowboylasso.mixin.client.GameRendererFovAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Draws the flying lasso as a rope from its owner's hand to the lasso.
 */
@Environment(EnvType.CLIENT)
public class ThrownLeadRenderer extends class_897<ThrownLeadEntity> {
	/** How far in front of the first-person camera the hand sits, in blocks. */
	private static final double FIRST_PERSON_DEPTH = 0.6;

	public ThrownLeadRenderer(class_5617.class_5618 context) {
		super(context);
	}

	@Override
	public void method_3936(ThrownLeadEntity lead, float yaw, float tickProgress, class_4587 matrices,
			class_4597 buffers, int light) {
		class_1657 owner = lead.getOwner();
		if (owner != null) {
			// The matrices stand at the lasso, so the rope runs from the hand, relative to it, to the origin.
			class_243 hand = handPosition(owner, lead.getHand(), tickProgress).method_1020(lead.method_30950(tickProgress));
			float sag = lead.isReturning() ? 0.6F : 0.25F;
			LeadItemRenderer.submit(BlockbenchRopeMesh.mesh(hand, class_243.field_1353, sag, lead.field_6012 + tickProgress),
					matrices, buffers, light, class_4608.field_21444, 0.0F);
		}
		super.method_3936(lead, yaw, tickProgress, matrices, buffers, light);
	}

	@Override
	public class_2960 method_3931(ThrownLeadEntity lead) {
		return LeadItemRenderer.TEXTURE;
	}

	private class_243 handPosition(class_1657 owner, class_1268 hand, float tickProgress) {
		class_1306 arm = hand == class_1268.field_5808 ? owner.method_6068() : owner.method_6068().method_5928();
		double side = arm == class_1306.field_6183 ? 1.0 : -1.0;
		class_310 client = class_310.method_1551();
		if (owner == client.method_1560() && client.field_1690.method_31044().method_31034()) {
			class_4184 camera = this.field_4676.field_4686;
			double fov = ((GameRendererFovAccessor) client.field_1773).cowboyLasso$getFov(camera, tickProgress, true);
			// A wider view shows more to the side, so the hand moves out with tan(fov / 2) to stay at the
			// same place on screen.
			double spread = Math.tan(Math.toRadians(fov) / 2.0) * FIRST_PERSON_DEPTH;
			return camera.method_19326().method_1019(
					viewOffset(camera.method_19330(), camera.method_19329(), side * 0.55 * spread, -0.45 * spread, FIRST_PERSON_DEPTH));
		}
		float headYaw = class_3532.method_17821(tickProgress, owner.field_6259, owner.field_6241);
		float bodyYaw = LeadBodyYaw.clampBodyYaw(owner, headYaw, tickProgress);
		return owner.method_30950(tickProgress).method_1019(viewOffset(bodyYaw, 0.0F, side * 0.36, 1.35, 0.55));
	}

	/** Right, up and forward distances turned by a yaw and pitch in degrees into a world offset. */
	private static class_243 viewOffset(float yaw, float pitch, double right, double up, double forward) {
		double yawRadians = Math.toRadians(yaw);
		double pitchRadians = Math.toRadians(pitch);
		class_243 forwardAxis = new class_243(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians),
				Math.cos(yawRadians) * Math.cos(pitchRadians));
		class_243 rightAxis = new class_243(-Math.cos(yawRadians), 0.0, -Math.sin(yawRadians));
		class_243 upAxis = rightAxis.method_1036(forwardAxis);
		return rightAxis.method_1021(right).method_1019(upAxis.method_1021(up)).method_1019(forwardAxis.method_1021(forward));
	}
}
