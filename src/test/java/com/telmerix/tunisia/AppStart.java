package com.telmerix.tunisia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dataserver.DataServer;

/**
 * The app's start (README): runs the app under Robolectric as a device would. It starts the data
 * stand-in, launches main (the launcher activity), runs the main looper for some seconds of real
 * time (-Dseconds=N, 15 by default), follows each activity that the app starts, and prints what each
 * screen shows whenever it changes; at the end, the rows of the data file in the app's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        DataServer server = DataServer.start();
        System.setProperty("tunisia.dataurl", server.url());
        List<Activity> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(main.class).setup().get());
        String shown = "";
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 15);
        while (System.currentTimeMillis() < end) {
            // Messages posted now (the download's) run one at a time, so that each state shows.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                AppProcess.idle(100);
                Thread.sleep(50);
            }
            for (int i = 0; i < screens.size(); i++) {
                Intent next = shadowOf(screens.get(i)).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    screens.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get());
                }
            }
            StringBuilder now = new StringBuilder();
            for (Activity screen : screens) {
                if (!screen.isFinishing()) {
                    now.append(screen.getLocalClassName()).append(": ")
                            .append(AppProcess.texts(screen.getWindow().getDecorView())).append('\n');
                }
            }
            if (!now.toString().equals(shown)) {
                shown = now.toString();
                System.out.print(shown);
            }
        }
        server.stop();
        File data = new File(RuntimeEnvironment.getApplication().getCacheDir(), "constitution-2.data");
        if (data.exists()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(data.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            for (String table : new String[]{"Menu", "Content", "About"}) {
                System.out.println(data + ": " + table + " has " + DatabaseUtils.queryNumEntries(db, table) + " rows");
            }
            db.close();
        }
    }
}
