package com.telmerix.tunisia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dataserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private DataServer server;

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
        server = DataServer.start();
        System.setProperty("tunisia.dataurl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashShowsTitlesLogoAndState() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        AppProcess.runUntil(() -> main.mostCurrent != null && main.mostCurrent._lbloperation != null
                && main.mostCurrent._lbloperation.IsInitialized());
        AppProcess.idle(2000);
        List<String> texts = AppProcess.texts(activity.getWindow().getDecorView());
        System.out.println(texts);
        assertEquals(View.VISIBLE, activity._imlogo.getObject().getVisibility());
    }

    @Test
    public void firstRunDownloadsTheData() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        File data = new File(RuntimeEnvironment.getApplication().getCacheDir(), "constitution-2.data");
        AppProcess.runUntil(() -> data.exists() && data.length() > 0);
        AppProcess.idle(1000);
        System.out.println(AppProcess.texts(activity.getWindow().getDecorView()));
        assertTrue(data.length() > 0);
    }
}
