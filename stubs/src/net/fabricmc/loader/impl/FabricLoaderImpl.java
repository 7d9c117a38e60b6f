// Stand-in for Fabric Loader: the mods that KnotServer found, the game folder, the main entrypoints.
package net.fabricmc.loader.impl;

import java.nio.file.Path;
import java.util.*;

import com.google.gson.*;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.*;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.impl.launch.knot.KnotServer;
import net.minecraft.server.*;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private Path gameDir;

    /** Runs inside KnotServer's class loader: calls each mod's "main" entrypoints, then starts the server. */
    public static void launch(String[] args) throws Exception {
        INSTANCE.gameDir = Main.gameDir(args);
        INSTANCE.mods.put("minecraft", new Mod(MinecraftServer.VERSION));
        for (JsonObject mod : KnotServer.MODS) INSTANCE.mods.put(mod.get("id").getAsString(), new Mod(mod.get("version").getAsString()));
        for (JsonObject mod : KnotServer.MODS) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("main")) continue;
            // Only plain class names work here; Fabric Loader also accepts method references and
            // adapter objects.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                Class<?> type = Class.forName(name.getAsString(), true, FabricLoaderImpl.class.getClassLoader());
                ((ModInitializer) type.getConstructor().newInstance()).onInitialize();
            }
        }
        Main.main(args);
    }

    /**
     * Unlike Fabric Loader, this stub does not create the folder when missing.
     */
    @Override
    public Path getConfigDir() { return gameDir.resolve("config"); }

    @Override
    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    private record Mod(String version) implements ModContainer, ModMetadata, Version {
        @Override public ModMetadata getMetadata() { return this; }
        @Override public Version getVersion() { return this; }
        @Override public String getFriendlyString() { return version; }
    }
}
