package com.example.cowboylasso.mixin;

import com.example.cowboylasso.CowboyLasso;
import com.example.cowboylasso.LeadThrowManager;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1804;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;

/**
 * A lead can be held in use for the spin, and letting go on the server throws it.
 */
@Mixin(class_1804.class)
public abstract class LeadItemMixin extends class_1792 {
	private LeadItemMixin(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return CowboyLasso.SPIN_USE_TIME;
	}

	/** Runs while the player is still using the lead, so the charge can still be checked. */
	@Override
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		if (user instanceof class_3222 player) {
			LeadThrowManager.release(player);
		}
	}
}
