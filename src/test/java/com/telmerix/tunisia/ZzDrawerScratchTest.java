package com.telmerix.tunisia;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toolbar;



import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dataserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class ZzDrawerScratchTest {
    @Test
    public void drawer() throws Exception {
        AppProcess.restart();
        DataServer server = DataServer.start();
        System.setProperty("tunisia.dataurl", server.url());
        Robolectric.buildActivity(main.class).setup().get();
        File data = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "constitution-2.data");
        AppProcess.runUntil(() -> data.exists() && data.length() > 0);
        AppProcess.idle(1000);
        server.stop();
        starter._pendingvalue = "fr";
        home h = Robolectric.buildActivity(home.class).setup().get();
        AppProcess.runUntil(() -> home.mostCurrent != null && home.mostCurrent._navdrawer.getNavigationView() != null
                && home.mostCurrent._navdrawer.getNavigationView().getMenu().Size() > 0);
        AppProcess.idle(3000);
        var nav = home.mostCurrent._navdrawer.getNavigationView();
        ListView lv = (ListView) nav.getObject().getChildAt(1);
        System.out.println("rows " + lv.getAdapter().getCount() + " menu " + nav.getMenu().Size());
        for (int i = 0; i < lv.getAdapter().getCount(); i++) System.out.println(" row " + lv.getItemIdAtPosition(i) + " " + ((android.view.MenuItem) lv.getAdapter().getItem(i)).getTitle() + " " + ((android.view.MenuItem) lv.getAdapter().getItem(i)).isChecked());
        System.out.println("header children " + ((ViewGroup) nav.GetHeaderView(0)).getChildCount());
        Toolbar tb = home.mostCurrent._toolbar.getObject();
        System.out.println("toolbar menu " + tb.getMenu().size() + " navicon " + tb.getNavigationIcon());
        // open by toolbar nav click
        assertFalse(home.mostCurrent._navdrawer.IsDrawerOpen());
        home.mostCurrent._toolbar.getObject().getChildAt(0);
        View navButton = null;
        for (int i = 0; i < tb.getChildCount(); i++) if (tb.getChildAt(i) instanceof android.widget.ImageButton) navButton = tb.getChildAt(i);
        navButton.performClick();
        assertTrue(home.mostCurrent._navdrawer.IsDrawerOpen());
        AppProcess.idle(500);
        // choose item id 1
        int pos = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if (lv.getItemIdAtPosition(i) == 1) pos = i;
        lv.performItemClick(null, pos, 1);
        assertFalse(home.mostCurrent._navdrawer.IsDrawerOpen());
        AppProcess.idle(4000);
        System.out.println("current " + home._currentmenuid + " subtitle " + tb.getSubtitle());
        var sec = home.mostCurrent._navdrawer.getSecondaryNavigationView();
        ListView lv2 = (ListView) sec.getObject().getChildAt(1);
        System.out.println("secondary rows " + lv2.getAdapter().getCount() + " attached " + (sec.getObject().getParent() != null) + " header " + home.mostCurrent._headerlabel.getObject().getText());
        if (lv2.getAdapter().getCount() > 1) {
            long id = lv2.getItemIdAtPosition(1);
            lv2.performItemClick(null, 1, id);
            AppProcess.idle(4000);
            System.out.println("secondary now " + home._currentsecondaryid);
        }
        // toolbar item refresh
        assertTrue(tb.getMenu().performIdentifierAction(2, 0));
        AppProcess.idle(3000);
        // search
        var item = tb.getMenu().findItem(1);
        System.out.println("collapsed " + home.mostCurrent._searchitem.getItemCollapsed());
        home.mostCurrent._searchitem.setItemCollapsed(false);
        System.out.println("collapsed after expand " + home.mostCurrent._searchitem.getItemCollapsed());
        SearchView sv = (SearchView) item.getActionView();
        sv.setQuery("a", false);
        AppProcess.idle(1000);
        System.out.println("list visible " + home.mostCurrent._lvlist.getVisible() + " size " + home.mostCurrent._lvlist.getSize() + " query " + sv.getQuery());
        sv.setQuery("a", true);
        AppProcess.idle(1000);
        System.out.println("after submit collapsed " + home.mostCurrent._searchitem.getItemCollapsed() + " size " + home.mostCurrent._lvlist.getSize());
        h.onKeyDown(4, new android.view.KeyEvent(0, 4));
        AppProcess.idle(500);
        System.out.println("after back list visible " + home.mostCurrent._lvlist.getVisible());
        h.onKeyDown(4, new android.view.KeyEvent(0, 4));
        AppProcess.idle(100);
        ViewGroup root = (ViewGroup) home.mostCurrent._activity.getObject();
        System.out.println("root children " + root.getChildCount() + " last " + root.getChildAt(root.getChildCount() - 1));
        System.out.println(AppProcess.texts(root.getChildAt(root.getChildCount() - 1)));
        AppProcess.idle(2000);
        System.out.println("root children after " + root.getChildCount());
    }
}
