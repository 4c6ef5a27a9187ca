// Stand-in for the AppCompat library's NavigationDrawerWrapper (de.amberhome.objects): a drawer made
// of framework views. The activity panel's views move into a content panel; each drawer (a header
// and a list of menu items) is shown over the content, on a dimmed background, from its side: by
// OpenDrawer or by a swipe from that edge. Events: <event>_navigationitemselected(ACMenuItemWrapper,
// gravity), _draweropened(gravity), _drawerclosed(gravity).
package de.amberhome.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;

public class NavigationDrawerWrapper {
    public static final int GRAVITY_START = Gravity.START;
    public static final int GRAVITY_END = Gravity.END;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private BA ba;
    private String eventName;
    private ViewGroup panel;
    private BALayout content;
    private Drawer primary;
    private Drawer secondary;

    public void Initialize2(BA ba, String eventName, PanelWrapper activityPanel, int drawerWidth, int gravity) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        panel = activityPanel.getObject();
        content = new BALayout(ba.context) {
            private float downX = -1;

            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                return edgeSwipe(e);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return edgeSwipe(e) || downX >= 0;
            }

            /** True when a drag that began within 20dip of a side edge opens the drawer of that side. */
            private boolean edgeSwipe(MotionEvent e) {
                float edge = Common.DipToCurrent(20);
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX() < edge || e.getX() > getWidth() - edge ? e.getX() : -1;
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && downX >= 0) {
                    boolean left = downX < getWidth() / 2f;
                    float inward = left ? e.getX() - downX : downX - e.getX();
                    // Once the finger has moved inward past the touch slop, the stub shows the
                    // whole drawer at once. The library's drawer is built on DrawerLayout, where
                    // the drawer follows the finger as it slides in.
                    if (inward > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        downX = -1;
                        return open(drawerAt(left ? Gravity.LEFT : Gravity.RIGHT));
                    }
                }
                return false;
            }
        };
        while (panel.getChildCount() > 0) {
            View child = panel.getChildAt(0);
            panel.removeViewAt(0);
            content.addView(child);
        }
        panel.addView(content, new BALayout.LayoutParams(0, 0, MATCH, MATCH));
        primary = new Drawer(gravity, drawerWidth);
    }

    public void AddSecondaryDrawer(int width, int gravity) {
        if (secondary != null) {
            panel.removeView(secondary.overlay);
        }
        secondary = new Drawer(gravity, width);
    }

    public NavigationViewWrapper getNavigationView() {
        return primary.nav;
    }

    public NavigationViewWrapper getSecondaryNavigationView() {
        return secondary.nav;
    }

    public void OpenDrawer() {
        open(primary);
    }

    public void CloseDrawer() {
        close(primary);
        close(secondary);
    }

    public void CloseDrawer2(int gravity) {
        close(secondary != null && secondary.gravity == gravity ? secondary : primary);
    }

    /** True when either drawer is open. */
    public boolean IsDrawerOpen() {
        return primary.overlay.getVisibility() == View.VISIBLE
                || secondary != null && secondary.overlay.getVisibility() == View.VISIBLE;
    }

    /** Puts a menu icon (the framework's) on the toolbar of the content; its click is the toolbar's navigation event. */
    public void InitDrawerToggle() {
        Toolbar toolbar = findToolbar(content);
        if (toolbar != null) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        }
    }

    /** The screen width less 56dip, at most 280dip. */
    public int getDefaultDrawerWidth() {
        int screen = BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        return Math.min(screen - Common.DipToCurrent(56), Common.DipToCurrent(280));
    }

    /** 9/16 of the default drawer width. */
    public int getDefaultHeaderHeight() {
        return getDefaultDrawerWidth() * 9 / 16;
    }

    private Drawer drawerAt(int side) {
        for (Drawer d : new Drawer[]{primary, secondary}) {
            if (d != null && (Gravity.getAbsoluteGravity(d.gravity, panel.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return d;
            }
        }
        return null;
    }

    private boolean open(Drawer d) {
        if (d == null || d.overlay.getVisibility() == View.VISIBLE || d.nav.getObject().getParent() != d.overlay) {
            return false;
        }
        // The stub shows or hides the drawer at once, with no slide animation. A DrawerLayout
        // animates the drawer in and out.
        d.overlay.setVisibility(View.VISIBLE);
        d.overlay.bringToFront();
        ba.raiseEvent(d.nav.getObject(), eventName + "_draweropened", d.gravity);
        return true;
    }

    private void close(Drawer d) {
        if (d != null && d.overlay.getVisibility() == View.VISIBLE) {
            d.overlay.setVisibility(View.GONE);
            ba.raiseEvent(d.nav.getObject(), eventName + "_drawerclosed", d.gravity);
        }
    }

    private static Toolbar findToolbar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Toolbar found = child instanceof Toolbar ? (Toolbar) child
                    : child instanceof ViewGroup ? findToolbar((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A dimmed full-size layer (a touch on it closes the drawer) holding the drawer's view at its side. */
    private class Drawer {
        final int gravity;
        final FrameLayout overlay;
        final NavigationViewWrapper nav;

        Drawer(int gravity, int width) {
            this.gravity = gravity;
            overlay = new FrameLayout(ba.context);
            overlay.setBackgroundColor(0x99000000);
            overlay.setOnClickListener(v -> close(this));
            overlay.setVisibility(View.GONE);
            panel.addView(overlay, new BALayout.LayoutParams(0, 0, MATCH, MATCH));
            nav = new NavigationViewWrapper(ba, eventName, width, gravity);
            overlay.addView(nav.getObject(), new FrameLayout.LayoutParams(width, MATCH, gravity));
        }
    }

    /** A drawer's view: a header panel (LoadLayout) above the list of its menu's visible items. */
    public static class NavigationViewWrapper extends ViewWrapper<LinearLayout> {
        private final BALayout header;
        private final android.view.Menu menu;
        private final ArrayList<android.view.MenuItem> items = new ArrayList<>();
        private android.view.MenuItem checked;
        private final BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return items.get(position).getItemId();
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                android.view.MenuItem item = items.get(position);
                TextView row = convertView != null ? (TextView) convertView : newRow(parent.getContext());
                row.setText(item.getTitle());
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setBackgroundColor(item == checked && item.isChecked() ? 0x1F000000 : Color.TRANSPARENT);
                return row;
            }
        };

        NavigationViewWrapper(BA ba, String eventName, int width, int gravity) {
            this.ba = ba;
            this.eventName = eventName;
            LinearLayout view = new LinearLayout(ba.context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setBackgroundColor(Color.WHITE);
            view.setClickable(true);
            view.setElevation(Common.DipToCurrent(16));
            // The header lies in a BALayout, so that view wrappers can read and set its size.
            BALayout holder = new BALayout(ba.context);
            header = new BALayout(ba.context);
            holder.addView(header, new BALayout.LayoutParams(0, 0, width, 0));
            view.addView(holder, new LinearLayout.LayoutParams(width, 0));
            ListView list = new ListView(ba.context);
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, row, position, id) -> ba.raiseEvent(getObject(), eventName
                    + "_navigationitemselected", getMenu().FindItem(items.get(position).getItemId()), gravity));
            view.addView(list, new LinearLayout.LayoutParams(MATCH, 0, 1));
            // The stub refreshes this menu's list only through refresh, which runs through the
            // wrappers' onChange or setCheckedItem. The library's NavigationView redraws its list
            // after any change to its menu.
            menu = new PopupMenu(ba.context, view).getMenu();
            setObject(view);
        }

        private static TextView newRow(Context context) {
            TextView row = new TextView(context);
            row.setMinHeight(Common.DipToCurrent(48));
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            row.setPadding(Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0);
            row.setCompoundDrawablePadding(Common.DipToCurrent(32));
            row.setTextColor(0xDE000000);
            return row;
        }

        /** Shows the menu as it is now: its visible items in order, the last item checked marked. */
        private void refresh(android.view.MenuItem changed) {
            if (changed != null && (changed.isChecked() || changed == checked)) {
                checked = changed.isChecked() ? changed : null;
            }
            items.clear();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    items.add(menu.getItem(i));
                }
            }
            adapter.notifyDataSetChanged();
        }

        public void LoadLayout(BA ba, String layout, int height) {
            header.getLayoutParams().height = height;
            ((View) header.getParent()).getLayoutParams().height = height;
            LayoutBuilder.loadLayout(layout, ba, header);
        }

        public View GetHeaderView(int index) {
            // The stub ignores index and returns its single header. A navigation view returns the
            // header at that index.
            return header;
        }

        public ACMenuWrapper getMenu() {
            ACMenuWrapper m = new ACMenuWrapper(menu);
            m.onChange = this::refresh;
            return m;
        }

        public void setCheckedItem(int id) {
            android.view.MenuItem item = menu.findItem(id);
            if (item != null) {
                item.setChecked(true);
                refresh(item);
            }
        }
    }
}
