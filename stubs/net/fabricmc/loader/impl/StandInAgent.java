// Stand-in for Fabric Loader: Java agent that boots Mixin and weaves the mods' mixins into classes as the JVM loads them.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInAgent {
	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		System.setProperty("mixin.service", StandInMixinService.class.getName());
		// Stricter than the game: an injector that matches nothing, or a missing target class, is an error.
		System.setProperty("mixin.debug.countInjections", "true");
		System.setProperty("mixin.debug.strict.targets", "true");
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : StandInLoader.mods()) {
			if (!mod.has("mixins")) continue;
			for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(StandInLoader.name(config, "config"));
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer mixin = ((StandInMixinService) MixinService.getService()).createTransformer();
		ClassLoader app = ClassLoader.getSystemClassLoader();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Mixin's own machinery (Mixin, ASM, Gson, this loader) is never woven.
				if (loader != app || redefined != null || name == null || name.startsWith("org/spongepowered/")
						|| name.startsWith("org/objectweb/") || name.startsWith("com/google/gson/") || name.startsWith("net/fabricmc/loader/")) {
					return null;
				}
				try {
					return mixin.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) {
					// The JVM would ignore a transformer's exception and load the class unwoven: stop instead.
					System.err.println("StandInAgent: Mixin failed on " + name + "; halting.");
					t.printStackTrace();
					System.err.flush();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
		StandInLoader.woven = true;
	}
}
