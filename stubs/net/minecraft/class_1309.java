// Stand-in for Minecraft 1.21.1 class_1309 (LivingEntity).
package net.minecraft;

public abstract class class_1309 extends class_1297 {
	private static final class_2940<Byte> field_6257 = class_2945.method_12791(class_1309.class, class_2943.field_13319);
	public float field_6220, field_6283, field_6259, field_6241;
	protected class_1799 field_6277 = class_1799.field_8037;
	protected int field_6222;
	public class_1306 mainArm = class_1306.field_6183; // stand-in
	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }
	@Override protected void method_5693(class_2945.class_9222 b) { b.method_56912(field_6257, (byte) 0); }
	/**
	 * Always empty in this stub; Minecraft's LivingEntity reads the hand's equipment slot.
	 */
	public class_1799 method_5998(class_1268 hand) { return class_1799.field_8037; }
	public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
	public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
	public class_1306 method_6068() { return mainArm; }
	@Override public float method_60951(float d) { return class_3532.method_17821(d, field_6220, field_6283); }
	public boolean method_6115() { return (field_6011.method_12789(field_6257) & 1) != 0; }
	public class_1268 method_6058() { return (field_6011.method_12789(field_6257) & 2) != 0 ? class_1268.field_5810 : class_1268.field_5808; }
	public class_1799 method_6030() { return field_6277; }
	public int method_6048() { return method_6115() ? field_6277.method_7935(this) - field_6222 : 0; }
	public void method_6019(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (stack.method_7960() || method_6115()) return;
		field_6277 = stack;
		field_6222 = stack.method_7935(this);
		field_6011.method_12778(field_6257, (byte) (hand == class_1268.field_5810 ? 3 : 1));
	}
	public void method_6075() { if (!field_6277.method_7960()) field_6277.method_7930(method_37908(), this, field_6222); method_6021(); }
	public void method_6021() { field_6011.method_12778(field_6257, (byte) 0); field_6277 = class_1799.field_8037; field_6222 = 0; }
	@Override public void method_22862() { super.method_22862(); field_6220 = field_6283; field_6259 = field_6241; }
	@Override public void method_5773() {
		super.method_5773();
		// stand-in movement
		class_243 v = method_18798(), p = method_19538().method_1019(v);
		// Velocity moves the entity and then shrinks to 0.6 of itself each tick, with no gravity
		// or collision, unlike Minecraft's travel logic.
		method_5814(p.field_1352, p.field_1351, p.field_1350);
		method_18799(v.method_1021(0.6));
		field_6283 = field_6241 = method_36454();
		if (!method_6115()) return;
		class_1799 held = method_5998(method_6058());
		if (held.method_7909() != field_6277.method_7909()) { method_6021(); return; }
		field_6277 = held;
		// Reaching zero only clears the use; Minecraft's LivingEntity first consumes the item
		// through finishUsing on the server.
		if (--field_6222 == 0) method_6021();
	}
	@Override public void followServer(class_1297 s) {
		super.followServer(s);
		field_6283 = ((class_1309) s).field_6283; field_6241 = ((class_1309) s).field_6241;
	}
}
