// Stand-in for B4A's layout loader (anywheresoftware.b4a.keywords): loads res/layout/<name> (lower
// case, without ".bal") into a panel and binds each view whose id is X to the activity's field _x.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    public static void loadLayout(String file, BA ba, ViewGroup parent) {
        String name = file.toLowerCase(BA.cul);
        if (name.endsWith(".bal")) {
            name = name.substring(0, name.length() - 4);
        }
        // The layout is looked up as an Android layout resource, unlike B4A, which loads the .bal
        // file made in its designer from the app's assets.
        int id = ba.context.getResources().getIdentifier(name, "layout", BA.packageName);
        if (id == 0) {
            throw new RuntimeException("Layout not found: " + file);
        }
        View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
        int width = size(parent.getLayoutParams() == null ? -1 : parent.getLayoutParams().width, parent.getWidth());
        int height = size(parent.getLayoutParams() == null ? -1 : parent.getLayoutParams().height, parent.getHeight());
        if (root instanceof BALayout && root.getId() == View.NO_ID) {
            ViewGroup group = (ViewGroup) root;
            if (root.getBackground() != null) {
                parent.setBackground(root.getBackground());
            }
            while (group.getChildCount() > 0) {
                View child = group.getChildAt(0);
                group.removeViewAt(0);
                parent.addView(child);
                bind(child, ba, width, height);
            }
        } else {
            parent.addView(root);
            bind(root, ba, width, height);
        }
    }

    private static int size(int own, int actual) {
        return own >= 0 ? own : actual;
    }

    /** Gives match_parent views the size of their parent, then binds the view and its children. */
    private static void bind(View view, BA ba, int parentWidth, int parentHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) {
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.width = parentWidth - ((BALayout.LayoutParams) lp).left;
            }
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.height = parentHeight - ((BALayout.LayoutParams) lp).top;
            }
        }
        if (view.getId() != View.NO_ID && ba.activity != null) {
            String name = ba.context.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            try {
                Field f = ba.activity.getClass().getField("_" + name);
                if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                    @SuppressWarnings("unchecked")
                    AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
                    w.setObject(view);
                    if (w instanceof ViewWrapper) {
                        ((ViewWrapper<?>) w).innerInitialize(ba, name, true);
                    }
                    f.set(ba.activity, w);
                }
            } catch (NoSuchFieldException e) {
                // a view that the code does not use
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i), ba, lp == null || lp.width < 0 ? parentWidth : lp.width,
                        lp == null || lp.height < 0 ? parentHeight : lp.height);
            }
        }
    }
}
