// Stand-in for Minecraft's CommandManager.
package net.minecraft;

import java.util.function.Predicate;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class class_2170 {
    /** The game-master permission level. */
    public static final int field_31839 = 2;

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    /** The check handed to requires(): the source holds at least {@code level}. */
    public static Predicate<class_2168> method_71774(int level) { return source -> source.method_9259(level); }

    /** RegistrationEnvironment. */
    public enum class_5364 { DEDICATED }
}
