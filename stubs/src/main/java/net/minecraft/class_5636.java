// Stand-in for Minecraft's CameraSubmersionType (intermediary class_5636).
package net.minecraft;

public enum class_5636 { field_27886 /* WATER */, field_27888 /* NONE */ }
