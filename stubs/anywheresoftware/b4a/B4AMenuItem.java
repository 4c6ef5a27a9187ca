// Stand-in for B4A's B4AMenuItem (anywheresoftware.b4a): an options-menu item added by code.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
    public CharSequence title;
    public Drawable drawable;
    public String eventName;
    public boolean addToBar;
}
