/*
 * Reads the static CHARGED field of class_1548 as a Boolean class_2940 through a Mixin accessor;
 * Mixin replaces the throwing body.
 */
package com.eric.revill.mixin;

import net.minecraft.class_1548;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1548.class)
public interface CreeperEntityChargedAccessor {
    @Accessor("CHARGED")
    static class_2940<Boolean> dedsafio4$getChargedData() {
        throw new AssertionError();
    }
}
