// Stand-in for Minecraft's dedicated server: two worlds, the command tree, ticks and the stop.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.*;

public class MinecraftServer {
    public static final String VERSION = "1.21.8";

    private final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** The worlds keep their saved data under {@code gameDir}/world/<dimension>/data/. */
    public MinecraftServer(Path gameDir) {
        // Only these two worlds exist; a real server also has the_end.
        addWorld(gameDir, "overworld", -64, 319);
        addWorld(gameDir, "the_nether", 0, 255);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
    }

    private void addWorld(Path gameDir, String name, int bottomY, int topY) {
        class_2960 id = class_2960.parse(name);
        worlds.put(id.toString(), new class_3218(new class_5321<>(id), bottomY, topY, gameDir.resolve("world").resolve(name).resolve("data")));
    }

    public Iterable<class_3218> method_3738() { return worlds.values(); }

    public class_3218 world(String name) {
        class_3218 world = worlds.get(class_2960.parse(name).toString());
        if (world == null) throw new IllegalArgumentException("No dimension " + name);
        return world;
    }

    public void tick() {
        // Only END_WORLD_TICK fires; the start and server-level tick events never do.
        for (class_3218 world : worlds.values()) ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
    }

    public void execute(class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    /** Saves the worlds' dirty saved data, then fires SERVER_STOPPED. */
    public void stop() {
        // No SERVER_STOPPING event fires before the save.
        for (class_3218 world : worlds.values()) world.method_17983().save();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
