/*
 * A mailbox block that faces one of four horizontal directions and opens the player's inbox screen
 * when used. The outline and collision shapes are the same and depend only on FACING. Four shapes
 * are built once from one north-facing layout of body, lid and slot boxes, rotated per direction,
 * and getFacingShape picks one at lookup. When placed, the block takes the opposite of the
 * placer's horizontal facing.
 */
package com.eric.revill.mail;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class MailboxBlock extends class_2248 {
	public static final class_2753 FACING = class_2741.field_12481;
	private static final class_265 NORTH_SHAPE = createMailboxShape(class_2350.field_11043);
	private static final class_265 EAST_SHAPE = createMailboxShape(class_2350.field_11034);
	private static final class_265 SOUTH_SHAPE = createMailboxShape(class_2350.field_11035);
	private static final class_265 WEST_SHAPE = createMailboxShape(class_2350.field_11039);

	public MailboxBlock(class_4970.class_2251 settings) {
		super(settings);
		// The default state faces north, matching the unrotated layout.
		method_9590(method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING);
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return getFacingShape(state);
	}

	@Override
	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return getFacingShape(state);
	}

	private class_265 getFacingShape(class_2680 state) {
		return switch (state.method_11654(FACING)) {
			case field_11034 -> EAST_SHAPE;
			case field_11035 -> SOUTH_SHAPE;
			case field_11039 -> WEST_SHAPE;
			// Any facing not listed, including north, falls back to the north shape.
			default -> NORTH_SHAPE;
		};
	}

	private static class_265 createMailboxShape(class_2350 facing) {
		// Coordinates are in sixteenths of a block, laid out for a block facing north.
		class_265 body = rotateBox(2.0, 0.0, 11.0, 14.0, 9.0, 16.0, facing);
		class_265 lid = rotateBox(2.0, 7.0, 10.0, 14.0, 12.0, 16.0, facing);
		class_265 slot = rotateBox(4.0, 5.0, 10.5, 12.0, 8.0, 11.0, facing);
		return class_259.method_1084(class_259.method_1084(body, lid), slot);
	}

	// Rota una caja definida mirando al norte hacia la direccion indicada
	private static class_265 rotateBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, class_2350 facing) {
		return switch (facing) {
			// For example, the body's x 2..14 and z 11..16 become x 0..5 and z 2..14 when facing
			// east.
			case field_11034 -> class_2248.method_9541(16.0 - maxZ, minY, minX, 16.0 - minZ, maxY, maxX);
			// A half turn: the body's z 11..16 becomes z 0..5, and x 2..14 maps to itself.
			case field_11035 -> class_2248.method_9541(16.0 - maxX, minY, 16.0 - maxZ, 16.0 - minX, maxY, 16.0 - minZ);
			// The body's x 2..14 and z 11..16 become x 11..16 and z 2..14 when facing west.
			case field_11039 -> class_2248.method_9541(minZ, minY, 16.0 - maxX, maxZ, maxY, 16.0 - minX);
			default -> class_2248.method_9541(minX, minY, minZ, maxX, maxY, maxZ);
		};
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		return method_9564().method_11657(FACING, ctx.method_8036().method_5735().method_10153());
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// The client returns the same result without opening anything; only a server player gets
		// the inbox screen.
		if (world.field_9236) {
			return class_1269.field_5812;
		}
		if (player instanceof class_3222 serverPlayer) {
			serverPlayer.method_17355(MailInboxScreenHandler.inboxFactory());
		}
		return class_1269.field_5812;
	}
}
