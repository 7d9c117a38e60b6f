// Stand-in for Fabric API's ServerLifecycleEvents: SERVER_STOPPED once the server has stopped.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric API's class also has SERVER_STARTING, SERVER_STARTED and SERVER_STOPPING.
 */
public final class ServerLifecycleEvents {

    public static final Event<ServerStopped> SERVER_STOPPED = EventFactory.createArrayBacked(ServerStopped.class, listeners -> server -> {
        for (ServerStopped listener : listeners) listener.onServerStopped(server);
    });

    @FunctionalInterface
    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
