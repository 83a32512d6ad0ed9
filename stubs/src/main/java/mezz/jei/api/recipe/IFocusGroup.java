// Stand-in for the JEI API for Minecraft 1.20.1 (not served here): what the player is looking up.
package mezz.jei.api.recipe;

public interface IFocusGroup {
    boolean isEmpty();
}
