// Stand-in for B4A's RippleViewWrapper (anywheresoftware.b4a.object): a touch ripple of the given
// colour drawn over a view, with the framework's RippleDrawable (which keeps its own duration).
package anywheresoftware.b4a.object;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class RippleViewWrapper {
    public void Initialize(BA ba, View view, int color, int duration, boolean singleRipple) {
        view.setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(Color.WHITE)));
        view.setClickable(true);
    }
}
