/*
 * Spawns, moves and detonates meteors in a server world. update is called repeatedly with the
 * remaining time. Whenever the server tick count reaches nextSpawnTick, it spawns a meteor, with
 * spawns coming faster as time runs out. It then steps each meteor and emits trail particles. A
 * meteor that stopped is handled on the next update: if it exploded, handleImpact clears a
 * bowl-shaped crater, sets fire around the rim and may cause an explosion, and then the meteor is
 * removed. clear removes all displays and resets the schedule.
 */
package com.eric.revill.meteor;

import com.eric.revill.config.RevillConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2494;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8113;

public class MeteorManager {
	private final List<Meteor> activeMeteorites = new ArrayList<>();
	/**
	 * Zero means nothing is scheduled yet, so the first update spawns at once.
	 */
	private int nextSpawnTick = 0;

	public void update(class_3218 world, int timeRemaining, RevillConfig config) {
		if (world == null || !config.meteoritesEnabled) {
			return;
		}
		if (nextSpawnTick == 0 || world.method_8503().method_3780() >= nextSpawnTick) {
			int interval = getMeteoriteSpawnInterval(timeRemaining, config);
			// When the cap is reached, no meteor spawns, but the next attempt is still scheduled
			// one interval ahead.
			if (interval > 0 && activeMeteorites.size() < config.meteoritesMaxActive) {
				spawnMeteorite(world, config);
			}
			nextSpawnTick = world.method_8503().method_3780() + interval;
		}

		// An iterator is used so finished meteors can be removed inside the loop.
		Iterator<Meteor> iterator = activeMeteorites.iterator();
		while (iterator.hasNext()) {
			Meteor meteor = iterator.next();
			// The impact comes one update after the meteor stops, since a meteor that stops during
			// tick is skipped below.
			if (!meteor.isActive()) {
				if (meteor.hasExploded()) {
					handleImpact(world, meteor, config);
				}
				iterator.remove();
				continue;
			}
			meteor.tick(world);
			if (!meteor.isActive()) {
				continue;
			}

			class_243 position = meteor.getPosition();
			world.method_14199(class_2398.field_11240, position.field_1352, position.field_1351, position.field_1350, 6, 0.15, 0.15, 0.15, 0.02);
			world.method_14199(class_2398.field_11251, position.field_1352, position.field_1351, position.field_1350, 3, 0.12, 0.12, 0.12, 0.01);
		}
	}

	/**
	 * Thresholds on the remaining time; for example, 500 gives 60 ticks between spawns, 45 gives
	 * 10, and anything under 30 gives 8.
	 */
	public int getMeteoriteSpawnInterval(int timeRemaining, RevillConfig config) {
		if (timeRemaining >= 600) {
			return 80;
		}
		if (timeRemaining >= 480) {
			return 60;
		}
		if (timeRemaining >= 300) {
			return 45;
		}
		if (timeRemaining >= 120) {
			return 25;
		}
		if (timeRemaining >= 60) {
			return 15;
		}
		if (timeRemaining >= 30) {
			return 10;
		}
		return 8;
	}

	public void spawnMeteorite(class_3218 world, RevillConfig config) {
		if (activeMeteorites.size() >= config.meteoritesMaxActive) {
			return;
		}
		List<class_3222> players = world.method_18456();
		if (players.isEmpty()) {
			return;
		}
		// The target is a random point within ±96 blocks on x and z of a randomly chosen player,
		// at the heightmap surface of that column.
		class_3222 anchor = players.get(world.field_9229.method_43048(players.size()));
		double targetX = anchor.method_23317() + (world.field_9229.method_43058() * 192.0 - 96.0);
		double targetZ = anchor.method_23321() + (world.field_9229.method_43058() * 192.0 - 96.0);
		// Casting to int truncates toward zero, so -3.7 becomes -3, not -4.
		class_2338 surfacePos = world.method_8598(class_2902.class_2903.field_13197, new class_2338((int) targetX, 0, (int) targetZ));
		double targetY = surfacePos.method_10264();

		// The height floor is 40 and the ceiling is never below it; for example, config values 30
		// and 20 both become 40, so the start is exactly 40 above the surface.
		int minHeight = Math.max(40, config.meteoritesMinHeight);
		int maxHeight = Math.max(minHeight, config.meteoritesMaxHeight);
		double startY = targetY + minHeight + world.field_9229.method_43048(maxHeight - minHeight + 1);
		// The start is offset up to ±40 blocks on each horizontal axis, so meteors fall at a
		// slant.
		double startX = targetX + world.field_9229.method_43058() * 80.0 - 40.0;
		double startZ = targetZ + world.field_9229.method_43058() * 80.0 - 40.0;
		class_243 start = new class_243(startX, startY, startZ);
		class_243 target = new class_243(targetX, targetY, targetZ);
		// The speed is between 1.6 and 2.4 blocks per tick.
		double speed = 1.6 + world.field_9229.method_43058() * 0.8;

		class_8113.class_8115 display = createMeteorDisplay(world, start);
		Meteor meteor = new Meteor(start, target, speed, display);
		activeMeteorites.add(meteor);
	}

	public void clear() {
		for (Meteor meteor : activeMeteorites) {
			meteor.removeDisplay();
		}
		activeMeteorites.clear();
		nextSpawnTick = 0;
	}

	public int getActiveCount() {
		return activeMeteorites.size();
	}

	private void handleImpact(class_3218 world, Meteor meteor, RevillConfig config) {
		class_243 pos = meteor.getPosition();
		int ix = (int) Math.floor(pos.field_1352);
		int iy = (int) Math.floor(pos.field_1351);
		int iz = (int) Math.floor(pos.field_1350);

		meteor.removeDisplay();

		world.method_14199(class_2398.field_11221, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);

		// FX visuales
		world.method_14199(class_2398.field_11237, pos.field_1352, pos.field_1351, pos.field_1350, 60, 2.0, 1.5, 2.0, 0.08);
		world.method_14199(class_2398.field_11240, pos.field_1352, pos.field_1351, pos.field_1350, 120, 3.0, 1.5, 3.0, 0.15);
		world.method_14199(class_2398.field_22247, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 160, 4.0, 2.5, 4.0, 0.05);
		// Sonido de impacto
		world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 3.0F, 0.7F);

		// Crater
		int craterRadius = Math.max(12, config.meteoritesCraterRadius);
		int craterDepth = Math.max(5, craterRadius / 2);
		for (int dx = -craterRadius; dx <= craterRadius; dx++) {
			for (int dz = -craterRadius; dz <= craterRadius; dz++) {
				double dist2d = Math.sqrt(dx * dx + dz * dz);
				if (dist2d > craterRadius) {
					continue;
				}
				int depth = (int) Math.max(1, craterDepth * (1.0 - dist2d / craterRadius));
				for (int dy = -depth; dy <= 1; dy++) {
					class_2338 bpos = new class_2338(ix + dx, iy + dy, iz + dz);
					class_2680 state = world.method_8320(bpos);
					// Air and class_2246.field_9987 blocks are left in place.
					if (state.method_26215() || state.method_27852(class_2246.field_9987)) {
						continue;
					}
					world.method_8652(bpos, class_2246.field_10124.method_9564(), 3);
				}
			}
		}

		// Fuego al borde del crater
		int fireRadius = craterRadius + 2;
		for (int dx = -fireRadius; dx <= fireRadius; dx++) {
			for (int dz = -fireRadius; dz <= fireRadius; dz++) {
				double dist2d = Math.sqrt(dx * dx + dz * dz);
				if (dist2d < craterRadius - 1 || dist2d > fireRadius) {
					continue;
				}
				if (world.field_9229.method_43057() > 0.4F) {
					continue;
				}
				for (int dy = 2; dy >= -2; dy--) {
					class_2338 below = new class_2338(ix + dx, iy + dy - 1, iz + dz);
					class_2338 firePos = new class_2338(ix + dx, iy + dy, iz + dz);
					class_2680 belowState = world.method_8320(below);
					if (!belowState.method_26215() && world.method_8320(firePos).method_26215()) {
						world.method_8652(firePos, class_2246.field_10036.method_9564(), 3);
						break;
					}
				}
			}
		}

		// The explosion power is at least 6, and meteoritesDestroyBlocks picks which of the two
		// interaction types is used.
		if (config.meteoritesCreateExplosion) {
			class_1937.class_7867 sourceType = config.meteoritesDestroyBlocks
					? class_1937.class_7867.field_40891
					: class_1937.class_7867.field_40888;
			world.method_8537(null, pos.field_1352, pos.field_1351, pos.field_1350, (float) Math.max(6.0, config.meteoritesExplosionPower), false, sourceType);
		}
	}

	/**
	 * Builds the meteor's display entity from NBT: a magma block scaled 5× with a -2 translation
	 * on each axis, width and height 5, and a view range of 4. It is positioned at the start and
	 * added to the world.
	 */
	private class_8113.class_8115 createMeteorDisplay(class_3218 world, class_243 position) {
		class_8113.class_8115 display = new class_8113.class_8115(class_1299.field_42460, world);
		class_2487 blockState = new class_2487();
		blockState.method_10582("Name", "minecraft:magma_block");
		class_2487 transformation = new class_2487();
		transformation.method_10566("translation", floatList(-2.0F, -2.0F, -2.0F));
		transformation.method_10566("left_rotation", floatList(0.0F, 0.0F, 0.0F, 1.0F));
		transformation.method_10566("scale", floatList(5.0F, 5.0F, 5.0F));
		transformation.method_10566("right_rotation", floatList(0.0F, 0.0F, 0.0F, 1.0F));
		class_2487 data = new class_2487();
		data.method_10566("block_state", blockState);
		data.method_10566("transformation", transformation);
		data.method_10548("view_range", 4.0F);
		data.method_10548("width", 5.0F);
		data.method_10548("height", 5.0F);
		display.method_5651(data);
		display.method_5814(position.field_1352, position.field_1351, position.field_1350);
		display.method_5875(true);
		display.method_5803(true);
		display.method_5684(true);
		world.method_8649(display);
		return display;
	}

	/**
	 * Wraps the floats as NBT float elements for the transformation lists.
	 */
	private class_2499 floatList(float... values) {
		class_2499 list = new class_2499();
		for (float value : values) {
			list.add(class_2494.method_23244(value));
		}
		return list;
	}
}
