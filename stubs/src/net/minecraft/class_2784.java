// Stand-in for Minecraft's WorldBorder: a square centred on 0 0.
package net.minecraft;

public class class_2784 {
    private double size = 5.9999968E7;

    public void setSize(double size) { this.size = size; }

    public boolean method_11952(class_2338 pos) { return contains(pos.method_10263(), pos.method_10260()); }

    /** The whole chunk lies inside. */
    public boolean method_11951(class_1923 chunk) {
        return contains(chunk.method_8326(), chunk.method_8328()) && contains(chunk.method_8326() + 15, chunk.method_8328() + 15);
    }

    private boolean contains(double x, double z) {
        double half = size / 2;
        return x >= -half && x < half && z >= -half && z < half;
    }
}
