// Stand-in for the AppCompat library's ACMenuItemWrapper (de.amberhome.objects.appcompat): a wrapper
// of an android.view.MenuItem; a search view becomes its collapsible action view.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import java.util.function.Consumer;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;
    Consumer<MenuItem> onChange;

    public int getId() {
        return getObject().getItemId();
    }

    public CharSequence getTitle() {
        return getObject().getTitle();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
        if (onChange != null) {
            onChange.accept(getObject());
        }
    }

    public void setShowAsAction(int action) {
        getObject().setShowAsAction(action);
    }

    public void setSearchView(ACSearchViewWrapper searchView) {
        getObject().setActionView(searchView.getObject());
        getObject().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }

    public void setItemCollapsed(boolean collapsed) {
        if (collapsed) {
            getObject().collapseActionView();
        } else {
            getObject().expandActionView();
        }
    }

    public boolean getItemCollapsed() {
        return !getObject().isActionViewExpanded();
    }
}
