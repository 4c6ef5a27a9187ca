/*
 * Robolectric tests check the settings screen: its lists and their mirrored layout in French and
 * Arabic, the language dialog's OK, Cancel and back behaviour, the outside intents its rows start,
 * and the toolbar arrow's return to home. Every test begins from a restarted process.
 * languageChosen stores a language through global._setlanguage with a standalone BA and restarts
 * again, so settings then starts as a new process reading the stored choice. Persistence is
 * checked the same way: restart, start settings, then read starter._lang. The rows helper flattens
 * each list row's first two TextViews into "title|subtitle".
 */
package com.telmerix.tunisia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ListViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The app title in each language, compared with toolbar titles and with the first row of the
     * third list.
     */
    private static final String TITLE_FR = "Constitution de la r\u00e9publique tunisienne";
    private static final String TITLE_AR = "\u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629";

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
    }

    /** Writes settings.conf as settings' OK button does, then starts a new process. */
    private static void languageChosen(String lang) throws Exception {
        // A BA built directly on the application, with no activity, so that the language can be
        // stored before any screen starts.
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.telmerix.tunisia", "test");
        main.initializeProcessGlobals();
        global._setlanguage(ba, lang);
        AppProcess.restart();
    }

    private static ActivityController<settings> start() {
        ActivityController<settings> controller = Robolectric.buildActivity(settings.class).setup();
        // Idling 1.5 s lets settings lay out its lists before their rows are read.
        AppProcess.idle(1500);
        return controller;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reads only the rows that exist as child views, joining the texts of children 0 and 1 with
     * "|".
     */
    private static List<String> rows(ListViewWrapper list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getObject().getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getObject().getChildAt(i);
            out.add(text(row.getChildAt(0)) + "|" + text(row.getChildAt(1)));
        }
        return out;
    }

    private static void openDialog(settings a) {
        // Clicking the first row of the first list, the display language row, opens the language
        // panel.
        shadowOf(a._lvlist1.getObject()).performItemClick(0);
        AppProcess.idle(500);
        assertEquals(View.VISIBLE, a._pnllang.getObject().getVisibility());
    }

    private static void back(settings a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppProcess.idle(500);
    }

    @Test
    public void listsInFrenchAndArabic() throws Exception {
        languageChosen("fr");
        settings a = start().get();
        Toolbar toolbar = a._toolbar.getObject();
        assertEquals(TITLE_FR, toolbar.getTitle().toString());
        assertEquals("Param\u00e8tres", toolbar.getSubtitle().toString());
        // French shows a back arrow as the navigation icon; Arabic shows a forward arrow below.
        assertEquals(R.drawable.ic_arrow_back_white_24dp, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        // panel1 sits inside the scroll view's first child.
        assertSame(a._scvpanel.getObject().getChildAt(0), a._panel1.getObject().getParent());
        assertEquals(Arrays.asList("Langue d'affichage", "Nous soutenir", "A propos"), Arrays.asList(
                text(a._lbltitle1.getObject()), text(a._lbltitle2.getObject()), text(a._lbltitle3.getObject())));
        assertEquals(Arrays.asList("Langue d'affichage|Fran\u00e7ais"), rows(a._lvlist1));
        assertEquals(Arrays.asList(
                "Commentaires|Envoyez-nous vos suggestions et vos commentaires sur l'application",
                "\u00c9valuation de l'application|\u00c9valuer l'application sur Google Store",
                "Partager l'application|Partagez l'application avec vos amis"), rows(a._lvlist2));
        // The version is the manifest's versionName.
        assertEquals(Arrays.asList(TITLE_FR + "|Version 1.0 (Consulter la version web)",
                "Nos applications|D\u00e9couvrez plus de nos applications sur Google Store"), rows(a._lvlist3));
        assertEquals(View.LAYOUT_DIRECTION_LTR, a.getWindow().getDecorView().getLayoutDirection());
        ViewGroup row = (ViewGroup) a._lvlist2.getObject().getChildAt(0);
        // In LTR the row is 70 dip tall, child 2 starts 10 dip from the left, and child 0 starts
        // 10 dip after child 2's right edge, with its text left-aligned.
        assertEquals(Common.DipToCurrent(70), row.getHeight());
        assertEquals(Common.DipToCurrent(10), row.getChildAt(2).getLeft());
        assertEquals(row.getChildAt(2).getRight() + Common.DipToCurrent(10), row.getChildAt(0).getLeft());
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((TextView) row.getChildAt(0)).getGravity());

        // A new process with Arabic stored rebuilds the same screen mirrored.
        languageChosen("ar");
        a = start().get();
        toolbar = a._toolbar.getObject();
        assertEquals(TITLE_AR, toolbar.getTitle().toString());
        assertEquals(R.drawable.ic_arrow_forward_white_24dp, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        assertEquals(Arrays.asList("\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0636|\u0627\u0644\u0639\u0631\u0628\u064a\u0629"),
                rows(a._lvlist1));
        assertEquals(3, rows(a._lvlist2).size());
        assertEquals(TITLE_AR + "|\u0627\u0644\u0625\u0635\u062f\u0627\u0631 1.0 (\u0645\u0639\u0627\u064a\u0646\u0629 \u0625\u0635\u062f\u0627\u0631 \u0627\u0644\u0648\u064a\u0628)",
                rows(a._lvlist3).get(0));
        assertEquals(View.LAYOUT_DIRECTION_RTL, a.getWindow().getDecorView().getLayoutDirection());
        row = (ViewGroup) a._lvlist3.getObject().getChildAt(1);
        // Mirror of the LTR layout: child 2 ends 10 dip before the row's right edge, and child 0
        // runs from 0 to 10 dip before child 2, with its text right-aligned.
        assertEquals(row.getWidth() - Common.DipToCurrent(10), row.getChildAt(2).getRight());
        assertEquals(0, row.getChildAt(0).getLeft());
        assertEquals(row.getChildAt(2).getLeft() - Common.DipToCurrent(10), row.getChildAt(0).getRight());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((TextView) row.getChildAt(0)).getGravity());
    }

    @Test
    public void okSavesTheCheckedLanguageForTheNextProcess() throws Exception {
        // A fresh install: the language is the empty default until one is chosen here.
        settings a = start().get();
        openDialog(a);
        View dialog = a._pnllang.getObject();
        // Clicking rblang2 and then rblang1 leaves only rblang1 checked; rblang1 is the Arabic
        // choice, as the title after OK shows.
        a._rblang2.getObject().performClick();
        a._rblang1.getObject().performClick();
        assertFalse(a._rblang2.getChecked());
        a._btnok.getObject().performClick();
        AppProcess.idle(1500);
        assertEquals(View.GONE, dialog.getVisibility());
        // OK applies Arabic at once, changing the title and the layout direction without a
        // restart.
        assertEquals(TITLE_AR, a._toolbar.getObject().getTitle().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, a.getWindow().getDecorView().getLayoutDirection());

        // Restarting and starting settings again shows that the choice was stored for the next
        // process.
        AppProcess.restart();
        start();
        assertEquals("ar", starter._lang);
    }

    @Test
    public void cancelKeepsTheLanguage() throws Exception {
        languageChosen("fr");
        settings a = start().get();
        openDialog(a);
        assertEquals(Arrays.asList("Sélectionnez la langue d'affichage", "العربية",
                "Français", "Annuler", "Ok"), AppProcess.texts(a._pnllangchange.getObject()));
        // With French stored, rblang2 is the one checked; choosing rblang1 and then Cancel leaves
        // "fr" stored.
        assertTrue(a._rblang2.getChecked());
        a._rblang1.getObject().performClick();
        a._btncancel.getObject().performClick();
        AppProcess.idle(500);
        assertEquals(View.GONE, a._pnllang.getObject().getVisibility());

        AppProcess.restart();
        start();
        assertEquals("fr", starter._lang);
    }

    @Test
    public void okWithNeitherCheckedKeepsTheLanguage() throws Exception {
        // The fresh install's empty language checks neither radio button.
        settings a = start().get();
        // The stored value before OK, compared after a restart to show that OK with nothing
        // checked writes nothing new.
        String before = starter._lang;
        openDialog(a);
        assertFalse(a._rblang1.getChecked() || a._rblang2.getChecked());
        a._btnok.getObject().performClick();
        AppProcess.idle(1500);
        assertEquals(View.GONE, a._pnllang.getObject().getVisibility());

        AppProcess.restart();
        start();
        assertEquals(before, starter._lang);
    }

    @Test
    public void backClosesTheDialogThenTheScreen() throws Exception {
        languageChosen("fr");
        ActivityController<settings> controller = start();
        settings a = controller.get();
        openDialog(a);
        // The first back press only closes the dialog: the screen does not finish and no activity
        // starts.
        back(a);
        assertEquals(View.GONE, a._pnllang.getObject().getVisibility());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // With the dialog closed, back closes the screen; its pause brings home back (home has not
        // started, so there is no CloseDrawers to call).
        back(a);
        assertTrue(a.isFinishing());
        // Home is started only once settings pauses, not when it finishes.
        controller.pause();
        assertEquals(home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsStartTheOutsideIntents() throws Exception {
        languageChosen("fr");
        settings a = start().get();
        // The first row of the second list sends mail to an explicit component, addressed to
        // starter._feedbackemail with the app title in the subject, and shows a launch toast.
        shadowOf(a._lvlist2.getObject()).performItemClick(0);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmailExternal"),
                mail.getComponent());
        assertArrayEquals(new String[]{starter._feedbackemail}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Application " + TITLE_FR, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Lancement de l'application GMAIL...", ShadowToast.getTextOfLatestToast());

        // The second row views a store page; the third wraps a text/plain send in a chooser, with
        // text that ends with a newline and starter._sharelink.
        shadowOf(a._lvlist2.getObject()).performItemClick(1);
        assertView("https://play.google.com/store/apps/details?id=com.telmerix.tunisia", shadowOf(a).getNextStartedActivity());
        shadowOf(a._lvlist2.getObject()).performItemClick(2);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Partager avec", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Je vous sugg\u00e8re de t\u00e9l\u00e9charger l'application " + TITLE_FR
                + " \u00e0 partir de Google Store\n" + starter._sharelink, share.getStringExtra(Intent.EXTRA_TEXT));
        // The third list's rows view the web address and the developer page built from
        // starter._developerid.
        shadowOf(a._lvlist3.getObject()).performItemClick(0);
        assertView("https://constitution.example", shadowOf(a).getNextStartedActivity());
        shadowOf(a._lvlist3.getObject()).performItemClick(1);
        assertView("https://play.google.com/store/apps/dev?id=" + starter._developerid,
                shadowOf(a).getNextStartedActivity());

        // No activity answers the Gmail component: starting it fails and the "unavailable" toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(a._lvlist2.getObject()).performItemClick(0);
        // Nothing is recorded as started, and the toast switches to the unavailable message.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("GMAIL n'est ps disponibe...", ShadowToast.getTextOfLatestToast());
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void navigationArrowClosesHomeDrawersAndBringsHomeBack() throws Exception {
        languageChosen("fr");
        // Home is built with the data and its drawer is opened before settings starts.
        AppProcess.installData();
        home h = Robolectric.buildActivity(home.class).setup().get();
        AppProcess.idle(3000);
        h._navdrawer.OpenDrawer();
        AppProcess.idle(1000);
        // home stays resumed beside settings (as in split screen), so CloseDrawers reaches it.
        settings a = start().get();
        Toolbar toolbar = a._toolbar.getObject();
        // The only ImageButton in the toolbar is the navigation arrow, so clicking each one
        // presses the arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppProcess.idle(1000);
        // The arrow closes home's drawer, finishes settings and starts home.
        assertFalse(h._navdrawer.IsDrawerOpen());
        assertTrue(a.isFinishing());
        assertEquals(home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
