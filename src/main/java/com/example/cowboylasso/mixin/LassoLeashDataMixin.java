/*
 * Adds a nullable holder UUID to every class_1297 instance and carries it through saved data. On
 * save, the value returned by LassoLeashRange.savedHolder is written as a string under
 * "cowboy_lasso:long_lead_holder". On load, that string is parsed back only for class_9817
 * instances whose method_60954 returns true. The getter and setter fulfil LassoLeashAccess, so
 * other code reaches the field through that interface.
 */
package com.example.cowboylasso.mixin;

import com.example.cowboylasso.LassoLeashAccess;
import com.example.cowboylasso.LassoLeashRange;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_9817;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class LassoLeashDataMixin implements LassoLeashAccess {
    @Unique
    private UUID cowboyLasso$longLeadHolder;

    @Override
    public UUID cowboyLasso$getLongLeadHolder() {
        return cowboyLasso$longLeadHolder;
    }

    @Override
    public void cowboyLasso$setLongLeadHolder(UUID holderUuid) {
        cowboyLasso$longLeadHolder = holderUuid;
    }

    @Inject(method = "method_5647", at = @At("TAIL"))
    private void cowboyLasso$writeLongLead(class_2487 nbt, CallbackInfoReturnable<class_2487> callback) {
        // The value written comes from savedHolder, not straight from the field, so the key is
        // absent whenever that method returns null.
        UUID holderUuid = LassoLeashRange.savedHolder((class_1297) (Object) this);
        if (holderUuid != null) {
            nbt.method_10582("cowboy_lasso:long_lead_holder", holderUuid.toString());
        }
    }

    @Inject(method = "method_5651", at = @At("TAIL"))
    private void cowboyLasso$readLongLead(class_2487 nbt, CallbackInfo callback) {
        cowboyLasso$longLeadHolder = null;
        if (!(this instanceof class_9817 leashable) || !leashable.method_60954()) {
            return;
        }

        // A missing key comes back as an empty string, which is treated the same as having no
        // holder.
        String rawUuid = nbt.method_10558("cowboy_lasso:long_lead_holder");
        if (rawUuid.isEmpty()) {
            return;
        }

        try {
            cowboyLasso$longLeadHolder = UUID.fromString(rawUuid);
            // The parsed UUID is kept only if savedHolder still returns non-null for this
            // instance; otherwise the field goes back to null.
            if (LassoLeashRange.savedHolder((class_1297) (Object) this) == null) {
                cowboyLasso$longLeadHolder = null;
            }
        } catch (IllegalArgumentException ignored) {
            // Corrupt entity data should not prevent the world from loading.
        }
    }
}
