// Stand-in for Minecraft's server main: starts the server in a game folder and runs the
// console's lines until "stop" or the end of the input.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.*;

public final class Main {

    /** The game folder: the first argument, else run/. */
    public static Path gameDir(String[] args) { return Path.of(args.length > 0 ? args[0] : "run"); }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(gameDir(args));
        // One player exists from the start, in the overworld, whereas a real server has no player
        // until one joins.
        class_1657 player = new class_1657(server.world("overworld"));
        System.out.println("Server started in " + gameDir(args));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // "stop" ends this loop directly instead of going through the command dispatcher, as the
        // real server's stop command does.
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            try {
                String out = run(server, player, line.strip());
                if (!out.isEmpty()) System.out.println(out);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
        System.out.println("Server stopped");
    }

    /** Runs one line; returns what to print. */
    private static String run(MinecraftServer server, class_1657 player, String line) {
        String[] words = line.split("\\s+");
        class_3218 world = player.world;
        class_2338 pos = words.length > 3 ? new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])) : null;
        switch (words[0]) {
            case "load", "unload" -> {
                class_2818 chunk = new class_2818(new class_1923(Integer.parseInt(words[1]), Integer.parseInt(words[2])));
                if (words[0].equals("load")) ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, chunk);
                else ServerChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(world, chunk);
                return words[0] + "ed chunk " + words[1] + " " + words[2];
            }
            case "place" -> {
                class_1269 result = new class_1747(class_2246.byId(words[4])).method_7712(new class_1750(world, player, pos));
                return result.method_23665() ? "placed " + world.method_8320(pos) : "cannot place at " + pos;
            }
            case "bucket" -> {
                if (!(class_2246.byId(words[4]) instanceof class_2404 fluid)) throw new IllegalArgumentException("Not a fluid: " + words[4]);
                return new class_1755(fluid).method_7731(player, world, pos, new class_3965(pos)) ? "poured " + fluid.id() : "cannot pour at " + pos;
            }
            case "break" -> {
                class_2680 state = world.method_8320(pos);
                class_2338 other = state.otherHalf(world, pos);
                if (other != null) world.method_8652(other, class_2246.field_10124.method_9564(), 3);
                if (!world.method_8652(pos, class_2246.field_10124.method_9564(), 3)) return "nothing to break at " + pos;
                // The block entity argument is always null here, whereas Fabric passes the broken
                // block's entity when it had one.
                PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
                return "broke " + state;
            }
            case "use" -> {
                if (UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(pos)) == class_1269.field_5811) {
                    world.method_8320(pos).method_26204().onUse(world, pos, world.method_8320(pos));
                }
                return "used " + world.method_8320(pos);
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) server.tick();
                return "ticked " + ticks;
            }
            case "block" -> { return world.method_8320(pos).toString(); }
            case "gamemode" -> {
                player.gameMode = words[1];
                return "game mode " + words[1];
            }
            case "dimension" -> {
                player.world = server.world(words[1]);
                return "the player is in " + player.world.method_27983().method_29177();
            }
            case "border" -> {
                world.method_8621().setSize(Double.parseDouble(words[1]));
                return "world border " + words[1] + " wide";
            }
            case "op", "deop" -> {
                // op grants level 2, while a real server's op-permission-level defaults to 4.
                player.permissionLevel = words[0].equals("op") ? 2 : 0;
                return "permission level " + player.permissionLevel;
            }
            default -> {
                boolean asPlayer = line.startsWith("/");
                if (!line.isEmpty()) server.execute(new class_2168(server, asPlayer ? player.permissionLevel : 4), asPlayer ? line.substring(1) : line);
                return "";
            }
        }
    }
}
