// Stand-in for B4A's Colors (anywheresoftware.b4a.keywords.constants): colour constants.
package anywheresoftware.b4a.keywords.constants;

/**
 * B4A's Colors also has Red, Blue and RGB.
 */
public class Colors {
    public static final int Black = 0xFF000000;
    public static final int DarkGray = 0xFF444444;
    public static final int LightGray = 0xFFCCCCCC;
    public static final int White = 0xFFFFFFFF;
    public static final int Transparent = 0;

    public static int ARGB(int alpha, int red, int green, int blue) {
        return android.graphics.Color.argb(alpha, red, green, blue);
    }
}
