/*
 * Gives the yaw used for the body: normally the owner's own blended values, but when riding a
 * class_1309 it takes the mount's yaw and keeps it within 85 of the head.
 */
package com.example.cowboylasso.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public final class LeadBodyYaw {
	public static float clampBodyYaw(class_1309 owner, float headYaw, float delta) {
		float body = class_3532.method_17821(delta, owner.field_6220, owner.field_6283);
		if (owner.method_5765() && owner.method_5854() instanceof class_1309 mount) {
			body = class_3532.method_17821(delta, mount.field_6220, mount.field_6283);
			float difference = class_3532.method_15363(class_3532.method_15393(headYaw - body), -85.0F, 85.0F);
			body = headYaw - difference;
			// Beyond a difference of 50 the body is pulled a fifth of the way back toward the
			// head. For example, a difference of 60 gives headYaw - 60 + 12 = headYaw - 48.
			if (difference * difference > 2500.0F) {
				body += difference * 0.2F;
			}
		}
		return body;
	}
}
