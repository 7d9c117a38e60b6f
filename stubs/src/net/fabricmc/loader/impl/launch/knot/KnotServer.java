// Stand-in for Fabric Loader's server launcher: reads every fabric.mod.json on the class path,
// applies their mixin configs with the real Mixin library, then starts FabricLoaderImpl in KnotClassLoader.
package net.fabricmc.loader.impl.launch.knot;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.service.MixinService;

public final class KnotServer {
    /** The fabric.mod.json of every mod found, read by FabricLoaderImpl too. */
    public static final List<JsonObject> MODS = new ArrayList<>();

    /** {@code KnotServer [game folder]}: the game folder defaults to run/. */
    public static void main(String[] args) throws Exception {
        ClassLoader parent = KnotServer.class.getClassLoader();
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                MODS.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        MixinBootstrap.init();
        for (JsonObject mod : MODS) {
            if (!mod.has("mixins")) continue;
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        ClassLoader loader = ((MixinServiceKnot) MixinService.getService()).loader();
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("net.fabricmc.loader.impl.FabricLoaderImpl").getMethod("launch", String[].class).invoke(null, (Object) args);
    }
}
