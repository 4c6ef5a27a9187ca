// Stand-in for B4A's ViewWrapper (anywheresoftware.b4a.objects): the base of every view wrapper.
// Positions and sizes are those of the view's BALayout.LayoutParams, in pixels.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Stores the module and event name and raises eventName_click on a click when that sub exists. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        // Only a Click sub is wired up in this stub; B4A's ViewWrapper also raises
        // eventName_longclick on a long click when that sub exists.
        if (ba.subExists(eventName + "_click")) {
            getObject().setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
        }
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (!(lp instanceof BALayout.LayoutParams)) {
            lp = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(lp);
            getObject().setLayoutParams(lp);
        }
        return (BALayout.LayoutParams) lp;
    }

    public int getLeft() {
        return params().left;
    }

    public void setLeft(int left) {
        params().left = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return params().top;
    }

    public void setTop(int top) {
        params().top = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        int w = params().width;
        return w >= 0 ? w : getObject().getWidth();
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        int h = params().height;
        return h >= 0 ? h : getObject().getHeight();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams lp = params();
        lp.left = left;
        lp.top = top;
        lp.width = width;
        lp.height = height;
        getObject().requestLayout();
    }

    /** Takes the new place at once (the getters answer it) and slides there from the old one. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        BALayout.LayoutParams lp = params();
        View view = getObject();
        view.setTranslationX(lp.left - left);
        view.setTranslationY(lp.top - top);
        SetLayout(left, top, width, height);
        view.animate().translationX(0).translationY(0).setDuration(duration).start();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
        AlphaAnimation fade = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
        fade.setDuration(duration);
        getObject().startAnimation(fade);
    }


    public void setColor(int color) {
        // This stub always replaces the background with a plain ColorDrawable, which drops any
        // rounded corners. B4A's Color keeps the corners when the current background is a
        // GradientDrawable or ColorDrawable.
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void BringToFront() {
        getObject().bringToFront();
        if (getObject().getParent() instanceof View) {
            ((View) getObject().getParent()).requestLayout();
        }
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup) {
            ((ViewGroup) getObject().getParent()).removeView(getObject());
        }
    }

    public Object getParent() {
        return getObject().getParent();
    }

}
