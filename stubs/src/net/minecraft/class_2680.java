// Stand-in for Minecraft's BlockState: a block and its property values; equal states are equal.
package net.minecraft;

import java.util.*;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public final class class_2680 {
    /** {"Name": "minecraft:oak_door", "Properties": {"half": "lower", "open": "false"}} */
    public static final Codec<class_2680> field_24734 = Codec.of(state -> {
        JsonObject json = new JsonObject(), properties = new JsonObject();
        json.addProperty("Name", state.block.id().toString());
        state.values.forEach((property, value) -> properties.addProperty(property.name(), value.toString()));
        json.add("Properties", properties);
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject(), properties = json.getAsJsonObject("Properties");
        class_2248 block = class_2246.byId(json.get("Name").getAsString());
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>(block.method_9564().values);
        for (class_2769<?> p : block.properties()) if (properties.has(p.name())) values.put(p, p.parse(properties.get(p.name()).getAsString()));
        return new class_2680(block, values);
    });

    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }

    public boolean method_26215() { return block == class_2246.field_10124; }

    public boolean method_26164(class_6862<class_2248> tag) { return block.isIn(tag); }

    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(block.id() + " has no property " + property.name());
        return (T) values.get(property);
    }

    public <T extends Comparable<T>> class_2680 with(class_2769<T> property, T value) {
        method_11654(property); // throws for a property that the block lacks
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Each call makes a new object, so states must be compared with equals, whereas
        // Minecraft's with() returns a shared, interned state.
        return new class_2680(block, changed);
    }

    /** Where the other half of this two-block-high block stands in {@code world}, or null if it is not there. */
    public class_2338 otherHalf(class_1937 world, class_2338 pos) {
        if (!method_28498(class_2741.field_12533)) return null;
        class_2338 other = method_11654(class_2741.field_12533) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        return world.method_8320(other).method_26204() == block ? other : null;
    }

    @Override
    public boolean equals(Object other) { return other instanceof class_2680 state && state.block == block && state.values.equals(values); }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    /** For example minecraft:oak_door[half=lower,open=false]. */
    @Override
    public String toString() {
        // Leaves out the Block{...} wrapper that Minecraft's BlockState puts round the id.
        return block.id() + (values.isEmpty() ? "" : values.entrySet().stream()
            .map(e -> e.getKey().name() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]")));
    }
}
