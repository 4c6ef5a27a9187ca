// Stand-in for the AppCompat library's ACMenuWrapper (de.amberhome.objects.appcompat): a wrapper of
// an android.view.Menu. onChange (set by the navigation drawer) is told of each change (with the item
// whose check mark changed, else null).
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import java.util.function.Consumer;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
    public Consumer<MenuItem> onChange;

    public ACMenuWrapper(Menu menu) {
        setObject(menu);
    }

    public ACMenuItemWrapper Add2(int itemId, int order, CharSequence title, Drawable icon) {
        return AddWithGroup2(0, itemId, order, title, icon);
    }

    public ACMenuItemWrapper AddWithGroup2(int groupId, int itemId, int order, CharSequence title, Drawable icon) {
        MenuItem item = getObject().add(groupId, itemId, order, title);
        if (icon != null) {
            item.setIcon(icon);
        }
        changed();
        return wrap(item);
    }

    public void Clear() {
        getObject().clear();
        changed();
    }

    public ACMenuItemWrapper FindItem(int itemId) {
        return wrap(getObject().findItem(itemId));
    }

    public void SetGroupCheckable(int groupId, boolean checkable, boolean exclusive) {
        getObject().setGroupCheckable(groupId, checkable, exclusive);
        changed();
    }

    public int Size() {
        return getObject().size();
    }

    private ACMenuItemWrapper wrap(MenuItem item) {
        ACMenuItemWrapper w = AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), item);
        w.onChange = onChange;
        return w;
    }

    private void changed() {
        if (onChange != null) {
            onChange.accept(null);
        }
    }
}
