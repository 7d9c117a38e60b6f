/*
 * Checks the settings and edge cases that copying depends on, starting a fresh server per scenario
 * through Console.run and comparing the block states it prints. Several tests run twice on the
 * same folder and rewrite the config between runs, so that each run reads different settings.
 */
package org.example.worldcopiesme;

import static org.example.worldcopiesme.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that the jobs rest on. */
class RulesTest {
    @TempDir Path dir;

    private static final String STONE = "minecraft:stone", AIR = "minecraft:air", WATER = "minecraft:water";
    /**
     * Places stone at 3 70 5 and pours water at 4 70 5 in chunk 0, then reads both spots one chunk
     * east (x + 16). The two printed states show which kind of edit was copied.
     */
    private static final String[] PLACE_AND_POUR = {"load 0 0", "load 1 0", "place 3 70 5 stone", "bucket 4 70 5 water", "block 19 70 5", "block 20 70 5"};

    @Test
    void theMasterSwitchStopsEverythingAndACopySwitchOnlyItsKind() throws Exception {
        config(dir, "{\"enabled\": false}");
        // With enabled false neither edit is copied; with only copyPlaces false the water still
        // is.
        assertEquals(List.of(AIR, AIR), blocks(run(dir, PLACE_AND_POUR)));
        config(dir, "{\"copyPlaces\": false}");
        assertEquals(List.of(AIR, WATER), blocks(run(dir, PLACE_AND_POUR)));
    }

    @Test
    void creativePlayersOnlyWithAffectCreativeAndSpectatorsNever() throws Exception {
        // The lever placed in creative is copied, since affectCreative defaults to true. The use
        // done in spectator is not copied, so 18 70 2 stays unpowered while the original at 2 70 2
        // is powered.
        assertEquals(List.of("minecraft:lever[powered=false]", "minecraft:lever[powered=true]"), blocks(run(dir, "load 0 0", "load 1 0",
            "gamemode creative", "place 2 70 2 lever", "gamemode spectator", "use 2 70 2", "tick", "block 18 70 2", "block 2 70 2")));
        config(dir, "{\"affectCreative\": false}");
        // With affectCreative false the creative place is skipped, but the bucket poured in
        // survival is still copied.
        assertEquals(List.of(AIR, WATER), blocks(run(dir, "load 0 0", "load 1 0", "gamemode creative", "place 3 70 5 stone",
            "gamemode survival", "bucket 4 70 5 water", "block 19 70 5", "block 20 70 5")));
    }

    @Test
    void copiesLeaveChunksOutsideTheWorldBorderAlone() throws Exception {
        // Only chunk 1 (x 19) may get the stone. Chunks 2 and 3 at x 35 and 51 must stay air,
        // including chunk 3, which loads after the place and is stamped on the tick.
        assertEquals(List.of(STONE, AIR, AIR), blocks(run(dir, "border 40", "load 0 0", "load 1 0", "load 2 0", "place 3 70 5 stone",
            "load 3 0", "tick", "block 19 70 5", "block 35 70 5", "block 51 70 5")));
    }

    @Test
    void dropItemsFromCopiesBreaksTheCopiesWithDrops() throws Exception {
        config(dir, "{\"dropItemsFromCopies\": true}");
        // The copy at 19 70 5 must report its own drop.
        assertTrue(run(dir, "load 0 0", "load 1 0", "place 3 70 5 stone", "break 3 70 5").contains("dropped minecraft:stone at 19 70 5"));
    }

    @Test
    void eachDimensionKeepsItsOwnEditsAndChunks() throws Exception {
        // The nether's chunk 2 loads after the overworld edit and must not be stamped with it, so
        // 35 70 5 stays air; each dimension reports its own two loaded chunks.
        String out = run(dir, "load 0 0", "load 1 0", "place 3 70 5 stone", "dimension the_nether", "load 0 0", "load 2 0", "tick",
            "block 35 70 5", "worldcopies");
        assertEquals(List.of(AIR), blocks(out));
        assertTrue(out.contains("minecraft:overworld: 1 recorded edits, 2 loaded chunks") && out.contains("minecraft:the_nether: 0 recorded edits, 2 loaded chunks"));
    }

    @Test
    void placingWhereABlockStandsRecordsNothing() throws Exception {
        // Copying is off for the first place, which only puts stone at 5 70 5; with copying back
        // on, the dirt place on that spot fails and must not be recorded.
        String out = run(dir, "worldcopies toggle", "place 5 70 5 stone", "worldcopies toggle", "place 5 70 5 dirt", "worldcopies");
        assertTrue(out.contains("cannot place at 5 70 5") && out.contains("minecraft:overworld: 0 recorded edits"));
    }

    @Test
    void aFailedReloadKeepsThePreviousSettings() throws Exception {
        // Two broken files: JSON cut off mid-value, and a negative threshold that
        // ModConfig.validate rejects. In both cases copyPlaces false must not take effect, so the
        // stone is still copied.
        for (String broken : new String[] {"{\"copyPlaces\": fal", "{\"copyPlaces\": false, \"tickSpreadThreshold\": -1}"}) {
            String out = run(dir, () -> config(dir, broken), "worldcopies reload", "load 0 0", "load 1 0", "place 3 70 5 stone", "block 19 70 5");
            assertTrue(out.contains("error: Config reload failed"), out);
            assertEquals(List.of(STONE), blocks(out));
        }
    }

    @Test
    void withoutPersistEditsTheEditsAreGoneAfterARestart() throws Exception {
        // As in the restart job, but with persistEdits off, so chunk 2 must stay air at x 35.
        config(dir, "{\"persistEdits\": false}");
        run(dir, "load 0 0", "place 3 70 5 stone");
        assertEquals(List.of(AIR), blocks(run(dir, "load 2 0", "tick", "block 35 70 5")));
    }
}
