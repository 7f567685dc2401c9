// Stand-in for Minecraft's SpawnReason (intermediary class_3730).
package net.minecraft;

public enum class_3730 {
    field_16459, field_16469
}
