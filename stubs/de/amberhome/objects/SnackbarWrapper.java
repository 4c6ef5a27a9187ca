// Stand-in for the AppCompat library's SnackbarWrapper (de.amberhome.objects): a dark bar with a
// line of text shown at the bottom of a panel for a while.
package de.amberhome.objects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class SnackbarWrapper {
    public static final int DURATION_SHORT = 1500;
    private ViewGroup parent;
    private BALayout bar;
    private TextView label;
    private int duration;

    public void Initialize(BA ba, String eventName, View parentView, CharSequence text, int duration) {
        this.parent = (ViewGroup) parentView;
        this.duration = duration;
        bar = new BALayout(ba.context);
        bar.setBackgroundColor(0xFF323232);
        bar.setElevation(Common.DipToCurrent(6));
        label = new TextView(ba.context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        label.setPadding(Common.DipToCurrent(16), Common.DipToCurrent(8), Common.DipToCurrent(16), Common.DipToCurrent(8));
        label.setMinHeight(Common.DipToCurrent(48));
        bar.addView(label, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getView() {
        return bar;
    }

    /** Adds the bar at the bottom of the parent, as high as its text needs, and removes it after the duration. */
    public void Show() {
        int width = parent.getWidth();
        label.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = label.getMeasuredHeight();
        parent.addView(bar, new BALayout.LayoutParams(0, parent.getHeight() - height, width, height));
        bar.setTranslationY(height);
        bar.animate().translationY(0).setDuration(200).start();
        BA.handler.postDelayed(() -> parent.removeView(bar), duration);
    }
}
