/*
 * Carries one download's request and result: _download records the link and submits the job to
 * httputils2service, which sets _taskid, _total, _success and _errormessage while it runs;
 * _getinputstream and _release then open and delete the temp-folder file named by _taskid.
 */
package com.telmerix.tunisia;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

// One download through httputils2service; the downloaded data sits in a temp file until _release.
public class httpjob {
    public BA _ba;
    public String _jobname = "";
    public Object _target;
    public Object _tag;
    public String _link = "";
    public String _taskid = "";
    /**
     * -1 until the response's content length is known.
     */
    public long _total = -1;
    public boolean _success = false;
    public String _errormessage = "";

    public String _initialize(BA ba, String name, Object target) {
        _ba = ba;
        _jobname = name;
        _target = target;
        return "";
    }

    public String _download(String link) {
        _link = link;
        httputils2service._submitjob(this);
        return "";
    }

    public File.InputStreamWrapper _getinputstream() throws Exception {
        return File.OpenInput(httputils2service._tempfolder, _taskid);
    }

    public String _release() {
        File.Delete(httputils2service._tempfolder, _taskid);
        return "";
    }
}
