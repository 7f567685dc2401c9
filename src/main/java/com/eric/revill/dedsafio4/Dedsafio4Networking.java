package com.eric.revill.dedsafio4;

import net.minecraft.class_2960;

/**
 * Packet identifiers for this minigame. Client and server must use the same namespace and path for
 * a packet to be matched.
 */
public final class Dedsafio4Networking {
  /** Abre la UI del minijuego. */
  public static final class_2960 OPEN_MENU = new class_2960("revill", "dedsafio4_open_menu");

  /** Solicita aplicar un cambio de dificultad. */
  public static final class_2960 APPLY_CHANGE = new class_2960("revill", "dedsafio4_apply_change");

  /** Solicita abrir la ruleta personalizada. */
  public static final class_2960 CUSTOM_ROULETTE = new class_2960("revill", "dedsafio4_custom_roulette");

  /** Solicita iniciar el Momento Revill. */
  public static final class_2960 START_REVILL = new class_2960("revill", "dedsafio4_start_revill");

  /** Solicita detener el Momento Revill. */
  public static final class_2960 STOP_REVILL = new class_2960("revill", "dedsafio4_stop_revill");

  /** Animación de muerte. */
  public static final class_2960 DEATH_ANIMATION = new class_2960("revill", "dedsafio4_death_animation");

  /** Aviso de muerte de un jugador. */
  public static final class_2960 DEATH_NOTICE = new class_2960("revill", "dedsafio4_death_actionbar");

  /** Informa si la fusión mental está activa. */
  public static final class_2960 FUSION_TOGGLE = new class_2960("revill", "dedsafio4_fusion_toggle");

  /**
   * Holds constants only and is never instantiated.
   */
  private Dedsafio4Networking() {}
}
