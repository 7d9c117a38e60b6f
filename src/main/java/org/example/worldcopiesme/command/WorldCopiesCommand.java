/*
 * Builds the operator-only /worldcopies command tree, where a bare /worldcopies behaves like
 * status. Subcommands read or change the shared config held by ConfigManager, the per-level edit
 * maps, the loaded-chunk sets and the work queue, and they report back through the command source.
 * The result value is a count: clear returns the edits removed, restamp returns the jobs queued,
 * reload returns 1 or 0, and the rest return 1.
 */
package org.example.worldcopiesme.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.example.worldcopiesme.config.ConfigManager;
import org.example.worldcopiesme.config.ModConfig;
import org.example.worldcopiesme.persistence.EditMaps;
import org.example.worldcopiesme.tiling.LoadedChunks;
import org.example.worldcopiesme.tiling.TilingCore;
import org.example.worldcopiesme.tiling.WorkQueue;

/**
 * Operator commands:
 * <ul>
 *   <li>{@code /worldcopies toggle} — master switch (config saved)</li>
 *   <li>{@code /worldcopies clear} — forget all recorded edits in every dimension</li>
 *   <li>{@code /worldcopies restamp} — re-stamp every currently loaded chunk in
 *       every dimension that has recorded edits</li>
 *   <li>{@code /worldcopies reload} — reload {@code worldcopiesme.json}</li>
 *   <li>{@code /worldcopies status} — counts and current configuration</li>
 * </ul>
 */
public final class WorldCopiesCommand {

    private WorldCopiesCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The permission requirement sits on the root node, so every subcommand below it is gated
        // by the same check.
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("worldcopies")
            .requires(class_2170.method_71774(class_2170.field_31839))
            .executes(ctx -> status(ctx.getSource()));

        root.then(class_2170.method_9247("toggle").executes(ctx -> {
            ModConfig cfg = ConfigManager.get();
            cfg.enabled = !cfg.enabled;
            // Saving at once keeps the file in step, so a later reload does not undo the toggle.
            ConfigManager.save();
            feedback(ctx.getSource(), "WorldCopiesMe is now " + (cfg.enabled ? "ENABLED" : "DISABLED"));
            return 1;
        }));

        root.then(class_2170.method_9247("clear").executes(ctx -> {
            int total = 0;
            // Every server level is visited and the counts are summed. For example, 12 edits in
            // one dimension and 3 in another report and return 15.
            for (class_3218 level : ctx.getSource().method_9211().method_3738()) {
                total += EditMaps.clear(level);
            }
            feedback(ctx.getSource(),
                "Cleared " + total + " recorded edits across all dimensions (already-stamped blocks are NOT reverted)");
            return total;
        }));

        root.then(class_2170.method_9247("restamp").executes(ctx -> {
            ModConfig cfg = ConfigManager.get();
            int queued = 0;
            for (class_3218 level : ctx.getSource().method_9211().method_3738()) {
                // Levels with no recorded edits are skipped, which is the same empty check
                // ChunkHandler makes before it stamps a newly loaded chunk.
                if (EditMaps.get(level).isEmpty()) continue;
                for (class_1923 chunk : LoadedChunks.snapshot(level)) {
                    // This applies the same border test that ChunkHandler uses on chunk load, so
                    // restamp leaves out the chunks that a fresh load would skip.
                    if (cfg.respectWorldBorder && !level.method_8621().method_11951(chunk)) continue;
                    // The stamp does not run here: the job captures level and chunk, and
                    // WorkQueue.tick runs it later from the end-of-world-tick hook. For example,
                    // two dimensions with edits and 300 and 50 loaded chunks inside the border
                    // queue 350 jobs.
                    WorkQueue.enqueue(level, () -> TilingCore.stampChunk(level, chunk));
                    queued++;
                }
            }
            feedback(ctx.getSource(), "Queued restamping of " + queued + " loaded chunks (spread over the coming ticks)");
            return queued;
        }));

        root.then(class_2170.method_9247("reload").executes(ctx -> {
            boolean ok = ConfigManager.load();
            if (ok) {
                feedback(ctx.getSource(), "Config reloaded from worldcopiesme.json");
            } else {
                // ConfigManager.load has already logged the exception and kept the old config, so
                // only this short message is sent, without the feedback prefix.
                ctx.getSource().method_9213(class_2561.method_43470("Config reload failed — see server log; previous settings kept"));
            }
            return ok ? 1 : 0;
        }));

        root.then(class_2170.method_9247("status").executes(ctx -> status(ctx.getSource())));

        dispatcher.register(root);
    }

    private static int status(class_2168 source) {
        ModConfig cfg = ConfigManager.get();
        // The game version comes from Fabric's metadata for the "minecraft" mod container and
        // falls back to "unknown" if that container is absent.
        String mcVersion = FabricLoader.getInstance().getModContainer("minecraft")
            .map(mod -> mod.getMetadata().getVersion().getFriendlyString())
            .orElse("unknown");

        StringBuilder msg = new StringBuilder("WorldCopiesMe status (Minecraft " + mcVersion + "):");
        msg.append("\n  enabled: ").append(cfg.enabled);
        for (class_3218 level : source.method_9211().method_3738()) {
            msg.append("\n  ").append(level.method_27983().method_29177())
                .append(": ").append(EditMaps.get(level).size()).append(" recorded edits, ")
                .append(LoadedChunks.count(level)).append(" loaded chunks, ")
                .append(WorkQueue.pending(level)).append(" queued jobs");
        }
        msg.append("\n  copyBreaks: ").append(cfg.copyBreaks)
            .append("  copyPlaces: ").append(cfg.copyPlaces)
            .append("\n  copyFluids: ").append(cfg.copyFluids)
            .append("  copyInteractions: ").append(cfg.copyInteractions)
            .append("\n  stampNewChunks: ").append(cfg.stampNewChunks)
            .append("  respectWorldBorder: ").append(cfg.respectWorldBorder)
            .append("\n  dropItemsFromCopies: ").append(cfg.dropItemsFromCopies)
            .append("  affectCreative: ").append(cfg.affectCreative)
            .append("\n  persistEdits: ").append(cfg.persistEdits)
            .append("  tickSpreadThreshold: ").append(cfg.tickSpreadThreshold);

        String text = msg.toString();
        // The text is built once beforehand, so the supplier only wraps the finished string.
        // Status passes false as the second argument, where feedback() passes true.
        source.method_9226(() -> class_2561.method_43470(text), false);
        return 1;
    }

    private static void feedback(class_2168 source, String message) {
        source.method_9226(() -> class_2561.method_43470("[WorldCopiesMe] " + message), true);
    }
}
