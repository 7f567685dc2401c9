package com.eric.revill.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin implements class_1263 {
    /**
     * Every player inventory reports a maximum stack size of 99 instead of the inherited value.
     */
    public int method_5444() {
        return 99;
    }
}
