package org.example.worldcopiesme;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;
import java.util.List;

/** Starts the stand-in server as ./start does, in a JVM of its own, and types console lines into it. */
final class Console {
    interface Step { void run() throws Exception; }

    static String run(Path gameDir, String... lines) throws Exception {
        return run(gameDir, () -> {}, lines);
    }

    /** {@code afterStart} runs once the mod is loaded, before the lines are typed; returns what the server printed. */
    static String run(Path gameDir, Step afterStart, String... lines) throws Exception {
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotServer", gameDir.toString())
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String printed = out.readLine() + "\n";
        afterStart.run();
        try (Writer in = server.outputWriter()) {
            in.write(String.join("\n", lines) + "\n");
        }
        for (String line; (line = out.readLine()) != null; ) printed += line + "\n";
        assertEquals(0, server.waitFor(), printed);
        return printed;
    }

    /** What the "block" lines printed. */
    static List<String> blocks(String printed) {
        return printed.lines().filter(line -> line.startsWith("minecraft:")).toList();
    }

    static void config(Path gameDir, String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/worldcopiesme.json"), json);
    }
}
