/*
 * Runs one scenario per test: Console.run starts a server on the test's own folder and types the
 * given console lines. Each test then checks either the block states that Console.blocks picks
 * out, in the order they were printed, or single lines of the printed output. Most scenarios edit
 * chunk 0 and read the same spot one chunk (16 blocks) further east, so 3 70 5 becomes 19 70 5 in
 * chunk 1 and 35 70 5 in chunk 2. Restart scenarios call run twice on the same folder. The last
 * test instead runs two servers inside this JVM through inThisProcess.
 */
package org.example.worldcopiesme;

import static org.example.worldcopiesme.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import net.fabricmc.loader.impl.launch.knot.KnotServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of shared/jobs.md, each typed into the stand-in server's console. */
class JobsTest {
    /**
     * JUnit gives each test a fresh empty folder as the game folder, so config files and saved
     * edits do not carry over between tests; within one test it is reused, so a second run sees
     * what the first one wrote.
     */
    @TempDir Path dir;

    private static final String STONE = "minecraft:stone", AIR = "minecraft:air";

    @Test
    void startWritesTheDefaultConfigAndReadsItLater() throws Exception {
        // The first run types nothing, yet it must leave a config file holding the default
        // threshold of 64 from ModConfig.
        run(dir);
        Path file = dir.resolve("config/worldcopiesme.json");
        assertTrue(Files.readString(file).contains("\"tickSpreadThreshold\": 64"));
        // A file with a single key; the bare "worldcopies" command of the second run must print
        // the value 7 read back from it.
        Files.writeString(file, "{\"tickSpreadThreshold\": 7}");
        assertTrue(run(dir, "worldcopies").contains("tickSpreadThreshold: 7"));
    }

    @Test
    void breakingEitherHalfOfADoorClearsBothInTheCopies() throws Exception {
        // The door placed at y 70 fills 70 and 71, so its copy at x 0 + 16 = 16 shows the upper
        // half at 71; breaking only the upper original at 71 must then clear both copied halves.
        String out = run(dir, "load 0 0", "load 1 0", "place 0 70 0 oak_door", "block 16 71 0", "break 0 71 0", "block 16 70 0", "block 16 71 0");
        assertEquals(List.of("minecraft:oak_door[half=upper,open=false]", AIR, AIR), blocks(out));
        // dropItemsFromCopies defaults to false, so no "dropped" line may appear.
        assertFalse(out.contains("dropped"));
    }

    @Test
    void placingADoorCopiesBothHalves() throws Exception {
        // Both halves are expected at x 3 + 16 = 19, one at y 70 and one at y 71.
        assertEquals(List.of("minecraft:oak_door[half=lower,open=false]", "minecraft:oak_door[half=upper,open=false]"),
            blocks(run(dir, "load 0 0", "load 1 0", "place 3 70 5 oak_door", "block 19 70 5", "block 19 71 5")));
    }

    @Test
    void pouringABucketIsCopied() throws Exception {
        // No tick is typed, so the lava must reach 17 70 1 as soon as it is poured.
        assertEquals(List.of("minecraft:lava"), blocks(run(dir, "load 0 0", "load 1 0", "bucket 1 70 1 lava", "block 17 70 1")));
    }

    @Test
    void aUseIsCopiedAtTheEndOfTheTick() throws Exception {
        // The lever copy must still read powered=false right after the use, and powered=true only
        // once the tick line has run.
        assertEquals(List.of("minecraft:lever[powered=false]", "minecraft:lever[powered=true]"),
            blocks(run(dir, "load 0 0", "load 1 0", "place 2 70 2 lever", "use 2 70 2", "block 18 70 2", "tick", "block 18 70 2")));
    }

    @Test
    void aLoadedChunkIsStampedOnTheNextTickAndAnUnloadedOneIsLeftAlone() throws Exception {
        // Chunk 1 loads after the stone was placed, so 19 70 5 reads air until the tick stamps it.
        // After unload 1 0, the new stone at 4 70 5 must not show at 20 70 5.
        assertEquals(List.of(AIR, STONE, AIR), blocks(run(dir, "load 0 0", "place 3 70 5 stone", "load 1 0", "block 19 70 5", "tick",
            "block 19 70 5", "unload 1 0", "place 4 70 5 stone", "block 20 70 5")));
    }

    @Test
    void aboveTheThresholdCopiesAreSpreadOverTicks() throws Exception {
        // A threshold of 1 with four loaded chunks puts copies on the queue at one chunk a tick.
        // The first tick fills chunk 1 (x 19) but not chunk 2 (x 35). Chunk 2 is then unloaded
        // before its turn and stays air, while chunk 3 (x 51) has the stone after two more ticks.
        config(dir, "{\"tickSpreadThreshold\": 1}");
        assertEquals(List.of(AIR, AIR, STONE, AIR, AIR, STONE), blocks(run(dir, "load 0 0", "load 1 0", "load 2 0", "load 3 0",
            "place 3 70 5 stone", "block 19 70 5", "block 35 70 5", "tick", "block 19 70 5", "block 35 70 5", "unload 2 0", "tick",
            "tick", "block 35 70 5", "block 51 70 5")));
    }

    @Test
    void editsAreSavedWithTheWorldAndStampAfterARestart() throws Exception {
        // The first server records the edit and stops. persistEdits defaults to true, so the
        // second server, in the same folder, must stamp the edit into chunk 2 (x 3 + 32 = 35) on
        // its first tick.
        run(dir, "load 0 0", "place 3 70 5 stone");
        assertEquals(List.of(STONE), blocks(run(dir, "load 2 0", "tick", "block 35 70 5")));
    }

    @Test
    void statusIsForOperatorsAndCountsEachDimension() throws Exception {
        // The status subcommand is typed before op and must be refused as unknown; the bare
        // /worldcopies typed after op must list each dimension.
        String out = run(dir, "load 0 0", "load 1 0", "load 2 0", "place 3 70 5 stone", "/worldcopies status", "op", "/worldcopies");
        assertTrue(out.contains("error: Unknown or incomplete command: worldcopies status"));
        // Three chunks loaded and one stone placed; 0 queued jobs, since 3 loaded chunks is not
        // above the default threshold of 64.
        assertTrue(out.contains("minecraft:overworld: 1 recorded edits, 3 loaded chunks, 0 queued jobs"), out);
        assertTrue(out.contains("minecraft:the_nether: 0 recorded edits") && out.contains("persistEdits: true  tickSpreadThreshold: 64"));
    }

    @Test
    void toggleSwitchesCopyingOffAndSavesTheConfig() throws Exception {
        // Toggle runs first, so the later place is not copied and 19 70 5 stays air; the new
        // switch must also be saved to the config file.
        String out = run(dir, "worldcopies toggle", "load 0 0", "load 1 0", "place 3 70 5 stone", "block 19 70 5");
        assertTrue(out.contains("[WorldCopiesMe] WorldCopiesMe is now DISABLED"));
        assertEquals(List.of(AIR), blocks(out));
        assertTrue(Files.readString(dir.resolve("config/worldcopiesme.json")).contains("\"enabled\": false"));
    }

    @Test
    void clearForgetsTheEditsOfEveryDimension() throws Exception {
        // Three stones placed over two dimensions give the count 3. After clear, the nether's
        // chunk 1, stamped on the next tick, must not get the stone from 1 70 1, so 17 70 1 reads
        // air.
        String out = run(dir, "load 0 0", "place 3 70 5 stone", "place 4 70 5 stone", "dimension the_nether", "load 0 0",
            "place 1 70 1 stone", "worldcopies clear", "load 1 0", "tick", "block 17 70 1");
        assertTrue(out.contains("Cleared 3 recorded edits across all dimensions"));
        assertEquals(List.of(AIR), blocks(out));
    }

    @Test
    void restampQueuesEveryLoadedChunk() throws Exception {
        // With stampNewChunks off, the tick does not stamp chunk 1 even though it loaded after the
        // edit. Restamp queues both loaded chunks (0 and 1), and the next tick fills 19 70 5.
        config(dir, "{\"stampNewChunks\": false}");
        String out = run(dir, "load 0 0", "place 3 70 5 stone", "load 1 0", "tick", "block 19 70 5", "worldcopies restamp", "tick", "block 19 70 5");
        assertTrue(out.contains("Queued restamping of 2 loaded chunks"));
        assertEquals(List.of(AIR, STONE), blocks(out));
    }

    @Test
    void reloadRereadsTheConfig() throws Exception {
        // The config is written after start-up, while the server waits for its input, so only the
        // typed reload can pick up copyPlaces false.
        String out = run(dir, () -> config(dir, "{\"copyPlaces\": false}"),
            "worldcopies reload", "load 0 0", "load 1 0", "place 3 70 5 stone", "block 19 70 5");
        assertTrue(out.contains("Config reloaded from worldcopiesme.json"));
        assertEquals(List.of(AIR), blocks(out));
    }

    @Test
    void stopEmptiesTheInMemoryStateForTheNextServerOfTheProcess() throws Exception {
        // No persisted edits and a threshold of 0, so with two loaded chunks every copy is queued;
        // the first status therefore shows 1 queued job for the one edit.
        config(dir, "{\"persistEdits\": false, \"tickSpreadThreshold\": 0}");
        // The first server leaves its own class loader as the thread's context loader (read back
        // as game below); the finally puts the test's loader back for the tests that follow.
        ClassLoader testLoader = Thread.currentThread().getContextClassLoader();
        try {
            String first = inThisProcess(() -> KnotServer.main(new String[] {dir.toString()}), "load 0 0", "load 1 0", "place 3 70 5 stone", "worldcopies");
            assertTrue(first.contains("minecraft:overworld: 1 recorded edits, 2 loaded chunks, 1 queued jobs"), first);
            ClassLoader game = Thread.currentThread().getContextClassLoader();
            // The second server is started by reflection through the loader left by the first, so
            // it shares the mod classes already loaded. Its status must show empty state after the
            // first server stopped.
            String second = inThisProcess(() -> game.loadClass("net.minecraft.server.Main").getMethod("main", String[].class)
                .invoke(null, (Object) new String[] {dir.toString()}), "worldcopies");
            assertTrue(second.contains("minecraft:overworld: 0 recorded edits, 0 loaded chunks, 0 queued jobs"), second);
        } finally {
            Thread.currentThread().setContextClassLoader(testLoader);
        }
    }

    /**
     * Swaps System.in for the joined lines and System.out for an autoflushing buffer, runs the
     * server, and restores both streams even if it throws; returns all that was printed.
     */
    private static String inThisProcess(Console.Step server, String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            server.run();
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString();
    }
}
