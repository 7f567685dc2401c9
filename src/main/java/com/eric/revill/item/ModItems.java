/*
 * Registers the mod's items and one item group under the dedsafio-4-mechanics namespace, all as
 * static fields, so first touching the class performs every registration in declaration order. The
 * four DEDITA variants are plain items, while the spawn egg and the stick use their own item
 * classes. The group lists those items plus class_1802.field_8288 and the mailbox item.
 * initialize() forces the class to load and also hooks the group's entry event.
 */
package com.eric.revill.item;

import com.eric.revill.entity.ModEntities;
import com.eric.revill.mail.ModMailBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {
    /**
     * Declared before NUTRITOTEM_GROUP_KEY and NUTRITOTEM_GROUP because static fields initialize
     * top to bottom; placed lower, it would still be null when they read it.
     */
    public static final class_2960 NUTRITOTEM_GROUP_ID = new class_2960("dedsafio-4-mechanics", "nutritotem_group");
    public static final class_5321<class_1761> NUTRITOTEM_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, NUTRITOTEM_GROUP_ID);
    /**
     * Each DEDITA variant is a bare class_1792 whose settings only call method_7889 with 99, so
     * the four differ only in their ID.
     */
    public static final class_1792 DEDITA = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("dedsafio-4-mechanics", "dedita"),
            new class_1792(new class_1792.class_1793().method_7889(99))
    );
    public static final class_1792 DEDITA_ROJA = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("dedsafio-4-mechanics", "dedita_roja"),
            new class_1792(new class_1792.class_1793().method_7889(99))
    );
    public static final class_1792 DEDITA_ROSA = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("dedsafio-4-mechanics", "dedita_rosa"),
            new class_1792(new class_1792.class_1793().method_7889(99))
    );
    public static final class_1792 DEDITA_VERDE = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("dedsafio-4-mechanics", "dedita_verde"),
            new class_1792(new class_1792.class_1793().method_7889(99))
    );
    /**
     * Reading ModEntities.CAJERO here initializes that class first, so the entity type exists
     * before the egg that spawns it. The two ints are the primary and secondary colors, 0x263238
     * and 0x52A7FF.
     */
    public static final class_1792 CAJERO_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("dedsafio-4-mechanics", "cajero_spawn_egg"),
            new CajeroSpawnEggItem(ModEntities.CAJERO, 0x263238, 0x52A7FF, new class_1792.class_1793())
    );

    public static final class_1792 PALITOMAGICO = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("dedsafio-4-mechanics", "palitomagico"),
            new MagicStickItem(new class_1792.class_1793())
    );

    /**
     * The entries lambda runs when the group's contents are built rather than at registration, so
     * ModMailBlocks.MAILBOX_ITEM and the item fields are read only then.
     */
    public static final class_1761 NUTRITOTEM_GROUP = class_2378.method_10230(class_7923.field_44687, NUTRITOTEM_GROUP_ID, FabricItemGroup.builder()
            .method_47320(() -> new class_1799(class_1802.field_8288))
            .method_47321(class_2561.method_43471("itemGroup.dedsafio-4-mechanics.nutritotem_group"))
            .method_47317((displayContext, entries) -> {
                entries.method_45421(class_1802.field_8288);
                entries.method_45421(DEDITA);
                entries.method_45421(DEDITA_ROJA);
                entries.method_45421(DEDITA_ROSA);
                entries.method_45421(DEDITA_VERDE);
                entries.method_45421(CAJERO_SPAWN_EGG);
                entries.method_45421(PALITOMAGICO);
                entries.method_45421(ModMailBlocks.MAILBOX_ITEM);
            })
            .method_47324());

    /**
     * Not instantiable, because all state is static.
     */
    private ModItems() {
    }

    /**
     * Calling this loads the class and runs every registration above. It then adds a listener that
     * appends the same eight stacks, in the same order, whenever entries for NUTRITOTEM_GROUP_KEY
     * are modified.
     */
    public static void initialize() {
        ItemGroupEvents.modifyEntriesEvent(NUTRITOTEM_GROUP_KEY).register(entries -> {
            entries.method_45421(class_1802.field_8288);
            entries.method_45421(DEDITA);
            entries.method_45421(DEDITA_ROJA);
            entries.method_45421(DEDITA_ROSA);
            entries.method_45421(DEDITA_VERDE);
            entries.method_45421(CAJERO_SPAWN_EGG);
            entries.method_45421(PALITOMAGICO);
            entries.method_45421(ModMailBlocks.MAILBOX_ITEM);
        });
    }
}
