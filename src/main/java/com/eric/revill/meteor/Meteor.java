/*
 * Moves a meteor in a straight line from start toward target by a fixed step each tick, and moves
 * its display entity along with it. tick sets active to false and exploded to true once the meteor
 * is within 2.5 blocks of the target. It does the same if any block in a 5×5×5 cube around the
 * meteor has collision. The owner reads isActive and hasExploded to decide on an impact, and calls
 * removeDisplay to remove the entity.
 */
package com.eric.revill.meteor;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_8113;

public class Meteor {
	private final class_243 start;
	private final class_243 target;
	private class_243 position;
	private class_243 velocity;
	private final double speed;
	private final class_8113.class_8115 display;
	private boolean active = true;
	private boolean exploded;

	public Meteor(class_243 start, class_243 target, double speed, class_8113.class_8115 display) {
		this.start = start;
		this.target = target;
		this.position = start;
		this.speed = speed;
		this.display = display;
		class_243 direction = target.method_1020(start).method_1029();
		this.velocity = direction.method_1021(speed);
		updateDisplayPosition();
	}

	public void tick(class_3218 world) {
		if (!active) {
			return;
		}
		position = position.method_1019(velocity);
		updateDisplayPosition();
		// On the straight path, a step under 5 blocks always lands one position within 2.5 of the
		// target; larger steps can pass it.
		if (position.method_1022(target) <= 2.5 || collidesWithTerrain(world)) {
			active = false;
			exploded = true;
		}
	}

	public void removeDisplay() {
		if (!display.method_31481()) {
			display.method_31472();
		}
	}

	private void updateDisplayPosition() {
		display.method_5814(position.field_1352, position.field_1351, position.field_1350);
	}

	private boolean collidesWithTerrain(class_3218 world) {
		// floor(x-2) equals floor(x)-2, so each axis always spans 5 blocks: 125 lookups per tick.
		int radius = 2;
		int minX = (int) Math.floor(position.field_1352 - radius);
		int maxX = (int) Math.floor(position.field_1352 + radius);
		int minY = (int) Math.floor(position.field_1351 - radius);
		int maxY = (int) Math.floor(position.field_1351 + radius);
		int minZ = (int) Math.floor(position.field_1350 - radius);
		int maxZ = (int) Math.floor(position.field_1350 + radius);
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					class_2338 blockPos = new class_2338(x, y, z);
					class_2680 state = world.method_8320(blockPos);
					if (!state.method_26220(world, blockPos).method_1110()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public class_243 getPosition() {
		return position;
	}

	public class_243 getTarget() {
		return target;
	}

	public double getSpeed() {
		return speed;
	}

	public boolean isActive() {
		return active;
	}

	public boolean hasExploded() {
		return exploded;
	}

	/**
	 * Clearing this flag makes the owner drop an inactive meteor without an impact.
	 */
	public void setExploded(boolean exploded) {
		this.exploded = exploded;
	}
}
