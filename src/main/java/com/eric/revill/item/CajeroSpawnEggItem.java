/*
 * Spawns entities through the superclass's method_7884 and then turns one newly created
 * CajeroEntity toward the player who used the item. Before delegating, it records the UUID of
 * every CajeroEntity in a box around the clicked position. Afterwards it searches the same box for
 * one whose UUID was not recorded. Both scans must therefore use the same area.
 */
package com.eric.revill.item;

import com.eric.revill.entity.CajeroEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_238;

public final class CajeroSpawnEggItem extends class_1826 {
    public CajeroSpawnEggItem(class_1299<? extends class_1308> entityType, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(entityType, primaryColor, secondaryColor, settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // When field_9236 is set or method_8036 gives no player, the superclass handles the call
        // alone and no facing step runs.
        if (context.method_8045().field_9236 || context.method_8036() == null) return super.method_7884(context);

        // The box from method_8037 is grown by 3.0 on every side, so a one-block box becomes 7x7x7
        // and an entity placed near the target block is still found.
        class_238 spawnArea = new class_238(context.method_8037()).method_1014(3.0);
        List<UUID> existingEntities = new ArrayList<>();
        for (CajeroEntity entity : context.method_8045().method_8390(CajeroEntity.class, spawnArea, ignored -> true)) {
            existingEntities.add(entity.method_5667());
        }

        class_1269 result = super.method_7884(context);
        // A result failing method_23665 skips the second scan, since no new entity needs to be
        // faced.
        if (!result.method_23665()) return result;

        // Only the first newly spawned entity gets its facing initialized
        class_1657 spawner = context.method_8036();
        for (CajeroEntity entity : context.method_8045().method_8390(CajeroEntity.class, spawnArea, candidate -> !existingEntities.contains(candidate.method_5667()))) {
            entity.initializeSpawnFacing(spawner);
            break;
        }
        return result;
    }
}
