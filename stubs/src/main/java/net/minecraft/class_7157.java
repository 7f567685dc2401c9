// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157); the mod's commands look nothing up in it.
package net.minecraft;

public class class_7157 {
}
