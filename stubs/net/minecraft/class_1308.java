// Stand-in for Minecraft 1.21.1 class_1308 (MobEntity).
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_9817 {
	private class_9817.class_9818 field_52220;
	protected class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }
	@Override public class_9817.class_9818 method_60955() { return field_52220; }
	@Override public void method_60960(class_9817.class_9818 data) { field_52220 = data; }
	@Override public void method_5773() { super.method_5773(); if (!method_37908().method_8608()) class_9817.method_60965(this); }
	/**
	 * Only leash data is saved here; Minecraft's MobEntity also writes equipment, NoAI and many
	 * other fields.
	 */
	@Override protected void method_5652(class_2487 nbt) { method_60962(nbt, field_52220); }
	@Override protected void method_5749(class_2487 nbt) { field_52220 = method_60967(nbt); }
}
