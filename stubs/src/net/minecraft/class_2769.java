// Stand-in for Minecraft's Property: a named block-state property and its values.
package net.minecraft;

import java.util.List;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String name() { return name; }

    public T defaultValue() { return values.get(0); }

    /**
     * Throws for an unknown value, whereas Minecraft's Property.parse returns an empty Optional.
     */
    public T parse(String value) {
        return values.stream().filter(v -> v.toString().equals(value)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No value " + value + " for " + name));
    }
}
