/*
 * A stationary mob that opens the ATM through EconomyNetworking for a server-side player who
 * interacts with it. Its update override calls super, zeroes velocity and pitch, and on the first
 * server update turns the entity toward the nearest non-spectator player. The turn is snapped to a
 * cardinal direction. A flag saved to NBT keeps that turn from repeating after a reload. Damage
 * only removes it when the source is a creative player, and several other hooks return false or do
 * nothing.
 */
package com.eric.revill.entity;

import com.eric.revill.economy.EconomyNetworking;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class CajeroEntity extends class_1308 {
    /**
     * Set once a facing has been chosen and persisted under SpawnFacingInitialized, so a reloaded
     * entity keeps its saved yaw instead of turning again.
     */
    private boolean spawnFacingInitialized;

    public CajeroEntity(class_1299<? extends CajeroEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5971();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.method_5875(true);
        this.field_5960 = true;
        this.method_18799(class_243.field_1353);
        this.method_36457(0.0F);

        // Once on the server, turn toward the nearest non-spectator player
        if (!this.method_37908().field_9236 && !spawnFacingInitialized) {
            class_1657 nearestPlayer = null;
            // Players at a distance value of 256 or more are never chosen; if none is closer,
            // nearestPlayer stays null and initializeSpawnFacing only snaps the current yaw.
            double nearestDistance = 256.0D;
            for (class_1657 player : this.method_37908().method_18456()) {
                if (player.method_7325()) {
                    continue;
                }

                double distance = this.method_5858(player);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestPlayer = player;
                }
            }

            this.initializeSpawnFacing(nearestPlayer);
        }
    }

    public void initializeSpawnFacing(class_1657 player) {
        float yaw = this.method_36454();
        if (player != null) {
            double deltaX = player.method_23317() - this.method_23317();
            double deltaZ = player.method_23321() - this.method_23321();
            if (deltaX != 0.0D || deltaZ != 0.0D) {
                // Example: a player straight along +X (deltaX 1, deltaZ 0) gives atan2 of 0
                // degrees, so yaw is -90; a player along +Z gives 90 - 90 = 0.
                yaw = (float) (Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90.0D);
            }
        }

        // Snap to the nearest cardinal direction
        yaw = Math.round(yaw / 90.0F) * 90.0F;
        // Worked rounding: yaw 44 gives 0.49, which rounds to 0; yaw -135 gives -1.5, which
        // Math.round takes to -1, so the result is -90.
        this.method_36456(yaw);
        this.method_5636(yaw);
        this.method_5847(yaw);
        // Set even when no player was found, so the search in the update runs only once per
        // entity.
        this.spawnFacingInitialized = true;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public void method_5697(class_1297 entity) {
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Only a hit from a creative player removes the entity. Every other hit returns
        // false and leaves it untouched.
        if (source.method_5529() instanceof class_1657 player && player.method_7337()) {
            this.method_31472();
            return true;
        }

        return false;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (this.method_37908().field_9236) {
            // The client returns without opening anything; only the server side reaches openAtm,
            // and only for a class_3222 player.
            return class_1269.field_5812;
        }

        if (player instanceof class_3222 serverPlayer) {
            EconomyNetworking.openAtm(serverPlayer);
        }

        return class_1269.field_21466;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Only the facing flag is stored; a save without this key reads back false, so the entity
        // turns again on its first server update.
        nbt.method_10556("SpawnFacingInitialized", spawnFacingInitialized);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        spawnFacingInitialized = nbt.method_10577("SpawnFacingInitialized");
    }
}
