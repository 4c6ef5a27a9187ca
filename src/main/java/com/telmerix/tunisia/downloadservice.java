/*
 * Starts a download for a caller and relays its outcome. _startdownload wraps the request in an
 * httpjob whose tag is the _downloaddata and whose callback target is this class, so the
 * JobProgress and JobDone calls made during the download come back to _jobprogress and _jobdone.
 * Those two forward each call by name to data.Target. _process_globals must have run first, since
 * the job and every forwarded call use processBA.
 */
package com.telmerix.tunisia;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Downloads a file for a target module: raises <EventName>_progress(current, total) while it runs, then
// <EventName>_complete(job) on success or the target's "failed" sub on failure.
public class downloadservice {
    public static BA processBA;

    public static class _downloaddata {
        public String url;
        public String EventName;
        public Object Target;
    }

    public static Class<?> getObject() {
        return downloadservice.class;
    }

    public static String _process_globals() throws Exception {
        if (processBA == null) {
            processBA = new BA(BA.applicationContext, null, null, "com.telmerix.tunisia", "com.telmerix.tunisia.downloadservice");
            processBA.loadHtSubs(downloadservice.class);
        }
        return "";
    }

    public static String _startdownload(_downloaddata data) throws Exception {
        httpjob job = new httpjob();
        // The URL also serves as the job's name.
        job._initialize(processBA, data.url, getObject());
        job._tag = data;
        job._download(data.url);
        return "";
    }

    public static String _jobprogress(httpjob job, long current) throws Exception {
        _downloaddata data = (_downloaddata) job._tag;
        Common.CallSubDelayed3(processBA, data.Target, data.EventName + "_progress", current, job._total);
        return "";
    }

    public static String _jobdone(httpjob job) throws Exception {
        _downloaddata data = (_downloaddata) job._tag;
        if (job._success) {
            Common.CallSubDelayed2(processBA, data.Target, data.EventName + "_complete", job);
        } else {
            // Only this failure path deletes the temp file; on success the job, file included,
            // passes to the _complete sub.
            job._release();
            Common.CallSubDelayed(processBA, data.Target, "failed");
        }
        return "";
    }
}
