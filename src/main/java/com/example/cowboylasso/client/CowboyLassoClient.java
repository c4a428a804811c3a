/*
 * Client set-up: runs LeadMotion.tick at the end of every client tick, replaces
 * CowboyLasso.clientAimCheck with a check that reads the current field_1765, and registers
 * ThrownLeadRenderer for the thrown-lead entity type.
 */
package com.example.cowboylasso.client;

import com.example.cowboylasso.CowboyLasso;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_239;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class CowboyLassoClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(LeadMotion::tick);
		// Refuses while LeadCastMotion reports an active cast, or when field_1765 is set and its
		// method_17783 is not field_1333.
		CowboyLasso.clientAimCheck = player -> {
			class_239 hit = class_310.method_1551().field_1765;
			return !LeadCastMotion.hasActiveCast(player) &&
					(hit == null || hit.method_17783() == class_239.class_240.field_1333);
		};
		EntityRendererRegistry.register(CowboyLasso.THROWN_LEAD, ThrownLeadRenderer::new);
	}
}
