/*
 * Exposes the private method_3196 of class_757 as an interface method. Client code can cast a
 * class_757 instance to this type and call it with a camera, tick progress and a flag.
 */
package com.example.cowboylasso.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public interface GameRendererFovAccessor {
    @Invoker("method_3196")
    double cowboyLasso$getFov(class_4184 camera, float tickProgress, boolean changing);
}
