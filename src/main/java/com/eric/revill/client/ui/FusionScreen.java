/*
 * Hands all drawing to the FusionRenderer passed in. There is no super call, so nothing inherited
 * is drawn, and both method_25421 and method_25422 return false.
 */
package com.eric.revill.client.ui;

import com.eric.revill.client.render.FusionRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class FusionScreen extends class_437 {
    /**
     * Held for the screen's lifetime; only method_25394 uses it.
     */
    private final FusionRenderer renderer;

    public FusionScreen(FusionRenderer renderer) {
        super(class_2561.method_43473());
        this.renderer = renderer;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        renderer.render(context);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
