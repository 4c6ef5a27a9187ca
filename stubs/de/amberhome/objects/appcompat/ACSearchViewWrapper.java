// Stand-in for the AppCompat library's ACSearchViewWrapper (de.amberhome.objects.appcompat): an
// android.widget.SearchView raising <event>_querychanged(String), _querysubmitted(String), _closed.
package de.amberhome.objects.appcompat;

import android.view.ContextThemeWrapper;
import android.widget.SearchView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACSearchViewWrapper extends AbsObjectWrapper<SearchView> {
    private boolean raising;

    /** theme 1: light text for a dark toolbar; any other value: the activity's own theme. */
    public void Initialize2(final BA ba, String eventName, int theme) {
        final String name = eventName.toLowerCase(BA.cul);
        final SearchView view = new SearchView(theme == 1 ? new ContextThemeWrapper(ba.context,
                android.R.style.ThemeOverlay_Material_Dark_ActionBar) : ba.context);
        view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String text) {
                // A sub that sets the query again (setQuery) gets no second event for it.
                if (!raising) {
                    raising = true;
                    try {
                        ba.raiseEvent(view, name + "_querychanged", text);
                    } finally {
                        raising = false;
                    }
                }
                return true;
            }

            public boolean onQueryTextSubmit(String text) {
                ba.raiseEvent(view, name + "_querysubmitted", text);
                return false;
            }
        });
        view.setOnCloseListener(() -> {
            ba.raiseEvent(view, name + "_closed");
            return false;
        });
        setObject(view);
    }

    public void setIconfied(boolean iconified) {
        getObject().setIconified(iconified);
    }

    public void setIconifiedByDefault(boolean value) {
        getObject().setIconifiedByDefault(value);
    }

    public void setQuery(CharSequence query) {
        getObject().setQuery(query, false);
    }

    public void setQueryHint(CharSequence hint) {
        getObject().setQueryHint(hint);
    }
}
