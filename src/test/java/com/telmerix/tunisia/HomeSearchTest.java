/*
 * Robolectric tests drive home's toolbar search, back-key handling and language switch against the
 * installed sample data, with French selected. Each test starts from a restarted process, installs
 * the data and sets the process globals and the language. It then builds home and waits until the
 * web view is initialized and visible, so the first page has loaded before any search. The type
 * helper expands the search item and sets a query on toolbar item 1's SearchView, while rows and
 * listShown read the results list. Several tests depend on an exact order of steps, since each
 * back press closes only one thing.
 */
package com.telmerix.tunisia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Home's search, back key and language follow-up, with the sample data in French. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    /**
     * The French snackbar text that appears when back is pressed with nothing left to close; tests
     * look for it in the activity's view tree.
     */
    private static final String PRESS_AGAIN = "Appuyez \u00e0 nouveau pour quitter l'application";
    /**
     * Kept so that a test can pause and resume the same home instance.
     */
    private ActivityController<home> controller;
    private home activity;

    @Before
    public void startHome() throws Exception {
        AppProcess.restart();
        Context app = RuntimeEnvironment.getApplication();
        AppProcess.installData();
        // The context is assigned by hand because no activity has started yet when the globals and
        // the language are set just below.
        BA.applicationContext = app;
        main.initializeProcessGlobals();
        // A null BA sets the language with no activity context; every expected string in this
        // class is the French one.
        global._setlanguage(null, "fr");
        controller = Robolectric.buildActivity(home.class).setup();
        activity = controller.get();
        // Waiting for a visible, initialized web view and then idling 1.5 s lets home finish its
        // first page before the search is touched.
        AppProcess.runUntil(() -> activity._wbv != null && activity._wbv.IsInitialized()
                && activity._wbv.getObject().getVisibility() == View.VISIBLE);
        AppProcess.idle(1500);
    }

    /**
     * Expands the search item first, then sets the query on the action view of toolbar menu item
     * 1; submit true fires a submit as well as the text change, and the 500 ms idle lets the
     * results list refresh before it is read.
     */
    private SearchView type(String text, boolean submit) {
        activity._searchitem.setItemCollapsed(false);
        SearchView view = (SearchView) activity._toolbar.getObject().getMenu().findItem(1).getActionView();
        view.setQuery(text, submit);
        AppProcess.idle(500);
        return view;
    }

    /**
     * The texts that AppProcess.texts collects from the results list view.
     */
    private List<String> rows() {
        return AppProcess.texts(activity._lvlist.getObject());
    }

    private boolean listShown() {
        return activity._lvlist.getObject().getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchHitOpensItsChapterThenTheArticle() throws Exception {
        // "registre" matches one article, so the list holds its name and excerpt; clicking that
        // row should open chapter menu 1 with secondary id 104.
        type("registre", false);
        assertEquals(List.of("Article 4", "...registre public, chaque r\u00e9gion dispose d..."), rows());
        shadowOf(activity._lvlist.getObject()).performItemClick(0);
        // Waits until the article's secondary id is set and the search panel has gone, then idles
        // so the article page finishes loading.
        AppProcess.runUntil(() -> home._currentsecondaryid == 104
                && activity._pnlparent.getObject().getVisibility() != View.VISIBLE);
        AppProcess.idle(1500);
        assertFalse(listShown());
        assertTrue(activity._searchitem.getItemCollapsed());
        assertEquals(1, home._currentmenuid);
        assertEquals("Chapitre premier : Dispositions g\u00e9n\u00e9rales",
                activity._toolbar.getObject().getSubtitle().toString());
        String page = activity._edt.getText();
        // The page holds only this article: its text is present and another article's text is
        // absent.
        assertTrue(page, page.contains("Chaque commune tient un registre public"));
        assertFalse(page, page.contains("au service des citoyens"));
    }

    @Test
    public void liveSearchShowsFiveRowsSizedToThemAndAnEmptyQueryEndsIt() throws Exception {
        // A live search (no submit) for "citoyens" shows 5 rows, and the list is five two-line
        // item heights plus 10 dip tall; the web panel is hidden while the list is shown.
        SearchView view = type("citoyens", false);
        assertEquals(5, activity._lvlist.getSize());
        assertEquals(activity._lvlist.getTwoLinesLayout().getItemHeight() * 5 + Common.DipToCurrent(10),
                activity._lvlist.getHeight());
        assertTrue(listShown());
        assertEquals(View.GONE, activity._pnlweb.getObject().getVisibility());
        // Clearing the query empties the list and brings the web panel back.
        view.setQuery("", false);
        AppProcess.idle(500);
        assertFalse(listShown());
        assertEquals(0, activity._lvlist.getSize());
        assertEquals(View.VISIBLE, activity._pnlweb.getObject().getVisibility());
    }

    @Test
    public void submittedSearchShowsAllRows() throws Exception {
        // Submitting shows all 6 hits instead of 5, makes the list as tall as the web panel and
        // collapses the search item.
        type("citoyens", true);
        assertEquals(6, activity._lvlist.getSize());
        assertEquals(activity._pnlweb.getHeight(), activity._lvlist.getHeight());
        assertTrue(listShown());
        assertTrue(activity._searchitem.getItemCollapsed());
    }

    @Test
    public void excerptsAroundTheMatch() throws Exception {
        // A hit only in the name: the excerpt is the text's start, with no leading "...".
        type("Article 3", false);
        assertEquals(List.of("Article 3", "L'arabe est la langue de ce texte et le ..."), rows());
        // A hit near the end of a long text: the last 40 characters.
        type("patrimoine", false);
        assertEquals(List.of("Article 4", "...chacun de prot\u00e9ger le patrimoine commun...."), rows());
        // A match that starts exactly 40 characters before the end: the 40 characters from it.
        type("chacun de", false);
        assertEquals(List.of("Article 4", "...chacun de prot\u00e9ger le patrimoine commun...."), rows());
        // The match's case differs from the query's: the excerpt is the text's start.
        type("CHAQUE COMMUNE", false);
        assertEquals(List.of("Article 4", "Les citoyens et l'\u00c9tat partagent dans ce..."), rows());
    }

    /**
     * Sends a back key-down straight to onKeyDown and idles 300 ms, short enough that two calls
     * fall within the exit window tested below, unlike the 2100 ms gap in
     * slowSecondBackPressDoesNotExit.
     */
    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppProcess.idle(300);
    }

    @Test
    public void backClosesDrawerResultsSearchThenExitsOnASecondQuickPress() throws Exception {
        // On chapter 1, the article drawer opened by a swipe from the end edge closes first too.
        ((ListView) activity._navdrawer.getNavigationView().getObject().getChildAt(1)).performItemClick(null, 0, 1);
        AppProcess.idle(2000);
        View root = activity.getWindow().getDecorView();
        // A down event 2 px from the right edge followed by a move 100 px inward is the swipe that
        // opens the article drawer.
        float x = root.getWidth() - 2;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 100, 200, 0));
        assertTrue(activity._navdrawer.IsDrawerOpen());
        back();
        assertFalse(activity._navdrawer.IsDrawerOpen());
        assertFalse(AppProcess.texts(activity._activity.getObject()).contains(PRESS_AGAIN));
        // Clicking each ImageButton in the toolbar, which is the navigation button, opens the main
        // drawer again before the submitted search.
        Toolbar toolbar = activity._toolbar.getObject();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        type("citoyens", true);
        // The submitted search leaves the drawer open, so the next back press closes the drawer
        // and not the results.
        assertTrue(activity._navdrawer.IsDrawerOpen());
        back();
        assertFalse(activity._navdrawer.IsDrawerOpen());
        assertTrue(listShown());
        back();
        assertFalse(listShown());
        assertTrue(activity._searchitem.getItemCollapsed());
        // An empty query reopens the search item with no results, so the next back press only
        // collapses it.
        type("", false);
        back();
        assertTrue(activity._searchitem.getItemCollapsed());
        // With nothing left to close, the first press shows the snackbar in the regular typeface
        // and leaves the process alive.
        back();
        TextView snack = AppProcess.find(activity._activity.getObject(), PRESS_AGAIN);
        assertEquals(starter._regulartypeface.getObject(), snack.getTypeface());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A second press within the window kills the process and finishes the activity.
        back();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void slowSecondBackPressDoesNotExit() throws Exception {
        back();
        // 2100 ms between presses falls outside the window, so the second press shows the snackbar
        // again instead of exiting.
        AppProcess.idle(2100);
        back();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.isFinishing());
        assertTrue(AppProcess.texts(activity._activity.getObject()).contains(PRESS_AGAIN));
    }

    @Test
    public void resumeAfterLanguageChangeRebuildsHomeInArabic() throws Exception {
        // The drawer size is taken in French, to check that the Arabic rebuild keeps the same
        // number of items.
        int drawerItems = activity._navdrawer.getNavigationView().getMenu().Size();
        // Pausing, storing the new language and then resuming is what makes home rebuild its
        // title, search hint, three toolbar items, locale, RTL layout and drawer.
        controller.pause();
        global._setlanguage(null, "ar");
        controller.resume();
        AppProcess.idle(2000);
        Toolbar toolbar = activity._toolbar.getObject();
        assertEquals("\u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629",
                toolbar.getTitle().toString());
        assertEquals("\u0628\u062d\u062b \u0641\u064a \u0627\u0644\u062f\u0633\u062a\u0648\u0631 ...",
                toolbar.getMenu().findItem(1).getTitle().toString());
        assertEquals(3, toolbar.getMenu().size());
        assertEquals("ar", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        assertEquals(drawerItems, activity._navdrawer.getNavigationView().getMenu().Size());
        assertEquals("\u0627\u0644\u0628\u0627\u0628 \u0627\u0644\u0623\u0648\u0644: \u0623\u062d\u0643\u0627\u0645 \u0639\u0627\u0645\u0629",
                activity._navdrawer.getNavigationView().getMenu().FindItem(1).getTitle().toString());
    }
}
