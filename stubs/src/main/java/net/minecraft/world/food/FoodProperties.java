// Stand-in for Minecraft 1.20.1 (not served here): what eating an item gives; nothing here eats, so no value is kept.
package net.minecraft.world.food;

public class FoodProperties {
    public static class Builder {
        /** alwaysEat() */
        public Builder m_38765_() { return this; }

        /** nutrition(n) */
        public Builder m_38760_(int nutrition) { return this; }

        /** saturationMod(f) */
        public Builder m_38758_(float saturationModifier) { return this; }

        /** build() */
        public FoodProperties m_38767_() { return new FoodProperties(); }
    }
}
