// Stand-in for Minecraft's PlayerEntity: the console's one player, its world, game mode and permission level.
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_3218 world;
    public String gameMode = "survival";
    public int permissionLevel;

    public class_1657(class_3218 world) { this.world = world; }

    public boolean method_68878() { return gameMode.equals("creative"); }

    public boolean method_7325() { return gameMode.equals("spectator"); }
}
