package com.eric.revill.dedsafio4;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1421;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1439;
import net.minecraft.class_1473;
import net.minecraft.class_1480;
import net.minecraft.class_1542;
import net.minecraft.class_1545;
import net.minecraft.class_1551;
import net.minecraft.class_1613;
import net.minecraft.class_1627;
import net.minecraft.class_1639;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_3730;
import net.minecraft.class_7260;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

/**
 * Efectos "difíciles" del Dedsafío 4.
 *
 * <p>Cada registro comprueba internamente [Dedsafio4Manager.isEnabled(id)] antes de ejecutar su
 * lógica, de modo que los efectos solo se aplican si el cambio está activo.
 */
public final class DifficultyEffects {
  private DifficultyEffects() {}
  /**
   * Set while the tripled hit is being applied, so the ALLOW_DAMAGE callback it triggers lets that
   * hit through instead of tripling it again without end. The flag is per thread.
   */
  private static final ThreadLocal<Boolean> TRIPLING_FIRE_DAMAGE = ThreadLocal.withInitial(() -> false);

  /** Registra todos los efectos. */
  public static void register() {
    // Each listener is registered once and checks its own change id on every event. Turning a
    // change on or off needs no re-registration.
    registerEnderPearlDamageIgnoreArmor();
    registerWardensSculkShrieker();
    registerNoMilk();
    registerNoUnderwaterAirPockets();
    registerNoGolems();
    registerSpiderWebCaveSpider();
    registerZombieClimbers();
    registerBlazeNether();
    registerZombiesNether();
    registerZombieMejorados();
    registerMagmaLethal();
    registerBoggeds();
    registerStrays();
    registerLunaMata();
    registerWardenDeepDark();
    registerTreeSaplings();
    registerWitherSkeletonsNether();
    registerFireLavaTripleDamage();
    registerAnimalExtinction();
  }

  /**
   * Removes every animal in all worlds of the server. A null server does nothing.
   */
  public static void extinguishAnimals(MinecraftServer server) {
    if (server == null) {
      return;
    }

    for (class_3218 world : server.method_3738()) {
      // Animals are collected first and removed afterwards, so the world's entity iteration is not
      // changed while it is being walked.
      List<class_1297> animals = new ArrayList<>();
      for (class_1297 entity : world.method_27909()) {
        if (isAnimalEntity(entity)) {
          animals.add(entity);
        }
      }
      animals.forEach(class_1297::method_31472);
    }
  }

  private static void registerWitherSkeletonsNether() {
    // Dedsafío día 6: en The Nether, con probabilidad baja, aparecen esqueletos marchitos
    // cerca de los jugadores.
    ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
      if (!Dedsafio4Manager.isEnabled("dia6_wither_skeletons_nether")) {
        return;
      }
      if (!serverWorld.method_27983().equals(class_1937.field_25180)) {
        return;
      }
      // Runs every 60 ticks with a 1-in-10 roll per player. That averages one skeleton per player
      // every 600 ticks, or 30 seconds at 20 ticks per second.
      if (serverWorld.method_8510() % 60 != 0) {
        return;
      }

      for (class_3222 player : serverWorld.method_18456()) {
        if (serverWorld.method_8409().method_43048(10) != 0) {
          continue;
        }

        // Up to 24 blocks from the player on each horizontal axis, starting at the player's
        // height. findGroundPos then picks the actual height.
        class_2338 spawnPos = findGroundPos(
            serverWorld,
            player.method_24515().method_10069(
                serverWorld.method_8409().method_39332(-24, 24),
                0,
                serverWorld.method_8409().method_39332(-24, 24)));
        // No standable spot, so this player gets nothing this round.
        if (spawnPos == null) {
          continue;
        }

        // Creation can return null, and the player is skipped.
        class_1639 skeleton = class_1299.field_6076.method_5883(serverWorld);
        if (skeleton == null) {
          continue;
        }

        // Adding 0.5 centres the mob on the block.
        skeleton.method_5808(
            spawnPos.method_10263() + 0.5,
            spawnPos.method_10264(),
            spawnPos.method_10260() + 0.5,
            0.0f,
            0.0f);
        // Initialised for the spawn position before it is added to the world.
        skeleton.method_5943(
            serverWorld,
            serverWorld.method_8404(spawnPos),
            class_3730.field_16459,
            null,
            null);
        serverWorld.method_30771(skeleton);
      }
    });
  }

  private static void registerFireLavaTripleDamage() {
    // Fuego y lava son un 200% más dañinos.
    ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
      // This is the re-entrant call from the tripled hit below, so let it through unchanged.
      if (TRIPLING_FIRE_DAMAGE.get()) {
        return true;
      }

      if (!Dedsafio4Manager.isEnabled("dia6_fuego_lava_triple")) {
        return true;
      }

      // For these damage types the original hit is replaced by one of three times the amount. For
      // example, 2.0 becomes 6.0.
      if (source.method_49708(class_8111.field_42335)
          || source.method_49708(class_8111.field_42337)
          || source.method_49708(class_8111.field_42338)) {
        TRIPLING_FIRE_DAMAGE.set(true);
        // finally clears the flag even if the damage call throws. Otherwise later fire hits on
        // this thread would never be tripled.
        try {
          entity.method_5643(source, amount * 3.0f);
        } finally {
          TRIPLING_FIRE_DAMAGE.set(false);
        }
        // false cancels the original, untripled hit.
        return false;
      }

      return true;
    });
  }

  private static void registerAnimalExtinction() {
    // Removes animals as they load, so chunks loaded after extinguishAnimals also end up with no
    // animals.
    ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
      if (!Dedsafio4Manager.isEnabled("dia6_animales_extintos")) {
        return;
      }
      if (isAnimalEntity(entity)) {
        entity.method_31472();
      }
    });
  }

  /**
   * The same test is used by the load hook and by extinguishAnimals, so both agree on what counts
   * as an animal.
   */
  private static boolean isAnimalEntity(class_1297 entity) {
    return entity instanceof class_1429
        || entity instanceof class_1480
        || entity instanceof class_1421;
  }

  private static void registerEnderPearlDamageIgnoreArmor() {
  }

  private static void registerWardensSculkShrieker() {
  }

  // Las vacas no dan leche: se cancela el uso de cubo vacío sobre una vaca.
  private static void registerNoMilk() {
    // Rules apply on the server side only. Only the listed item used on a cow is stopped (FAIL).
    // Everything else returns PASS and goes on normally.
    UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
      if (world.field_9236) return class_1269.field_5811;
      if (!Dedsafio4Manager.isEnabled("dia1_no_leche")) return class_1269.field_5811;
      if (!(entity instanceof class_1430)) return class_1269.field_5811;
      class_1799 stack = player.method_5998(hand);
      if (stack.method_31574(class_1802.field_8550)) {
        player.method_7353(class_2561.method_43470("§cLas vacas ya no producen leche."), true);
        return class_1269.field_5814;
      }
      return class_1269.field_5811;
    });
  }

  // Sin gólems: los gólems de hierro y de nieve desaparecen al aparecer.
  private static void registerNoGolems() {
    ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
      if (!Dedsafio4Manager.isEnabled("dia1_sin_golems")) {
        return;
      }
      if (entity instanceof class_1439 || entity instanceof class_1473) {
        entity.method_31472();
      }
    });
  }

  // Bajo el agua no se pueden colocar puertas ni trampillas.
  private static void registerNoUnderwaterAirPockets() {
    UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
      if (world.field_9236) return class_1269.field_5811;
      if (!Dedsafio4Manager.isEnabled("dia1_respirar_bajo_agua")) return class_1269.field_5811;
      // Only while the player is submerged.
      if (!player.method_5869()) return class_1269.field_5811;
      class_1799 stack = player.method_5998(hand);
      class_1792 item = stack.method_7909();
      // Only block items are checked. A held door or trapdoor stops the click, and any other item
      // goes through.
      if (item instanceof class_1747 blockItem) {
        class_2248 block = blockItem.method_7711();
        if (block instanceof class_2323 || block instanceof class_2533) {
          return class_1269.field_5814;
        }
      }
      return class_1269.field_5811;
    });
  }

  private static void registerSpiderWebCaveSpider() {
  }

  // Zombis trepadores: con zombis mejorados todos trepan y resisten el fuego; si no, la mitad.
  private static void registerZombieClimbers() {
    ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
      // Runs when either change is on. The enhanced-zombies change makes every zombie climb even
      // if the climbing change is off.
      if (!Dedsafio4Manager.isEnabled("dia2_zombies_trepadores") && !Dedsafio4Manager.isEnabled("dia4_zombies_mejorados")) {
        return;
      }
      if (!(entity instanceof class_1642 zombie)) {
        return;
      }
      // No se aplica a ahogados ni a aldeanos zombi.
      if (zombie instanceof class_1641
          || zombie instanceof class_1551) {
        return;
      }
      boolean mejorados = Dedsafio4Manager.isEnabled("dia4_zombies_mejorados");
      // With mejorados every zombie climbs. Otherwise a coin flip decides, so about half do.
      boolean climbing = mejorados || world.method_8409().method_43056();

      if (climbing) {
        zombie.method_5952(true);
        // Fire resistance goes exactly to the zombies that climb. Integer.MAX_VALUE duration keeps
        // the effect for the zombie's whole life. Amplifier 0 is level I, and the false flags hide
        // it visually.
        zombie.method_6092(new class_1293(class_1294.field_5918, Integer.MAX_VALUE, 0, false, false, false));
      }
    });
  }

  // En The Nether, cada 40 ticks puede aparecer un zombi cerca de cada jugador.
  private static void registerZombiesNether() {
    ServerTickEvents.END_WORLD_TICK.register(sw -> {
      if (!Dedsafio4Manager.isEnabled("dia5_zombies_nether")) return;
      if (!sw.method_27983().equals(class_1937.field_25180)) return;
      // Every 40 ticks with a 1-in-10 roll, which is about one zombie per player every 400 ticks.
      if (sw.method_8510() % 40 != 0) return;
      for (class_3222 p : sw.method_18456()) {
        if (sw.method_8409().method_43048(10) != 0) continue;
        int ox = sw.method_8409().method_39332(-24, 24);
        int oz = sw.method_8409().method_39332(-24, 24);
        class_2338 spawnPos = p.method_24515().method_10069(ox, 0, oz);
        spawnPos = findGroundPos(sw, spawnPos);
        if (spawnPos == null) continue;
        class_1642 z = class_1299.field_6051.method_5883(sw);
        if (z == null) continue;
        z.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0, 0);
        z.method_5943(sw, sw.method_8404(spawnPos), class_3730.field_16469, null, null);
        sw.method_30771(z);
      }
    });
  }

  // En The Nether aparecen blazes cerca de los jugadores.
  private static void registerBlazeNether() {
    ServerTickEvents.END_WORLD_TICK.register(sw -> {
      if (!Dedsafio4Manager.isEnabled("dia2_blazes_nether")) return;
      if (!sw.method_27983().equals(class_1937.field_25180)) return;
      // Same 60-tick step as the wither skeletons, so with both changes on, both spawners roll on
      // the same ticks.
      if (sw.method_8510() % 60 != 0) return;
      for (class_3222 p : sw.method_18456()) {
        if (sw.method_8409().method_43048(10) != 0) continue;
        int ox = sw.method_8409().method_39332(-24, 24);
        int oz = sw.method_8409().method_39332(-24, 24);
        class_2338 spawnPos = p.method_24515().method_10069(ox, 0, oz);
        spawnPos = findGroundPos(sw, spawnPos);
        if (spawnPos == null) continue;
        class_1545 b = class_1299.field_6099.method_5883(sw);
        if (b == null) continue;
        b.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0, 0);
        b.method_5943(sw, sw.method_8404(spawnPos), class_3730.field_16459, null, null);
        sw.method_30771(b);
      }
    });
  }

  // Zombis mejorados: resistencia al fuego permanente y espada encantada con nivel 5.
  private static void registerZombieMejorados() {
    ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
      if (!Dedsafio4Manager.isEnabled("dia4_zombies_mejorados")) {
        return;
      }
      if (!(entity instanceof class_1642 zombie)) {
        return;
      }
      if (zombie instanceof class_1641
          || zombie instanceof class_1551) {
        return;
      }

      // Applied on every load, so a zombie loaded again later gets the effect and a new sword that
      // replaces its main-hand item.
      zombie.method_6092(new class_1293(class_1294.field_5918, Integer.MAX_VALUE, 0, false, false, false));
      class_1799 sword = new class_1799(class_1802.field_8371);
      sword.method_7978(class_1893.field_9118, 5);
      zombie.method_5673(class_1304.field_6173, sword);
    });
  }

  // Magma letal: estar sobre o junto a un bloque de magma mata al jugador.
  private static void registerMagmaLethal() {
    ServerTickEvents.END_WORLD_TICK.register(sw -> {
      if (!Dedsafio4Manager.isEnabled("dia3_magma_letal")) return;
      for (class_3222 p : sw.method_18456()) {
        // Spectators and creative players are exempt.
        if (p.method_7325() || p.method_7337()) continue;
        class_2338 pos = p.method_24515();
        // The block at the player's feet and its six neighbours: below, above and the four
        // horizontal sides.
        for (class_2338 check : new class_2338[]{pos, pos.method_10074(), pos.method_10084(), pos.method_10095(), pos.method_10072(), pos.method_10078(), pos.method_10067()}) {
          if (sw.method_8320(check).method_27852(class_2246.field_10092)) {
            // Float.MAX_VALUE damage kills whatever the health. break makes it at most one hit per
            // player per tick.
            p.method_5643(sw.method_48963().method_48820(), Float.MAX_VALUE);
            break;
          }
        }
      }
    });
  }

  private static void registerBoggeds() {
    // De noche, fuera del Nether y del End, aparecen esqueletos marcados como bogged cerca de los jugadores.
    ServerTickEvents.END_WORLD_TICK.register(sw -> {
      if (!Dedsafio4Manager.isEnabled("dia5_bogged_noche")) return;
      // Skips the Nether and the End. Any other dimension qualifies.
      if (sw.method_27983().equals(class_1937.field_25180)) return;
      if (sw.method_27983().equals(class_1937.field_25181)) return;
      if (!sw.method_23886()) return;
      if (sw.method_8510() % 60 != 0) return;
      for (class_3222 p : sw.method_18456()) {
        // 1-in-8 per player every 60 ticks, with an offset of up to 20 blocks.
        if (sw.method_8409().method_43048(8) != 0) continue;
        int ox = sw.method_8409().method_39332(-20, 20);
        int oz = sw.method_8409().method_39332(-20, 20);
        class_2338 spawnPos = findGroundPos(sw, p.method_24515().method_10069(ox, 0, oz));
        if (spawnPos == null) continue;
        class_1613 bogged = class_1299.field_6137.method_5883(sw);
        if (bogged == null) continue;
        // The tag marks these skeletons as created by this change.
        bogged.method_5780("dedsafio4_bogged");
        bogged.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0, 0);
        bogged.method_5943(sw, sw.method_8404(spawnPos), class_3730.field_16459, null, null);
        sw.method_30771(bogged);
      }
    });
  }

  // De noche en el Overworld aparecen strays cerca de los jugadores.
  private static void registerStrays() {
    ServerTickEvents.END_WORLD_TICK.register(sw -> {
      if (!Dedsafio4Manager.isEnabled("dia5_stray_noche")) return;
      if (!sw.method_27983().equals(class_1937.field_25179)) return;
      if (!sw.method_23886()) return;
      if (sw.method_8510() % 60 != 0) return;
      for (class_3222 p : sw.method_18456()) {
        if (sw.method_8409().method_43048(8) != 0) continue;
        int ox = sw.method_8409().method_39332(-20, 20);
        int oz = sw.method_8409().method_39332(-20, 20);
        class_2338 spawnPos = findGroundPos(sw, p.method_24515().method_10069(ox, 0, oz));
        if (spawnPos == null) continue;
        class_1627 stray = class_1299.field_6098.method_5883(sw);
        if (stray == null) continue;
        stray.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0, 0);
        stray.method_5943(sw, sw.method_8404(spawnPos), class_3730.field_16459, null, null);
        sw.method_30771(stray);
      }
    });
  }

  // Si miras a la luna (mirando hacia arriba de noche sin un bloque encima), recibes daño mortal.
  // Tras la primera muerte el cambio se desactiva.
  private static void registerLunaMata() {
    ServerTickEvents.END_WORLD_TICK.register(sw -> {
      if (!Dedsafio4Manager.isEnabled("dia5_luna_mata")) return;
      if (!sw.method_27983().equals(class_1937.field_25179)) return;
      if (!sw.method_23886()) return;
      // Cada 5 ticks.
      if (sw.method_8510() % 5 != 0) return;
      for (class_3222 p : sw.method_18456()) {
        if (p.method_7325() || p.method_7337()) continue;
        float pitch = p.method_36455();
        // Pitch <= -40 (mirando hacia arriba)
        if (pitch > -40) continue;
        // ¿El bloque sobre el jugador deja ver el cielo?
        class_2338 eyePos = p.method_24515().method_10084();
        // Only the single block at head height is tested, not the column above it.
        if (sw.method_8320(eyePos).method_26225()) continue;
        // After the kill the change is switched off and the loop stops, so at most one player dies
        // from it.
        p.method_5643(sw.method_48963().method_48831(), Float.MAX_VALUE);
        Dedsafio4Manager.disableChange("dia5_luna_mata");
        break;
      }
    });
  }

  // Wardens adicionales cerca de los jugadores que están en el deep dark.
  private static void registerWardenDeepDark() {
    // Spawner periódico de wardens.
    ServerTickEvents.END_WORLD_TICK.register(sw -> {
      if (!Dedsafio4Manager.isEnabled("dia1_wardens_deep_dark")) return;
      if (!sw.method_27983().equals(class_1937.field_25179)) return;
      // Cada 300 ticks.
      if (sw.method_8510() % 300 != 0) return;
      // Spectators and creative players never trigger the spawn.
      for (class_3222 p : sw.method_18456()) {
        if (p.method_7325() || p.method_7337()) continue;
        // Comprobamos si está en el bioma deep_dark
        if (!sw.method_23753(p.method_24515()).method_40225(class_1972.field_37543)) continue;
        // 20% de probabilidad de un warden extra
        if (sw.method_8409().method_43048(5) != 0) continue;
        // Spawn cerca
        int ox = sw.method_8409().method_39332(-15, 15);
        int oz = sw.method_8409().method_39332(-15, 15);
        class_2338 spawnPos = p.method_24515().method_10069(ox, 0, oz);
        spawnPos = findGroundPos(sw, spawnPos);
        if (spawnPos == null) continue;
        // Confirmar que esa posición sigue en deep_dark
        if (!sw.method_23753(spawnPos).method_40225(class_1972.field_37543)) continue;
        class_7260 warden = class_1299.field_38095.method_5883(sw);
        if (warden == null) continue;
        warden.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0, 0);
        sw.method_30771(warden);
      }
    });
  }

  // Árboles sin brotes: los brotes que caen al suelo desaparecen al aparecer.
  private static void registerTreeSaplings() {
    ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
      if (!Dedsafio4Manager.isEnabled("dia1_arboles_sin_brotes")) {
        return;
      }
      if (entity instanceof class_1542 item && item.method_6983().method_31573(class_3489.field_15528)) {
        entity.method_31472();
      }
    });
  }

  // ─────────────────────────── Utilidad ───────────────────────────────────────────────────────
  private static class_2338 findGroundPos(class_3218 world, class_2338 around) {
    // Busca un bloque sólido con espacio libre encima, primero hacia arriba y luego hacia abajo.
    int topY = Math.min(world.method_31600(), around.method_10264() + 8);
    class_2338 check = new class_2338(around.method_10263(), topY, around.method_10260());
    // Up to 20 steps from that start.
    for (int dy = 0; dy < 20; dy++) {
      class_2338 top = check.method_10086(dy);
      class_2338 below = top.method_10086(1);
      if (world.method_8320(top).method_26212(world, top)
          && !world.method_8320(below).method_26212(world, below)) {
        return below;
      }
    }
    // Búsqueda hacia abajo
    for (int dy = 0; dy > -30; dy--) {
      class_2338 top = around.method_10086(dy - 1);
      class_2338 below = around.method_10086(dy);
      if (world.method_8320(top).method_26212(world, top) && !world.method_8320(below).method_26212(world, below)) {
        return below;
      }
    }
    // null when neither scan finds a spot. Every caller skips the spawn in that case.
    return null;
  }
}
