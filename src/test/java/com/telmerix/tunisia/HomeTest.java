/*
 * Parameterized Robolectric tests run every case once for "fr" and once for "ar", checking home's
 * two drawers, its pages, refresh, share and the settings entry. Setup builds settings first so
 * that global._setlanguage receives settings' processBA. It then installs the data file, keeps its
 * File and builds home. Expected values come from rows(), which queries that file directly with
 * SQLite, so the assertions follow whatever the data holds. The helpers drawer, articleDrawer and
 * choose drive the two navigation lists, toolbarItem fires toolbar actions, and page() reads the
 * HTML last loaded into the web view.
 */
package com.telmerix.tunisia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import de.amberhome.objects.NavigationDrawerWrapper.NavigationViewWrapper;

/** Home's drawer and pages, in each language: the data file in the cache, the language chosen in settings. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HomeTest {
    /**
     * The name pattern labels each run with its language code.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> languages() {
        // Each one-element array becomes one constructor call, which sets lang.
        return Arrays.asList(new Object[]{"fr"}, new Object[]{"ar"});
    }

    private final String lang;
    private File data;
    private home activity;

    public HomeTest(String lang) {
        this.lang = lang;
    }

    @Before
    public void openHome() throws Exception {
        AppProcess.restart();
        // Settings is built first so that its processBA exists for the _setlanguage call below.
        Robolectric.buildActivity(settings.class).setup();
        global._setlanguage(settings.processBA, lang);
        // The installed file is kept so that rows() can query the same data home reads.
        data = AppProcess.installData();
        activity = Robolectric.buildActivity(home.class).setup().get();
        // Idling 2 s lets home's first page, the about page, finish loading.
        AppProcess.idle(2000);
    }

    @Test
    public void drawerListsTheMenuAndTheAboutPageOpensFirst() throws Exception {
        // Drawer titles and ids follow the Menu rows in ID order, using the column of the current
        // language.
        assertEquals(rows("SELECT Name_" + lang + " FROM Menu ORDER BY ID"), titles(drawer()));
        assertEquals(rows("SELECT ID FROM Menu ORDER BY ID"), ids(drawer()));
        android.view.Menu menu = drawer().getMenu().getObject();
        // Chapter 1 belongs to group 1 and the about page 98 to group 2; item 99 carries an icon,
        // and 98 is checked because the about page opens first.
        assertEquals(1, menu.findItem(1).getGroupId());
        assertEquals(2, menu.findItem(98).getGroupId());
        assertNotNull(menu.findItem(99).getIcon());
        assertTrue(menu.findItem(98).isChecked());
        assertEquals(lang.equals("ar") ? "\u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629"
                : "Constitution de la r\u00e9publique tunisienne", activity._toolbar.getObject().getTitle().toString());
        assertEquals(rows("SELECT Name_" + lang + " FROM Menu WHERE ID=98").get(0), subtitle());
        assertPage(rows("SELECT Content_" + lang + " FROM About"));
        assertEquals(lang.equals("ar") ? "\u0627\u0644\u0641\u0635\u0648\u0644" : "Articles",
                activity._headerlabel.getObject().getText().toString());
        // The toolbar's navigation button opens the drawer; choosing the open page closes it.
        Toolbar toolbar = activity._toolbar.getObject();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity._navdrawer.IsDrawerOpen());
        choose(drawer(), 98);
        assertFalse(activity._navdrawer.IsDrawerOpen());
    }

    @Test
    public void chapterShowsItsTextAndItsArticles() throws Exception {
        choose(drawer(), 1);
        assertEquals(rows("SELECT Name_" + lang + " FROM Menu WHERE ID=1").get(0), subtitle());
        assertPage(rows("SELECT Content_" + lang + " FROM Content WHERE ID_Menu=1"));
        // Article ids in the second drawer are 100 plus the Content row's ID (Content ID 3 gives
        // 103); id 100 heads the list as the entry that shows the whole chapter, so its title is
        // skipped through names.subList(1, size).
        List<String> articles = rows("SELECT 100 + ID FROM Content WHERE ID_Menu=1 ORDER BY ID");
        articles.add(0, "100");
        assertEquals(articles, ids(articleDrawer()));
        List<String> names = titles(articleDrawer());
        assertEquals(rows("SELECT Name_" + lang + " FROM Content WHERE ID_Menu=1 ORDER BY ID"),
                names.subList(1, names.size()));
    }

    @Test
    public void articleShowsAloneAndShowAllBringsTheChapterBack() throws Exception {
        choose(drawer(), 1);
        // 103 selects Content ID 3; its page carries its name and content but not the content of
        // ID 1.
        choose(articleDrawer(), 103);
        String first = rows("SELECT Content_" + lang + " FROM Content WHERE ID=1").get(0);
        assertPage(rows("SELECT Name_" + lang + ", Content_" + lang + " FROM Content WHERE ID=3"));
        assertFalse(page().contains(first));
        // Refreshing an article page keeps the article alone.
        toolbarItem(2);
        assertPage(rows("SELECT Content_" + lang + " FROM Content WHERE ID=3"));
        assertFalse(page().contains(first));
        choose(articleDrawer(), 100);
        assertPage(rows("SELECT Content_" + lang + " FROM Content WHERE ID_Menu=1"));
    }

    @Test
    public void refreshReloadsThePage() throws Exception {
        ShadowWebView web = shadowOf(activity._wbv.getObject());
        ShadowWebView.LoadDataWithBaseURL before = web.getLastLoadDataWithBaseURL();
        // Refresh first loads about:blank, then after the idle loads the same HTML through a new
        // LoadDataWithBaseURL call, which is why the two records are not the same object but hold
        // equal data.
        activity._toolbar.getObject().getMenu().performIdentifierAction(2, 0);
        assertEquals("about:blank", web.getLastLoadedUrl());
        AppProcess.idle(2000);
        assertNotSame(before, web.getLastLoadDataWithBaseURL());
        assertEquals(before.data, page());
    }

    @Test
    public void shareSendsThePageText() throws Exception {
        // The shared text is the title, name and content of each chapter 1 row in ID order, NULLs
        // dropped by rows(), joined with newlines and with every <br> removed.
        choose(drawer(), 1);
        toolbarItem(3);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = String.join("\n", rows("SELECT Title_" + lang + ", Name_" + lang + ", Content_" + lang
                + " FROM Content WHERE ID_Menu=1 ORDER BY ID"));
        assertEquals(text.replace("<br>", ""), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void settingsItemStartsSettings() throws Exception {
        // Item 99 starts settings but leaves 98 checked, so the drawer's checked item still names
        // the page on screen.
        choose(drawer(), 99);
        assertEquals(settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(drawer().getMenu().getObject().findItem(98).isChecked());
    }

    @Test
    public void singleRowChapterWithoutANameHasNoArticleDrawer() throws Exception {
        // Menu 3 has a single content row with no name, so the article drawer is empty and
        // detached from any parent, and the page has no bold heading that reads null.
        choose(drawer(), 3);
        assertEquals(0, articleDrawer().getMenu().Size());
        assertNull(articleDrawer().getObject().getParent());
        assertPage(rows("SELECT Title_" + lang + " FROM Content WHERE ID_Menu=3"));
        assertPage(rows("SELECT Content_" + lang + " FROM Content WHERE ID_Menu=3"));
        assertFalse(page().contains("font-size: x-large; font-weight: bold\">null"));
    }

    @Test
    public void searchHitWithoutANameTakesItsMenusName() throws Exception {
        // Selects content rows whose name is NULL, joined to their menu; searching for that row's
        // content yields one hit, whose first text is the menu's name.
        String where = " FROM Content JOIN Menu ON ID_Menu=Menu.ID WHERE Content.Name_" + lang + " IS NULL";
        activity._searchitem.setItemCollapsed(false);
        activity._search.getObject().setQuery(rows("SELECT Content.Content_" + lang + where).get(0), false);
        ListView list = activity._lvlist.getObject();
        assertEquals(1, list.getCount());
        assertEquals(rows("SELECT Menu.Name_" + lang + where).get(0),
                AppProcess.texts(list.getAdapter().getView(0, null, list)).get(0));
    }

    private NavigationViewWrapper drawer() {
        return activity._navdrawer.getNavigationView();
    }

    private NavigationViewWrapper articleDrawer() {
        return activity._navdrawer.getSecondaryNavigationView();
    }

    /**
     * Child 1 of a navigation view is its ListView of items; titles, ids and choose all read
     * through it.
     */
    private static ListView list(NavigationViewWrapper nav) {
        return (ListView) nav.getObject().getChildAt(1);
    }

    private static List<String> titles(NavigationViewWrapper nav) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(nav).getCount(); i++) {
            out.add(((MenuItem) list(nav).getItemAtPosition(i)).getTitle().toString());
        }
        return out;
    }

    private static List<String> ids(NavigationViewWrapper nav) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(nav).getCount(); i++) {
            // Ids are turned into strings so that they compare with the String values rows()
            // returns.
            out.add(String.valueOf(list(nav).getItemIdAtPosition(i)));
        }
        return out;
    }

    /**
     * Clicks each position whose id matches; when none matches, nothing is clicked, but it still
     * idles 2 s.
     */
    private static void choose(NavigationViewWrapper nav, int id) {
        ListView lv = list(nav);
        for (int pos = 0; pos < lv.getCount(); pos++) {
            if (lv.getItemIdAtPosition(pos) == id) {
                lv.performItemClick(null, pos, id);
            }
        }
        AppProcess.idle(2000);
    }

    private void toolbarItem(int id) {
        activity._toolbar.getObject().getMenu().performIdentifierAction(id, 0);
        AppProcess.idle(2000);
    }

    private String subtitle() {
        return activity._toolbar.getObject().getSubtitle().toString();
    }

    private String page() {
        return shadowOf(activity._wbv.getObject()).getLastLoadDataWithBaseURL().data;
    }

    /** The page shows each text, in paragraphs of the language's direction. */
    private void assertPage(List<String> texts) {
        // Each text must be a paragraph's entire content, for example "X" must appear as ">X</p>".
        for (String text : texts) {
            assertTrue(text, page().contains(">" + text + "</p>"));
        }
        // Paragraphs use rtl for Arabic and ltr for French, and the opposite direction must not
        // appear at all.
        assertTrue(page().contains("<p dir=" + (lang.equals("ar") ? "rtl" : "ltr") + " "));
        assertFalse(page().contains("<p dir=" + (lang.equals("ar") ? "ltr" : "rtl") + " "));
    }

    /** The values of a query on the data file, row by row, NULLs left out. */
    private List<String> rows(String sql) {
        // Opened read-only on each call; the cursor closes with the try block before the database
        // closes.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(data.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                // Every column of every row goes into one flat list, so a two-column query gives
                // name, content, name, content and so on; NULL cells are skipped, so the size can
                // differ from rows times columns.
                for (int i = 0; i < c.getColumnCount(); i++) {
                    if (!c.isNull(i)) {
                        out.add(c.getString(i));
                    }
                }
            }
        }
        db.close();
        return out;
    }
}
