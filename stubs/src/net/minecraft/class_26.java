// Stand-in for Minecraft's PersistentStateManager: one saved-data object per type, read from
// data/<id>.json through the type's codec or made by its factory; dirty ones are written back when the world saves.
package net.minecraft;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import com.google.gson.JsonParser;

public class class_26 {
    private final Path dir;
    private final Map<class_10741<?>, class_18> states = new LinkedHashMap<>();

    public class_26(Path dir) { this.dir = dir; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) states.computeIfAbsent(type, t -> {
            // Saved data is JSON in <id>.json here, whereas Minecraft keeps it as compressed NBT
            // in <id>.dat and runs it through the data fixer.
            Path file = dir.resolve(type.id() + ".json");
            if (Files.notExists(file)) return type.constructor().get();
            try (Reader reader = Files.newBufferedReader(file)) {
                return type.codec().decode(JsonParser.parseReader(reader));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() {
        states.forEach((type, state) -> {
            if (state.takeDirty()) write(type, state);
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends class_18> void write(class_10741<T> type, class_18 state) {
        try {
            Files.createDirectories(dir);
            try (Writer writer = Files.newBufferedWriter(dir.resolve(type.id() + ".json"))) {
                writer.write(type.codec().encode((T) state).toString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
