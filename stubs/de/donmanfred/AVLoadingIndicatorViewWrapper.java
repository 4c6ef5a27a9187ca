// Stand-in for the AVLoadingIndicatorView wrapper (de.donmanfred): a loading indicator, here the
// framework's indeterminate ProgressBar.
package de.donmanfred;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<ProgressBar> {
    public void Initialize(BA ba, int indicatorId) {
        ProgressBar bar = new ProgressBar(ba.context);
        bar.setIndeterminate(true);
        setObject(bar);
        this.ba = ba;
    }

    /** Chooses the animation; the framework spinner is the only one here. */
    public void setIndicatorId(int indicatorId) {
    }

    public void setIndicatorColor(int color) {
        getObject().setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
