// Stand-in for Minecraft 1.21.1 class_310 (MinecraftClient).
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_638 field_1687;
	public class_746 field_1724;
	public class_239 field_1765;
	public final class_315 field_1690 = new class_315();
	public final class_757 field_1773 = new class_757(this);
	public float tickDelta; // stand-in
	private final class_9779 tickCounter = ignoreFreeze -> tickDelta;
	private final class_918 itemRenderer = new class_918();
	private class_898 dispatcher;
	public static class_310 method_1551() { return INSTANCE; }
	public class_9779 method_60646() { return tickCounter; }
	public class_918 method_1480() { return itemRenderer; }
	public class_898 method_1561() {
		if (dispatcher == null) {
			dispatcher = new class_898(this, itemRenderer);
			dispatcher.buildRenderers();
		}
		return dispatcher;
	}
	public class_1297 method_1560() { return field_1724; }
	/**
	 * Only refreshes the crosshair target and fires END_CLIENT_TICK; the game's tick also fires
	 * START_CLIENT_TICK first and ticks the world and player.
	 */
	public void method_1574() {
		field_1765 = pick();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
	private class_239 pick() { // stand-in
		class_1297 camera = method_1560();
		if (camera == null || field_1687 == null) return null;
		class_243 eye = camera.method_33571(), end = eye.method_1019(camera.method_5720().method_1021(3.0));
		class_3966 best = null;
		for (class_1297 e : field_1687.method_18112()) {
			if (e == camera || e.method_31481()) continue;
			class_243 hit = e.method_5829().method_992(eye, end).orElse(null);
			if (hit != null && (best == null || hit.method_1025(eye) < best.method_17784().method_1025(eye))) best = new class_3966(e, hit);
		}
		return best != null ? best : class_239.of(class_239.class_240.field_1333, end);
	}
}
