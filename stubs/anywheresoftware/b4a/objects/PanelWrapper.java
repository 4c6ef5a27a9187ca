// Stand-in for B4A's PanelWrapper (anywheresoftware.b4a.objects): a BALayout holding other views.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new BALayout(ba.context));
        }
        super.innerInitialize(ba, eventName, true);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }


    public BA.IterableList GetAllViewsRecursive() {
        final ArrayList<View> views = new ArrayList<>();
        collect(getObject(), views);
        return new BA.IterableList() {
            public Object Get(int index) {
                return views.get(index);
            }

            public int getSize() {
                return views.size();
            }
        };
    }

    private static void collect(ViewGroup group, ArrayList<View> views) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            views.add(child);
            if (child instanceof ViewGroup) {
                collect((ViewGroup) child, views);
            }
        }
    }
}
