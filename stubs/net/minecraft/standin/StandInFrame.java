// Stand-in (no game class): one client frame.
package net.minecraft.standin;

import net.minecraft.*;

public final class StandInFrame {
	private StandInFrame() { }
	/**
	 * Only entities, the first-person hand and the selected stack get recorded, with no terrain,
	 * sky or particles as a game frame would draw.
	 */
	public static RecordingVertexConsumers render(class_310 client, float tickDelta) {
		RecordingVertexConsumers out = new RecordingVertexConsumers();
		client.tickDelta = tickDelta;
		class_746 player = client.field_1724;
		if (client.field_1687 == null || player == null) return out;
		class_898 dispatcher = client.method_1561();
		class_5498 perspective = client.field_1690.method_31044();
		class_4184 camera = client.field_1773.method_19418();
		camera.update(client.method_1560(), !perspective.method_31034(), perspective.method_31035(), tickDelta);
		dispatcher.field_4686 = camera;
		class_243 c = camera.method_19326();
		for (class_1297 e : client.field_1687.method_18112()) {
			if (e.method_31481() || e == camera.method_19331() && !camera.method_19333()) continue;
			class_243 p = e.method_30950(tickDelta);
			dispatcher.method_3954(e, p.field_1352 - c.field_1352, p.field_1351 - c.field_1351, p.field_1350 - c.field_1350,
					e.method_36454(), tickDelta, new class_4587(), out, dispatcher.method_23839(e, tickDelta));
		}
		if (perspective.method_31034())
			dispatcher.method_43336().renderFirstPerson(tickDelta, new class_4587(), out, player, dispatcher.method_23839(player, tickDelta));
		class_1799 selected = player.method_31548().method_5438(player.method_31548().field_7545);
		class_918 items = client.method_1480();
		items.method_23179(selected, class_811.field_4317, false, new class_4587(), out, 0xF000F0, class_4608.field_21444,
				selected.method_7960() ? null : items.method_4019(selected, client.field_1687, player, 0));
		return out;
	}
}
