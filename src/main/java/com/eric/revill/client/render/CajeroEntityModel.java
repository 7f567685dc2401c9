/*
 * Defines the static model for the cajero entity. getTexturedModelData builds a part tree of one
 * root box with three rotated child parts on a 128×128 texture. The constructor looks that root
 * back up by name from the baked part the renderer supplies. Nothing is posed per frame, so
 * drawing the root, which carries its children, gives the same shape every time.
 */
package com.eric.revill.client.render;

import com.eric.revill.entity.CajeroEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public final class CajeroEntityModel extends class_583<CajeroEntity> {
    /**
     * Layer key the renderer uses to fetch the baked root part passed into the constructor.
     */
    public static final class_5601 LAYER = new class_5601(new class_2960("dedsafio-4-mechanics", "cajero"), "main");

    private final class_630 bb_main;

    public CajeroEntityModel(class_630 root) {
        // The name has to match the "bb_main" part added in getTexturedModelData, otherwise the
        // lookup fails when the model is constructed.
        this.bb_main = root.method_32086("bb_main");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        // The root pivot sits at y 24, the usual entity-model ground level. method_32101 offsets
        // pick where each box reads from the texture sheet.
        class_5610 bb_main = partdefinition.method_32117("bb_main", class_5606.method_32108().method_32101(56, 0).method_32097(-6.0F, -12.0F, -8.0F, 12.0F, 4.0F, 1.0F), class_5603.method_32090(0.0F, 24.0F, 0.0F));

        // Child parts are placed relative to bb_main and tilted about X by the radians given:
        // -0.3054 is about -17.5° here and 0.5672 about 32.5° for cube_r2.
        bb_main.method_32117("cube_r1", class_5606.method_32108().method_32101(50, 50).method_32097(-7.0F, -9.0F, -3.0F, 12.0F, 7.0F, 3.0F), class_5603.method_32091(1.0F, -14.0F, -4.0F, -0.3054F, 0.0F, 0.0F));

        bb_main.method_32117("cube_r2", class_5606.method_32108().method_32101(56, 5).method_32097(-1.0F, -2.0F, -1.0F, 7.0F, 2.0F, 3.0F), class_5603.method_32091(-5.0F, -13.0F, -6.0F, 0.5672F, 0.0F, 0.0F));

        // cube_r3 stacks three boxes. Its 1.5708 rad rotation is a quarter turn (90°) about Y, so
        // their X and Z extents appear swapped in the rendered model.
        bb_main.method_32117("cube_r3", class_5606.method_32108().method_32101(50, 30).method_32097(4.0F, -45.0F, -7.0F, 3.0F, 5.0F, 14.0F)
                .method_32101(0, 30).method_32097(-7.0F, -45.0F, -7.0F, 11.0F, 16.0F, 14.0F)
                .method_32101(0, 0).method_32097(-7.0F, -29.0F, -7.0F, 14.0F, 14.0F, 14.0F), class_5603.method_32091(0.0F, 15.0F, 0.0F, 0.0F, 1.5708F, 0.0F));
        // 128×128 is the texture size the UV offsets above are measured against.
        return class_5607.method_32110(meshdefinition, 128, 128);
    }

    /**
     * Left empty, so the model keeps one fixed pose.
     */
    @Override
    public void method_2819(CajeroEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Rendering the root also renders its children, so this one call draws the root box and
        // all three child parts.
        bb_main.method_22699(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
