/*
 * Robolectric tests of what the main activity does at startup. They check that a language set with
 * global._setlanguage is back in starter._lang after a process restart, that a missing or empty
 * settings.conf gets the defaults, that a failed download shows the network text and saves no data
 * file, and that the back key during loading shows a snackbar and keeps the screen. Each test
 * restarts the app process and starts a new DataServer whose url goes into tunisia.dataurl; the
 * server is stopped after each test.
 */
package com.telmerix.tunisia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import dataserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private DataServer server;
    /**
     * The app's cache directory, which holds both settings.conf and constitution-2.data.
     */
    private File cache;

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
        server = DataServer.start();
        System.setProperty("tunisia.dataurl", server.url());
        cache = RuntimeEnvironment.getApplication().getCacheDir();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static main launch() {
        return Robolectric.buildActivity(main.class).setup().get();
    }

    @Test
    public void savedLanguageIsTheStartersAtTheNextProcessStart() throws Exception {
        main activity = launch();
        global._setlanguage(activity.activityBA, "fr");
        byte[] saved = Files.readAllBytes(new File(cache, "settings.conf").toPath());
        // ISO-8859-1 maps each byte to one char, so this checks that the raw bytes do not spell
        // the key name Lang, which would mean the settings were stored as plain text.
        assertFalse(new String(saved, StandardCharsets.ISO_8859_1).contains("Lang"));
        // Only a new process, which reloads settings.conf, may bring "fr" back into starter._lang.
        AppProcess.restart();
        launch();
        assertEquals("fr", starter._lang);
    }

    @Test
    public void missingOrEmptySettingsFileGetsTheDefaults() throws Exception {
        File conf = new File(cache, "settings.conf");
        // Precondition: the first launch must find no settings file.
        assertFalse(conf.exists());
        launch();
        assertDefaults(conf);
        AppProcess.restart();
        // Opening and closing a FileOutputStream leaves a zero-byte file, the empty-file case.
        new FileOutputStream(conf).close();
        launch();
        assertDefaults(conf);
    }

    private void assertDefaults(File conf) throws Exception {
        // The default language is an empty string.
        assertEquals("", starter._lang);
        RandomAccessFile file = new RandomAccessFile();
        // Opens settings.conf read-only and decrypts the object at position 0 with
        // global._settingskey; its string form must be {Lang=}, a single Lang entry with an empty
        // value.
        file.Initialize(cache.getPath(), conf.getName(), true);
        assertEquals("{Lang=}", file.ReadEncryptedObject(global._settingskey, 0).toString());
        file.Close();
    }

    @Test
    public void failedDownloadShowsTheNetworkText() throws Exception {
        // First case: no server at all, so the connection fails.
        server.stop();
        showsNetworkText();
        AppProcess.restart();
        server = DataServer.start();
        // Second case: the server runs, but the constitution-2.data part of the url is replaced
        // with "missing".
        System.setProperty("tunisia.dataurl", server.url().replace("constitution-2.data", "missing"));
        showsNetworkText();
        // Neither failure may leave a data file behind.
        assertFalse(new File(cache, "constitution-2.data").exists());
    }

    private static void showsNetworkText() throws Exception {
        main activity = launch();
        AppProcess.runUntil(() -> activity._lbloperation != null && activity._lbloperation.IsInitialized()
                && activity._lbloperation.getObject().getText().toString().equals(NETWORK));
    }

    @Test
    public void backKeyWhileLoadingShowsSnackbarAndKeepsTheScreen() throws Exception {
        main activity = launch();
        // An initialized operation label means the splash is up and loading when back is pressed.
        AppProcess.runUntil(() -> activity._lbloperation != null && activity._lbloperation.IsInitialized());
        // Both down and up are sent, making a full back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Gives the snackbar 300 ms to appear before searching for it.
        AppProcess.idle(300);
        // Searches the window by exact text; on failure the message lists every text in the
        // window.
        TextView snack = AppProcess.find(activity.getWindow().getDecorView(), UNAVAILABLE);
        assertNotNull(AppProcess.texts(activity.getWindow().getDecorView()).toString(), snack);
        // assertSame: the snackbar text must use the very Typeface object held in
        // starter._regulartypeface.
        assertSame(starter._regulartypeface.getObject(), snack.getTypeface());
        // Back during loading must not close the activity.
        assertFalse(activity.isFinishing());
    }

    private static final String NETWORK = "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0634\u0628\u0643\u0629 ...";
    private static final String UNAVAILABLE = "\u0647\u0630\u0647 \u0627\u0644\u062e\u0627\u0635\u064a\u0629 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0623\u062b\u0646\u0627\u0621 \u062a\u062d\u0645\u064a\u0644 \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642";
}
