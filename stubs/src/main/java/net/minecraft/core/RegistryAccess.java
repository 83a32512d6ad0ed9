// Stand-in for Minecraft 1.20.1 (not served here): the level's registry access, which recipes take and ignore.
package net.minecraft.core;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
}
