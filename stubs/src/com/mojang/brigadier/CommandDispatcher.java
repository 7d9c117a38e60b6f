// Stand-in for Brigadier's CommandDispatcher: registers literal commands and runs a typed line.
package com.mojang.brigadier;

import java.util.*;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final List<LiteralCommandNode<S>> roots = new ArrayList<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command.build());
        return roots.get(roots.size() - 1);
    }

    /** Follows the words of {@code input} down the tree; a node that the source may not use is unknown to it. */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<LiteralCommandNode<S>> children = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = children.stream().map(LiteralCommandNode::builder).filter(b -> b.getLiteral().equals(word)).findFirst().orElse(null);
            if (node == null || !node.getRequirement().test(source)) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            children = node.getArguments();
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
