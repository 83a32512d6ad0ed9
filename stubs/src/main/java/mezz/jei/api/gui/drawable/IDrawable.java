// Stand-in for the JEI API for Minecraft 1.20.1 (not served here): something JEI draws.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
