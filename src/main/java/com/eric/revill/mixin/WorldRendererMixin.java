/*
 * Changes client world rendering by hooking the sky, End sky, cloud and block-layer methods of
 * class_761, each gated on flags from RevillClient's FUSION_RENDERER and SKY_RENDERER. While the
 * black-world flag is on, both skies are cancelled and each block layer is drawn with a black
 * shader color that is reset to white when the layer returns. While the sky tint is on, clouds are
 * cancelled and the normal sky is replaced by a spinning textured sphere whose opacity follows the
 * sky renderer's transition, followed by the zenith animation.
 */
package com.eric.revill.mixin;

import com.eric.revill.RevillClient;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public abstract class WorldRendererMixin {
  /**
   * Texture wrapped over the sphere: u runs once around the horizon and v runs from top to bottom.
   */
  private static final class_2960 CUSTOM_SKY_TEXTURE = new class_2960("revill", "textures/environment/vortex.png");

  /**
   * Runs before the normal sky. The black world cancels it and draws nothing, and with no tint it
   * is left untouched. With the tint on, the normal sky is always cancelled, so while the
   * transition is at or below 0.01, or no client is found, the sky stays empty.
   */
  @Inject(
      method = "renderSky(Lnet/minecraft/client/util/math/MatrixStack;Lorg/joml/Matrix4f;FLnet/minecraft/client/render/Camera;ZLjava/lang/Runnable;)V",
      at = @At("HEAD"),
      cancellable = true)
  private void dedsafio4$renderCustomRedSky(
      class_4587 matrices,
      Matrix4f projectionMatrix,
      float tickDelta,
      class_4184 camera,
      boolean thickFog,
      Runnable skyFogSetup,
      CallbackInfo ci) {
    if (RevillClient.FUSION_RENDERER.isBlackWorld()) {
      ci.cancel();
      return;
    }

    if (!RevillClient.SKY_RENDERER.shouldTintSky()) {
      return;
    }

    ci.cancel();

    class_310 client = class_310.method_1551();
    if (client == null) {
      return;
    }

    float alpha = Math.min(1.0F, Math.max(0.0F, RevillClient.SKY_RENDERER.getTransition()));
    if (alpha <= 0.01F) {
      return;
    }

    // These settings are reversed after the sphere is drawn, with fixed values (depth write on,
    // blend off, cull on) rather than whatever was set before.
    RenderSystem.disableCull();
    RenderSystem.enableBlend();
    RenderSystem.defaultBlendFunc();
    // With depth writes off, the sphere at radius 100 leaves the depth buffer alone and hides
    // nothing drawn after it. With culling off, the quads show from inside whatever their winding.
    RenderSystem.depthMask(false);

    class_289 tessellator = class_289.method_1348();
    RenderSystem.setShader(class_757::method_34543);
    RenderSystem.setShaderTexture(0, CUSTOM_SKY_TEXTURE);

    // This is paired with method_22909 below, so the spin does not leak into later sky drawing.
    matrices.method_22903();
    // The milliseconds wrap every 360 seconds and each one adds 0.005 degrees, which is 5 degrees
    // per second or one turn per 72 seconds. At the wrap the angle drops from about 1800 to 0,
    // exactly five turns, so the spin shows no jump.
    float rotationAngle = (float) ((System.currentTimeMillis() % 360000L) * 0.005);
    matrices.method_22907(class_7833.field_40716.rotationDegrees(rotationAngle));

    class_287 bufferBuilder = tessellator.method_1349();
    // 24 stacks by 48 segments give 1152 cells of four vertices each, 4608 vertices per frame.
    final int segments = 48;
    final int stacks = 24;
    final double radius = 100.0;

    bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1575);

    // Build a textured sphere; each stack fades in from the top as the transition progresses
    for (int i = 0; i < stacks; i++) {
      float v0 = (float) i / stacks;
      float v1 = (float) (i + 1) / stacks;
      // phi runs from 0 at the top (y = +100) to pi at the bottom (y = -100), and r is the ring
      // radius at that height.
      double phi0 = Math.PI * v0;
      double phi1 = Math.PI * v1;

      double y0 = radius * Math.cos(phi0);
      double y1 = radius * Math.cos(phi1);
      double r0 = radius * Math.sin(phi0);
      double r1 = radius * Math.sin(phi1);

      float stackCenter = (v0 + v1) * 0.5F;
      float stackAlpha;
      if (alpha >= 1.0F) {
        stackAlpha = 1.0F;
      } else if (alpha <= 0.0F) {
        stackAlpha = 0.0F;
      } else {
        // Higher stacks light up first. At alpha 0.5, the top stack (center 1/48) gets (0.5 -
        // 0.0104) / 0.6 = 0.816, so sa = 208. The bottom stack (center 47/48) gets 0.017, so sa =
        // 4.
        stackAlpha = Math.min(1.0F, Math.max(0.0F, (alpha - (stackCenter * 0.5F)) / 0.6F));
      }
      int sa = Math.round(stackAlpha * 255.0F);

      for (int j = 0; j < segments; j++) {
        float u0 = (float) j / segments;
        float u1 = (float) (j + 1) / segments;
        double theta0 = 2.0 * Math.PI * u0;
        double theta1 = 2.0 * Math.PI * u1;

        double x00 = r0 * Math.cos(theta0);
        double z00 = r0 * Math.sin(theta0);
        double x01 = r0 * Math.cos(theta1);
        double z01 = r0 * Math.sin(theta1);

        double x10 = r1 * Math.cos(theta0);
        double z10 = r1 * Math.sin(theta0);
        double x11 = r1 * Math.cos(theta1);
        double z11 = r1 * Math.sin(theta1);

        Matrix4f matrix = matrices.method_23760().method_23761();
        // Corners go top-left, bottom-left, bottom-right, top-right, and the vertex color is
        // white, so only sa changes the texture.
        bufferBuilder.method_22918(matrix, (float) x00, (float) y0, (float) z00).method_22913(u0, v0).method_1336(255, 255, 255, sa).method_1344();
        bufferBuilder.method_22918(matrix, (float) x10, (float) y1, (float) z10).method_22913(u0, v1).method_1336(255, 255, 255, sa).method_1344();
        bufferBuilder.method_22918(matrix, (float) x11, (float) y1, (float) z11).method_22913(u1, v1).method_1336(255, 255, 255, sa).method_1344();
        bufferBuilder.method_22918(matrix, (float) x01, (float) y0, (float) z01).method_22913(u1, v0).method_1336(255, 255, 255, sa).method_1344();
      }
    }

    class_286.method_43433(bufferBuilder.method_1326());

    matrices.method_22909();

    RenderSystem.depthMask(true);
    RenderSystem.disableBlend();
    RenderSystem.enableCull();

    // The zenith animation gets the matrices after the pop, so it does not inherit the sphere's
    // spin, and it is only reached when the sphere was drawn.
    RevillClient.ZENITH_ANIMATION_RENDERER.render(matrices, RevillClient.SKY_RENDERER);
  }

  @Inject(
      method = "renderEndSky(Lnet/minecraft/client/util/math/MatrixStack;)V",
      at = @At("HEAD"),
      cancellable = true)
  private void dedsafio4$hideEndSkyWhileBlack(class_4587 matrices, CallbackInfo ci) {
    // Only the black-world flag hides the End sky; the sky tint leaves it drawn.
    if (RevillClient.FUSION_RENDERER.isBlackWorld()) {
      ci.cancel();
    }
  }

  @Inject(
      method = "renderClouds(Lnet/minecraft/client/util/math/MatrixStack;Lorg/joml/Matrix4f;FDDD)V",
      at = @At("HEAD"),
      cancellable = true)
  private void dedsafio4$hideCloudsDuringRedEvent(
      class_4587 matrices,
      Matrix4f projectionMatrix,
      float tickDelta,
      double cameraX,
      double cameraY,
      double cameraZ,
      CallbackInfo ci) {
    if (RevillClient.SKY_RENDERER.shouldTintSky()) {
      ci.cancel();
    }
  }

  /**
   * Paired with the RETURN hook below, so the black color covers only this layer's draws. The
   * reset writes plain white rather than the earlier shader color.
   */
  @Inject(
      method = "renderLayer(Lnet/minecraft/client/render/RenderLayer;Lnet/minecraft/client/util/math/MatrixStack;DDDLorg/joml/Matrix4f;)V",
      at = @At("HEAD"))
  private void dedsafio4$blackBlockTextureLayer(
      class_1921 renderLayer,
      class_4587 matrices,
      double cameraX,
      double cameraY,
      double cameraZ,
      Matrix4f positionMatrix,
      CallbackInfo ci) {
    if (RevillClient.FUSION_RENDERER.isBlackWorld()) {
      RenderSystem.setShaderColor(0.0F, 0.0F, 0.0F, 1.0F);
    }
  }

  @Inject(
      method = "renderLayer(Lnet/minecraft/client/render/RenderLayer;Lnet/minecraft/client/util/math/MatrixStack;DDDLorg/joml/Matrix4f;)V",
      at = @At("RETURN"))
  private void dedsafio4$restoreBlockTextureLayer(
      class_1921 renderLayer,
      class_4587 matrices,
      double cameraX,
      double cameraY,
      double cameraZ,
      Matrix4f positionMatrix,
      CallbackInfo ci) {
    if (RevillClient.FUSION_RENDERER.isBlackWorld()) {
      RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
  }
}
