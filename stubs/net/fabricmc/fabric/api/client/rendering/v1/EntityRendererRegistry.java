// Stand-in for Fabric API's EntityRendererRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.*;

public final class EntityRendererRegistry {
	private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();
	public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) { FACTORIES.put(type, factory); }
	/**
	 * Fabric's EntityRendererRegistry has no forEach; this stub adds one.
	 */
	public static void forEach(BiConsumer<class_1299<?>, class_5617<?>> action) { FACTORIES.forEach(action); } // stand-in
}
