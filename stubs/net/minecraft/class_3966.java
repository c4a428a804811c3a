// Stand-in for Minecraft 1.21.1 class_3966 (EntityHitResult).
package net.minecraft;

public class class_3966 extends class_239 {
	private final class_1297 field_1289;
	public class_3966(class_1297 entity, class_243 pos) { super(pos); field_1289 = entity; }
	public class_1297 method_17782() { return field_1289; }
	public class_240 method_17783() { return class_240.field_1331; }
}
