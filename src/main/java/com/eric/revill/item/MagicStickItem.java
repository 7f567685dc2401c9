/*
 * Moves a player hit with this item to that player's stored respawn position, or to a fallback
 * spawn, with effects at the departure point. method_7847 filters the target and the side.
 * teleportToRespawn then resolves a destination world and block, plays the sound and particles
 * where the player stood, moves the player while keeping their method_36454 and method_36455
 * values, and sends them a message.
 */
package com.eric.revill.item;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.joml.Vector3f;

public final class MagicStickItem extends class_1792 {
    /**
     * Built once when the class loads and reused for every teleport, keyed revill:ding.
     */
    private static final class_3414 TELEPORT_SOUND = class_3414.method_47908(new class_2960("revill", "ding"));
    private static final class_2390 BLACK_DUST = new class_2390(new Vector3f(0.01f, 0.01f, 0.01f), 1.5f);

    public MagicStickItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Any entity that is not a class_1657 yields field_5811, so the interaction is not
        // claimed.
        if (!(entity instanceof class_1657 target)) return class_1269.field_5811;
        // With field_9236 set, the call reports field_5812 but does no teleport, so only the other
        // side moves the player.
        if (user.method_37908().field_9236) return class_1269.field_5812;
        if (!(target instanceof class_3222 serverTarget)) return class_1269.field_5811;

        teleportToRespawn(serverTarget);
        return class_1269.field_5812;
    }

    private static void teleportToRespawn(class_3222 target) {
        // The source position is captured before the move so the effects mark where the player
        // left from.
        class_3218 sourceWorld = target.method_51469();
        double sourceX = target.method_23317();
        double sourceY = target.method_23318();
        double sourceZ = target.method_23321();

        // Fall back to the overworld spawn when no valid respawn point is set
        class_2338 respawnPosition = target.method_26280();
        class_3218 destinationWorld = respawnPosition == null
                ? target.method_5682().method_30002()
                : target.method_5682().method_3847(target.method_26281());
        // method_3847 may give null for the stored dimension. Then the method_30002 world is used
        // and the stored position is cleared, because it belongs to another world.
        if (destinationWorld == null) {
            destinationWorld = target.method_5682().method_30002();
            respawnPosition = null;
        }
        // Reached when no position was stored or after the fallback above, and uses the
        // destination world's method_43126 position.
        if (respawnPosition == null) {
            respawnPosition = destinationWorld.method_43126();
        }

        sourceWorld.method_43128(null, sourceX, sourceY, sourceZ, TELEPORT_SOUND, class_3419.field_15248, 1.0f, 1.0f);
        sourceWorld.method_14199(class_2398.field_11221, sourceX, sourceY + 0.5, sourceZ, 1, 0.0, 0.0, 0.0, 0.0);
        sourceWorld.method_14199(BLACK_DUST, sourceX, sourceY + 0.5, sourceZ, 48, 0.35, 0.45, 0.35, 0.08);

        // Adds 0.5 on X and Z to land in the middle of the block, so block (10, 64, -3) gives
        // (10.5, 64, -2.5). Y stays at the block's base.
        double destinationX = respawnPosition.method_10263() + 0.5;
        double destinationY = respawnPosition.method_10264();
        double destinationZ = respawnPosition.method_10260() + 0.5;
        target.method_14251(destinationWorld, destinationX, destinationY, destinationZ, target.method_36454(), target.method_36455());
        target.method_7353(class_2561.method_43470("Has sido teletransportado a tu \u00faltimo punto de reaparici\u00f3n establecido.").method_27692(class_124.field_1060), true);
    }
}
