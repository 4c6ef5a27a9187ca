// Stand-in for B4A's LayoutValues (anywheresoftware.b4a.keywords): the screen's size and scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;

    /** The screen's diagonal in inches, taking 160 dip to the inch. */
    public double getApproximateScreenSize() {
        return Math.sqrt((double) Width * Width + (double) Height * Height) / 160 / Scale;
    }
}
