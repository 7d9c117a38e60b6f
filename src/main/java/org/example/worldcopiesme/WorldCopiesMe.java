/*
 * Wires the mod into the server at startup: the config is read from disk, and player breaks, block
 * uses and chunk load and unload events are routed to the event handlers. Each world's end-of-tick
 * hook first resolves the interactions queued during that tick and then advances the work queue.
 * When the server stops, the transient state held in static maps is dropped. The /worldcopies
 * command tree is registered through the command callback.
 */
package org.example.worldcopiesme;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

import org.example.worldcopiesme.command.WorldCopiesCommand;
import org.example.worldcopiesme.config.ConfigManager;
import org.example.worldcopiesme.events.BreakHandler;
import org.example.worldcopiesme.events.ChunkHandler;
import org.example.worldcopiesme.events.InteractionHandler;
import org.example.worldcopiesme.persistence.EditMaps;
import org.example.worldcopiesme.tiling.LoadedChunks;
import org.example.worldcopiesme.tiling.WorkQueue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point: loads the config and registers the event handlers, the
 * per-world tick hook and the {@code /worldcopies} command.
 */
public class WorldCopiesMe implements ModInitializer {

    public static final String MOD_ID = "worldcopiesme";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ConfigManager.load();

        // Breaks are recorded as they happen; interactions are checked at the
        // end of the world tick (see InteractionHandler).
        PlayerBlockBreakEvents.AFTER.register(BreakHandler::onBreak);
        UseBlockCallback.EVENT.register(InteractionHandler::onUseBlock);
        ServerChunkEvents.CHUNK_LOAD.register(ChunkHandler::onChunkLoad);
        ServerChunkEvents.CHUNK_UNLOAD.register(ChunkHandler::onChunkUnload);

        // The order matters within a world tick: snapshots taken by the use-block callback are
        // compared with the updated blocks before any queued stamping jobs run for that world.
        ServerTickEvents.END_WORLD_TICK.register(level -> {
            InteractionHandler.processPending(level);
            WorkQueue.tick(level);
        });

        // Static collections outlive one server run in the same JVM, so clearing them here keeps
        // queued jobs, chunk sets and pending interactions from leaking into the next run.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            WorkQueue.clearAll();
            LoadedChunks.clearAll();
            InteractionHandler.clearAll();
            EditMaps.clearAllTransient();
        });

        CommandRegistrationCallback.EVENT.register(
            (dispatcher, registryAccess, environment) -> WorldCopiesCommand.register(dispatcher));

        LOGGER.info("WorldCopiesMe initialised — the world is watching.");
    }
}
