/*
 * Robolectric tests of the main activity's splash screen: its labels, images and status bar
 * shortly after launch, the first-run download of the data file with its progress texts, and how
 * pausing holds both the splash wait and the download until the activity resumes. Before each test
 * the app process is restarted, a new DataServer is started and its url goes into the
 * tunisia.dataurl property that the app downloads from; after each test the server is stopped. The
 * tests drive the main looper themselves, through AppProcess.runUntil and AppProcess.idle or one
 * task at a time, and read the activity's wrapped views directly.
 */
package com.telmerix.tunisia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dataserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * A new server per test, created in newProcess and stopped in stopServer.
     */
    private DataServer server;

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
        server = DataServer.start();
        // The app takes its download address from this property; StartupTest points it at a name
        // the server lacks to make the download fail.
        System.setProperty("tunisia.dataurl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashShowsTitlesLogoAndState() throws Exception {
        // setup() takes the activity through create, start and resume before the looper is driven.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // Checked well before the splash's 3 s wait ends and the download starts.
        AppProcess.runUntil(() -> activity._lbloperation != null && activity._lbloperation.IsInitialized()
                && activity._lbloperation.getObject().getText().length() > 0);
        // Reads the screen after 200 ms more of idling, which is still inside the 3 s wait.
        AppProcess.idle(200);
        // The status bar must carry the theme's colorPrimaryDark.
        int primaryDark = activity.appCompatBase.GetThemeAttribute(activity.activityBA, "colorPrimaryDark");
        assertEquals(primaryDark, activity.getWindow().getStatusBarColor());
        // The titles have slid in from both sides to 20dip from the left.
        assertEquals(Common.DipToCurrent(20), activity._lbltitle1.getObject().getLeft()
                - activity._lbltitle1.getWidth());
        // The second title's left edge must sit exactly 20dip in.
        assertEquals(Common.DipToCurrent(20), activity._lbltitle2.getObject().getLeft());
        assertEquals(View.VISIBLE, activity._imlogo.getObject().getVisibility());
        assertEquals(View.VISIBLE, activity._imloading.getObject().getVisibility());
        // The operation label must hold exactly this text before the download begins.
        assertEquals("\u062a\u062d\u0645\u064a\u0644 \u0645\u0644\u0641 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0623\u0648\u0644 \u0641\u0642\u0637...",
                activity._lbloperation.getObject().getText().toString());
    }

    @Test
    public void firstRunDownloadsTheDataShowingProgress() throws Exception {
        // The plain launch case; the paused case below reuses the same check after it resumes.
        assertDownloadShownAndSaved(Robolectric.buildActivity(main.class).setup().get());
    }

    @Test
    public void pausedSplashKeepsItsWaitAndDownloadUntilItResumes() throws Exception {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        // One second in, the splash is still within its 3 s wait when it is paused.
        AppProcess.idle(1000);
        controller.pause();
        // The 3 s wait ends while paused: the download starts only when the splash resumes.
        AppProcess.idle(3000);
        controller.resume();
        // Runs only the tasks due now, so the download starts, then pauses again right away.
        AppProcess.idle(0);
        controller.pause();
        // The download runs while paused: its progress and completion wait for the splash too.
        long end = System.currentTimeMillis() + 2000;
        AppProcess.runUntil(() -> System.currentTimeMillis() > end);
        assertFalse(dataFile().exists());
        controller.resume();
        // After resuming, the held progress and completion must appear as in a normal launch.
        assertDownloadShownAndSaved(controller.get());
    }

    private static File dataFile() {
        // The same file name in the cache directory that StartupTest checks after a failed
        // download.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "constitution-2.data");
    }

    /**
     * Collects each distinct text the operation label shows while the looper advances, until
     * LOADING appears or 20 s of wall-clock time pass. It then requires a progress text ending in
     * "(100%)", the LOADING text, and a data file that opens as SQLite with at least one row in
     * Menu.
     */
    private void assertDownloadShownAndSaved(main activity) throws Exception {
        Set<String> shown = new HashSet<>();
        long end = System.currentTimeMillis() + 20000;
        while (!shown.contains(LOADING) && System.currentTimeMillis() < end) {
            // Running one task at a time lets the label be sampled between tasks, so short-lived
            // progress texts are not skipped.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                // With the looper idle, idles 100 ms and sleeps 20 ms of real time, so the loop
                // waits instead of spinning.
                AppProcess.idle(100);
                Thread.sleep(20);
            }
            // The label may not exist yet early in the launch.
            if (activity._lbloperation != null && activity._lbloperation.IsInitialized()) {
                shown.add(activity._lbloperation.getObject().getText().toString());
            }
        }
        // The set is the failure message, so a failure lists every text that was seen.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith("(100%)")));
        assertTrue(shown.contains(LOADING));
        // Opened read-only; a file that is not a valid database fails here.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dataFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertTrue(DatabaseUtils.queryNumEntries(db, "Menu") > 0);
        db.close();
    }

    /**
     * The text that ends the wait in assertDownloadShownAndSaved.
     */
    private static final String LOADING = "\u062c\u0627\u0631\u064a \u062a\u062d\u0645\u064a\u0644 \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642...";
}
