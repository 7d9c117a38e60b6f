package org.example.worldcopiesme.config;

/**
 * The settings in {@code worldcopiesme.json}. Gson reads and writes the public fields as they
 * are; a field missing from the file keeps its default.
 */
public class ModConfig {
    public boolean enabled = true;
    public boolean copyBreaks = true;
    public boolean copyPlaces = true;
    public boolean copyFluids = true;
    public boolean copyInteractions = true;
    public boolean stampNewChunks = true;
    public boolean respectWorldBorder = true;
    public boolean dropItemsFromCopies = false;
    public boolean affectCreative = true;
    public boolean persistEdits = true;
    /** Above this many loaded chunks copies are queued, and each tick runs at most this many. */
    public int tickSpreadThreshold = 64;

    /** Throws on a value the code cannot use, so that ConfigManager.load keeps the previous settings. */
    public void validate() {
        if (tickSpreadThreshold < 0) {
            throw new IllegalArgumentException("tickSpreadThreshold must not be negative: " + tickSpreadThreshold);
        }
    }
}
