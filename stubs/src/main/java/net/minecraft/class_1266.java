// Stand-in for Minecraft's LocalDifficulty (intermediary class_1266); the stand-in's mobs read nothing from it.
package net.minecraft;

public class class_1266 {
}
