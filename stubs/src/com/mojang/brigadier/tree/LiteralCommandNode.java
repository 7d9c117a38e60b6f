// Stand-in for Brigadier's LiteralCommandNode: a word of a command, as its builder left it.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public record LiteralCommandNode<S>(LiteralArgumentBuilder<S> builder) {}
