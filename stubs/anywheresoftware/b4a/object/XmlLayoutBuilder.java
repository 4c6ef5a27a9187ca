// Stand-in for B4A's XmlLayoutBuilder (anywheresoftware.b4a.object): the app's resources by name.
package anywheresoftware.b4a.object;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    /** res/drawable/<name> of the app (a BitmapDrawable for a png). */
    public Drawable GetDrawable(String name) {
        Resources res = BA.applicationContext.getResources();
        return res.getDrawable(res.getIdentifier(name, "drawable", BA.packageName), null);
    }
}
