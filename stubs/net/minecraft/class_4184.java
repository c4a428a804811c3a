// Stand-in for Minecraft 1.21.1 class_4184 (Camera).
package net.minecraft;

public class class_4184 {
	private class_243 field_18712 = new class_243(0, 0, 0);
	private float field_18718, field_18717;
	private class_1297 field_18711;
	private boolean field_18719;
	public void update(class_1297 focused, boolean thirdPerson, boolean frontView, float tickDelta) { // stand-in for method_19321
		field_18711 = focused;
		field_18719 = thirdPerson;
		field_18718 = focused.method_36454() + (frontView ? 180.0F : 0.0F);
		field_18717 = frontView ? -focused.method_36455() : focused.method_36455();
		field_18712 = focused.method_30950(tickDelta).method_1019(focused.method_33571().method_1020(focused.method_19538()));
		// Always backs off the full 4 blocks; the game shortens this when blocks are in the way.
		if (thirdPerson) {
			double yaw = Math.toRadians(field_18718), pitch = Math.toRadians(field_18717);
			class_243 look = new class_243(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
			field_18712 = field_18712.method_1020(look.method_1021(4.0));
		}
	}
	public class_243 method_19326() { return field_18712; }
	public float method_19330() { return field_18718; }
	public float method_19329() { return field_18717; }
	public class_1297 method_19331() { return field_18711; }
	public boolean method_19333() { return field_18719; }
}
