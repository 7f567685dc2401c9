// Stand-in for Fabric API's FabricClientCommandSource; the mod's client commands call nothing on it.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {
}
