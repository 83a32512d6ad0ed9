// Stand-in for Minecraft 1.20.1 (not served here): the empty item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "air"));
}
