// Stand-in for Minecraft's DoubleBlockHalf: field_12609 is the upper half, field_12607 the lower.
package net.minecraft;

public enum class_2756 {
    field_12607, field_12609;

    @Override
    public String toString() { return this == field_12609 ? "upper" : "lower"; }
}
