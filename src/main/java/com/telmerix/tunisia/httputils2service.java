package com.telmerix.tunisia;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Runs the download of a job on a background thread into a file of the temp folder; the job's target gets
// JobProgress(job, bytes so far) after each block and JobDone(job) at the end, on the main thread.
public class httputils2service {
    public static String _tempfolder = "";
    private static int _taskcounter = 0;

    public static String _process_globals() throws Exception {
        _tempfolder = File.getDirInternalCache();
        return "";
    }

    public static String _submitjob(httpjob job) {
        job._taskid = String.valueOf(++_taskcounter);
        new Thread(() -> run(job)).start();
        return "";
    }

    private static void run(httpjob job) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(job._link).openConnection();
            // getInputStream throws on an HTTP error status.
            try (InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(new java.io.File(_tempfolder, job._taskid))) {
                job._total = connection.getContentLength();
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    Common.CallSubDelayed3(job._ba, job._target, "JobProgress", job, done);
                }
            }
            connection.disconnect();
            job._success = true;
        } catch (java.io.IOException e) {
            job._errormessage = e.toString();
        }
        Common.CallSubDelayed2(job._ba, job._target, "JobDone", job);
    }
}
