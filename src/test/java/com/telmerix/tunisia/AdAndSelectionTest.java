/*
 * Drives the home and settings screens under Robolectric, each test on a freshly reset process.
 * The banner tests check that the content panel fills the area under the toolbar while no ad
 * shows, gives up exactly the banner's height once an ad arrives, and gets it back after the
 * 20-second reload. The selection tests hook a callback into a text view's selection mode, start a
 * selection through an accessibility action, and check every menu title's typeface and the extra
 * item's click.
 */
package com.telmerix.tunisia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Both screens: the banner ad stand-in and the text-selection menu. */
@RunWith(RobolectricTestRunner.class)
public class AdAndSelectionTest {
    /**
     * Set by onCreateActionMode; select waits for it to become non-null.
     */
    private ActionMode mode;
    /**
     * True only when the last clicked item had id 1.
     */
    private boolean clicked;
    private boolean finished;

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
    }

    // As a user does: the language is chosen on the settings screen, then home opens on the data file.
    private static home openHome() throws Exception {
        AppProcess.installData();
        Robolectric.buildActivity(settings.class).setup();
        // Sets French through the settings module's processBA, after the settings activity has
        // been built and before home opens.
        global._setlanguage(settings.processBA, "fr");
        home activity = Robolectric.buildActivity(home.class).setup().get();
        AppProcess.idle(1500);
        return activity;
    }

    // No ad: full height, banner hidden; a received ad leaves room; 20 s later the timer loads again (no ad).
    private static void assertBannerCycle(ViewWrapper<?> content, AdViewWrapper banner, int full) {
        assertEquals(full, content.getHeight());
        assertFalse(banner.getVisible());
        banner.RaiseReceiveAd();
        assertTrue(banner.getHeight() > 0);
        // With an ad, the panel shrinks by exactly the banner's height, e.g. full 1000 and banner
        // 50 give 950.
        assertEquals(full - banner.getHeight(), content.getHeight());
        assertTrue(banner.getVisible());
        // Runs 20 s of looper time so the reload timer fires; no ad arrives, so the layout returns
        // to full height.
        AppProcess.idle(20000);
        assertEquals(full, content.getHeight());
        assertFalse(banner.getVisible());
    }

    @Test
    public void homeBannerFailsReceivesAndRetries() throws Exception {
        home activity = openHome();
        assertBannerCycle(activity._pnlweb, activity._bannerad,
                activity._activity.getHeight() - activity._toolbar.getHeight());
    }

    @Test
    public void settingsBannerFailsReceivesAndRetries() throws Exception {
        settings activity = Robolectric.buildActivity(settings.class).setup().get();
        AppProcess.idle(1500);
        assertBannerCycle(activity._scvpanel, activity.bannerAd,
                activity._activity.getHeight() - activity._toolbar.getHeight());
    }

    // Selects the first characters of view's text: the view's own selection menu starts, with one more item
    // (id 1) whose action leaves the mode open. Checks that every title comes back in the app's typeface.
    private Menu select(TextView view, int end) throws Exception {
        view.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) {
                mode = m;
                menu.add(0, 1, 0, "D\u00e9finir");
                return true;
            }

            public boolean onPrepareActionMode(ActionMode m, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode m, MenuItem item) {
                clicked = item.getItemId() == 1;
                // Returns true, marking the click as handled, only for item 1.
                return clicked;
            }

            public void onDestroyActionMode(ActionMode m) {
                finished = true;
            }
        });
        AppProcess.idle(100);
        Bundle range = new Bundle();
        range.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, 0);
        range.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, end);
        // Selects characters 0 to end, end excluded; end 7 on "Article premier" selects "Article".
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, range);
        // The mode starts through posted messages, so the looper runs until the callback has
        // stored it, for at most 20 s.
        AppProcess.runUntil(() -> mode != null);
        Menu menu = mode.getMenu();
        assertTrue(menu.size() > 0);
        for (int i = 0; i < menu.size(); i++) {
            // The cast fails the test if a title is a plain string rather than styled text.
            Spanned title = (Spanned) menu.getItem(i).getTitle();
            TextPaint paint = new TextPaint();
            // Applying each metric-affecting span to a fresh paint leaves the typeface the title
            // would be measured with, which must be the very object held by starter.
            for (MetricAffectingSpan span : title.getSpans(0, title.length(), MetricAffectingSpan.class)) {
                span.updateMeasureState(paint);
            }
            assertSame(starter._regulartypeface.getObject(), paint.getTypeface());
        }
        return menu;
    }

    // The item's own action runs first and leaves the mode open; the waiting sub finishes it afterwards.
    private void assertClickFinishes(Menu menu) {
        menu.performIdentifierAction(1, 0);
        assertTrue(clicked);
        assertFalse(finished);
        // Running the looper lets the posted finish take place.
        AppProcess.idle(100);
        assertTrue(finished);
    }

    @Test
    public void homeSelectionMenuIsStyledAndAClickFinishesIt() throws Exception {
        home activity = openHome();
        TextView edt = activity._edt.getObject();
        // Made visible and given text so a selection can start on it.
        edt.setVisibility(View.VISIBLE);
        edt.setText("Article premier");
        assertClickFinishes(select(edt, 7));
    }

    @Test
    public void settingsSelectionMenuIsStyledAClickFinishesItAndCopyCopies() throws Exception {
        settings activity = Robolectric.buildActivity(settings.class).setup().get();
        AppProcess.idle(1500);
        TextView title = activity._lbltitle1.getObject();
        title.setText("Langue");
        // A label is not selectable by default, so it is made so here.
        title.setTextIsSelectable(true);
        assertClickFinishes(select(title, 3));
        // Cleared so the next select waits for the new mode instead of returning the finished one.
        mode = null;
        select(title, 3).performIdentifierAction(android.R.id.copy, 0);
        AppProcess.idle(100);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Lan", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
