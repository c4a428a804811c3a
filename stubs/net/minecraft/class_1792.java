// Stand-in for Minecraft 1.21.1 class_1792 (Item) and class_1792.class_1793 (Settings).
package net.minecraft;

public class class_1792 {
	public class_1792(class_1793 settings) { }
	/**
	 * Always passes here; the game's version also handles food items.
	 */
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }
	public int method_7881(class_1799 stack, class_1309 user) { return 0; }
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { }
	public static class class_1793 { }
}
