// Stand-in for the AppCompat library's ACToolbarLightWrapper (de.amberhome.objects.appcompat): an
// android.widget.Toolbar raising <event>_menuitemclick(ACMenuItemWrapper) and _navigationitemclick.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    public void setSubTitle(CharSequence subtitle) {
        getObject().setSubtitle(subtitle);
    }

    public void SetAsActionBar(BA ba) {
        ba.activity.setActionBar(getObject());
    }

    /** Call after SetAsActionBar: the action bar installs its own menu listener. */
    public void InitMenuListener() {
        getObject().setOnMenuItemClickListener(item -> {
            ba.raiseEvent(getObject(), eventName + "_menuitemclick",
                    AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), item));
            return true;
        });
        getObject().setNavigationOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_navigationitemclick"));
    }

    public ACMenuWrapper getMenu() {
        return new ACMenuWrapper(getObject().getMenu());
    }

    public void setNavigationIconDrawable(Drawable icon) {
        getObject().setNavigationIcon(icon);
    }
}
