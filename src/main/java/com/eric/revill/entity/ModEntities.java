/*
 * Registers the cajero entity type under the dedsafio-4-mechanics namespace with sizes 0.75 and
 * 1.8. initialize gives it the default class_1308 attributes.
 */
package com.eric.revill.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModEntities {
    public static final class_1299<CajeroEntity> CAJERO = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("dedsafio-4-mechanics", "cajero"),
            class_1299.class_1300.method_5903(CajeroEntity::new, class_1311.field_17715)
                    .method_17687(0.75F, 1.8F)
                    .method_27299(10)
                    .method_27300(3)
                    .method_5905("cajero"));

    private ModEntities() {
    }

    public static void initialize() {
        // CAJERO is a static field, so calling initialize first also forces the registration above
        // through class loading.
        FabricDefaultAttributeRegistry.register(CAJERO, class_1308.method_26828().method_26866());
    }
}
