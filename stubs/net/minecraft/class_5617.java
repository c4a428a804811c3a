// Stand-in for Minecraft 1.21.1 class_5617 (EntityRendererFactory) and class_5618 (Context).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T> create(class_5618 ctx);
	/**
	 * Only two services, where Minecraft's context carries many more.
	 */
	class class_5618 {
		private final class_898 dispatcher;
		private final class_759 heldItemRenderer;
		public class_5618(class_898 dispatcher, class_759 heldItemRenderer) { this.dispatcher = dispatcher; this.heldItemRenderer = heldItemRenderer; }
		public class_898 method_32166() { return dispatcher; }
		public class_759 method_43338() { return heldItemRenderer; }
	}
}
