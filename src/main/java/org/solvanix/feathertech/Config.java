package org.solvanix.feathertech;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * FeatherTech registers SPEC as its COMMON config. It declares no entries yet, so the spec is
 * empty.
 */
public class Config {
    public static final ForgeConfigSpec SPEC = new ForgeConfigSpec.Builder().build();
}
