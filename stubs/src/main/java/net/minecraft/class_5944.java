// Stand-in for Minecraft's ShaderProgram (intermediary class_5944): no GPU here, so nothing reads it.
package net.minecraft;

public class class_5944 {
}
