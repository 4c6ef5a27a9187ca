// Stand-in for B4A's ScrollViewWrapper (anywheresoftware.b4a.objects): a ScrollView holding one
// BALayout panel; the caller sets the panel's height (getPanel().setHeight), which is the height
// that scrolls.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new ScrollView(ba.context));
        }
        if (getObject().getChildCount() == 0) {
            getObject().addView(new BALayout(ba.context),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        super.innerInitialize(ba, eventName, true);
    }

    public PanelWrapper getPanel() {
        PanelWrapper panel = new InnerPanel();
        panel.setObject((ViewGroup) getObject().getChildAt(0));
        return panel;
    }

    public int getScrollPosition() {
        return getObject().getScrollY();
    }

    /** The panel sits in a ScrollView (FrameLayout params), so its height is set on those params. */
    private static class InnerPanel extends PanelWrapper {
        @Override
        public int getHeight() {
            return getObject().getLayoutParams().height;
        }

        @Override
        public void setHeight(int height) {
            getObject().getLayoutParams().height = height;
            getObject().requestLayout();
        }
    }
}
