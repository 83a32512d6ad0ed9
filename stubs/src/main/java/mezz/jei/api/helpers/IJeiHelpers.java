// Stand-in for the JEI API for Minecraft 1.20.1 (not served here): JEI's helpers.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
