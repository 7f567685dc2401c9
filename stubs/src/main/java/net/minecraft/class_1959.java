// Stand-in for Minecraft's Biome (intermediary class_1959); the stand-in's biomes are told apart by key only.
package net.minecraft;

public class class_1959 {
}
