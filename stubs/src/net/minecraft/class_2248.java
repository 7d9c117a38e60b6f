// Stand-in for Minecraft's Block: its id, properties and tags, and its own use.
package net.minecraft;

import java.util.*;

public class class_2248 {
    private final class_2960 id;
    private final List<class_2769<?>> properties;
    private final Set<class_6862<class_2248>> tags;
    private final class_2680 defaultState;

    public class_2248(String id, Set<class_6862<class_2248>> tags, class_2769<?>... properties) {
        this.id = class_2960.parse(id);
        this.tags = tags;
        this.properties = List.of(properties);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) values.put(property, property.defaultValue());
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() { return defaultState; }

    public class_2960 id() { return id; }

    public List<class_2769<?>> properties() { return properties; }

    public boolean isIn(class_6862<class_2248> tag) { return tags.contains(tag); }

    /** A door (both halves), trapdoor or fence gate toggles open, a button or lever powered; false if nothing happens. */
    public boolean onUse(class_1937 world, class_2338 pos, class_2680 state) {
        class_2769<Boolean> toggled = state.method_28498(class_2741.OPEN) ? class_2741.OPEN
            : state.method_28498(class_2741.POWERED) ? class_2741.POWERED : null;
        if (toggled == null) return false;
        boolean value = !state.method_11654(toggled);
        world.method_8652(pos, state.with(toggled, value), 3);
        class_2338 other = state.otherHalf(world, pos);
        if (other != null) world.method_8652(other, world.method_8320(other).with(toggled, value), 3);
        return true;
    }
}
