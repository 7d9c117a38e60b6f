/*
 * Holds one current ModConfig in a static field and mirrors it to worldcopiesme.json. load either
 * writes the defaults when the file is missing, or parses, validates and swaps in the file's
 * values and then writes them back. Both methods are synchronized on the class, and load's nested
 * save re-enters that lock.
 */
package org.example.worldcopiesme.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.example.worldcopiesme.WorldCopiesMe;

/**
 * Loads and saves {@code worldcopiesme.json} in the Fabric config directory.
 */
public final class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The field starts as defaults, so get() returns usable settings before load runs or when
     * every load fails.
     */
    private static ModConfig config = new ModConfig();

    private ConfigManager() {}

    public static ModConfig get() {
        return config;
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("worldcopiesme.json");
    }

    /**
     * (Re)load the config from disk, creating the file on first run.
     * @return false if loading failed (previous settings kept)
     */
    public static synchronized boolean load() {
        Path p = path();
        try {
            if (Files.notExists(p)) {
                save();
                WorldCopiesMe.LOGGER.info("Created default config at {}", p);
                return true;
            }
            try (Reader reader = Files.newBufferedReader(p)) {
                // Gson yields null for an empty file, and in that case the current config stays
                // active.
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                if (loaded != null) {
                    // Validation runs before the swap, so if it throws, the catch block returns
                    // false and the old object stays active.
                    loaded.validate();
                    config = loaded;
                }
            }
            // save only logs its own failures, so load still returns true when this write-back
            // fails.
            save(); // write the current settings back to the file
            return true;
        } catch (Exception e) {
            WorldCopiesMe.LOGGER.error("Failed to load {} — keeping previous settings", p, e);
            return false;
        }
    }

    public static synchronized void save() {
        Path p = path();
        try {
            Files.createDirectories(p.getParent());
            try (Writer writer = Files.newBufferedWriter(p)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception e) {
            WorldCopiesMe.LOGGER.error("Failed to save {}", p, e);
        }
    }
}
