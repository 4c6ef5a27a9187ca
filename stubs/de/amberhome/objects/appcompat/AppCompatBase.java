// Stand-in for the AppCompat library's AppCompatBase (de.amberhome.objects.appcompat): reads theme
// attributes of the activity.
package de.amberhome.objects.appcompat;

import android.util.TypedValue;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
    /** The value of the framework theme attribute with this name, e.g. "colorPrimary" (a colour). */
    public int GetThemeAttribute(BA ba, String name) {
        TypedValue value = new TypedValue();
        ba.context.getTheme().resolveAttribute(
                ba.context.getResources().getIdentifier(name, "attr", "android"), value, true);
        return value.data;
    }
}
