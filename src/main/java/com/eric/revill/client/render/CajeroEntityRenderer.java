/*
 * Draws a cajero entity with CajeroEntityModel and one fixed texture. It rotates the pose stack
 * about the vertical axis, lifts and flips it into model space, and draws the model. It then pops
 * the stack and calls the base render.
 */
package com.eric.revill.client.render;

import com.eric.revill.entity.CajeroEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public final class CajeroEntityRenderer extends class_897<CajeroEntity> {
    private static final class_2960 TEXTURE = new class_2960("dedsafio-4-mechanics", "textures/entity/cajeroent.png");
    private final CajeroEntityModel model;

    public CajeroEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.model = new CajeroEntityModel(context.method_32167(CajeroEntityModel.LAYER));
        this.field_4673 = 0.0F;
    }

    @Override
    public void method_3936(CajeroEntity entity, float yaw, float tickDelta, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The push and pop bracket the rotation, lift and flip so they affect only the model draw.
        // The base render after the pop sees the untransformed stack.
        poseStack.method_22903();
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entity.method_5705(tickDelta)));
        // Model y runs downward with the root pivot at 24 pixels, which is 1.5 blocks. After this
        // lift and the flip below, model y 1.5 maps to -1.5 + 1.5 = 0, putting the pivot at the
        // entity's feet.
        poseStack.method_46416(0.0F, 1.5F, 0.0F);
        // Flip vertically to match the model's coordinate space
        poseStack.method_22905(1.0F, -1.0F, 1.0F);
        model.method_2819(entity, 0.0F, 0.0F, entity.field_6012 + tickDelta, 0.0F, 0.0F);
        // Color and alpha multipliers of 1 leave the texture untinted.
        model.method_2828(poseStack, bufferSource.getBuffer(model.method_23500(TEXTURE)), packedLight, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.method_22909();
        super.method_3936(entity, yaw, tickDelta, poseStack, bufferSource, packedLight);
    }

    @Override
    public class_2960 method_3931(CajeroEntity entity) {
        // This is the same texture the model draw above binds.
        return TEXTURE;
    }
}
