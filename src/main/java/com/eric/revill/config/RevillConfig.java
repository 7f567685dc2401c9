/*
 * Holds the mod's settings as public fields with defaults and maps them to revill.json in the
 * Fabric config directory through a pretty-printing Gson. load creates the file from defaults when
 * it is absent, otherwise parses it and writes it back, and replaces it with defaults when reading
 * or parsing fails. save writes the current field values.
 */
package com.eric.revill.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class RevillConfig {
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("revill.json");

    public boolean enabled = true;
    /**
     * Ten minutes, i.e. 600 seconds.
     */
    public int durationSeconds = 10 * 60;
    public boolean affectsOverworld = true;
    public boolean affectsAllDimensions = false;
    public List<String> affectedDimensions = new ArrayList<>();

    public boolean announcementEnabled = true;
    public int announcementDurationSeconds = 10;
    public boolean announcementFlashEnabled = true;
    public boolean announcementFlashLoop = true;
    public double announcementFlashSpeed = 1.5d;

    public boolean skyEnabled = true;

    public boolean meteoritesEnabled = true;
    public int meteoritesMaxActive = 20;
    public int meteoritesMinHeight = 80;
    public int meteoritesMaxHeight = 180;
    public boolean meteoritesCreateExplosion = true;
    public double meteoritesExplosionPower = 6.0d;
    public boolean meteoritesDamagePlayers = true;
    public boolean meteoritesDestroyBlocks = false;
    public int meteoritesCraterRadius = 12;

    public boolean bunkerRequired = true;

    /**
     * Gson builds the object with the no-arg constructor, so any field missing from the JSON keeps
     * its initializer value. Saving right after a successful parse therefore writes those missing
     * keys back into the file.
     */
    public static RevillConfig load() {
        if (!Files.exists(CONFIG_PATH)) {
            RevillConfig config = new RevillConfig();
            config.save();
            return config;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            RevillConfig config = GSON.fromJson(reader, RevillConfig.class);
            // fromJson returns null for an empty file, in which case the defaults are used.
            if (config == null) {
                config = new RevillConfig();
            }
            config.save();
            return config;
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            // When reading or parsing fails, the existing file is overwritten with defaults.
            RevillConfig config = new RevillConfig();
            config.save();
            return config;
        }
    }

    /**
     * Creates the parent directory first so the first save works. IOExceptions are printed and
     * swallowed, so callers never learn that a write failed.
     */
    public void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
