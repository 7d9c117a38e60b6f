// Stand-in for Fabric Loader's class loader: defines the game's and the mods' classes through the
// Mixin transformer; the JDK, Mixin, ASM, Gson, SLF4J and this launcher come from the parent.
package net.fabricmc.loader.impl.launch.knot;

import java.util.List;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class KnotClassLoader extends ClassLoader {
    private static final List<String> PARENT_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.", "org.jetbrains.", "net.fabricmc.loader.impl.launch.");

    private final IMixinTransformer transformer;

    KnotClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("knot", parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes = PARENT_PACKAGES.stream().anyMatch(name::startsWith) ? null : MixinServiceKnot.readClass(getParent(), name);
                if (bytes == null) return super.loadClass(name, resolve);
                bytes = transformer.transformClassBytes(name, name, bytes);
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(type);
            return type;
        }
    }
}
