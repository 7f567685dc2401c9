// Stand-in for Minecraft's EntityRenderer (intermediary class_897).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4673; // shadow radius

    protected class_897(class_5617.class_5618 context) {
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) {
            method_3926(entity, entity.method_5477(), matrices, vertexConsumers, light);
        }
    }

    // Other players' names show, as LivingEntityRenderer shows them; other entities show a visible custom name.
    protected boolean method_3921(T entity) {
        if (entity instanceof class_1657) return entity != class_310.method_1551().field_1724;
        return entity.method_5807() && entity.method_5797() != null;
    }

    public abstract class_2960 method_3931(T entity);

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;
        matrices.method_22903();
        matrices.method_22904(0.0, entity.method_17682() + 0.5, 0.0);
        matrices.method_22907(client.field_1773.method_19418().method_23767());
        matrices.method_22905(-0.025F, -0.025F, 0.025F);
        float x = -textRenderer.method_27525(text) / 2.0F;
        // Only this see-through pass is drawn; for an entity that is not sneaking, Minecraft draws
        // the name again in white with the normal layer.
        textRenderer.method_30882(text, x, 0, 0x20FFFFFF, false, matrices.method_23760().method_23761(), vertexConsumers,
                class_327.class_6415.field_33994, 0x40000000, light);
        matrices.method_22909();
    }
}
