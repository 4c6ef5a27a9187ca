/*
 * Opens a shared SQLite database held in the internal cache directory and exposes it, with two
 * reusable cursors, as static fields for other modules. _process_globals must run first to create
 * the SQL and cursor objects. _initialize then opens constitution-2.data only if that file already
 * exists, and leaves _sql unopened otherwise.
 */
package com.telmerix.tunisia;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class db {
    private static db mostCurrent = new db();
    public static SQL _sql;
    public static SQL.CursorWrapper _cursor1;
    public static SQL.CursorWrapper _cursor2;
    public Common __c = null;
    public main _main = null;
    public home _home = null;
    public settings _settings = null;
    public myfunctions _myfunctions = null;
    public starter _starter = null;
    public downloadservice _downloadservice = null;
    public httputils2service _httputils2service = null;
    public global _global = null;

    public static Object getObject() {
        // Code modules have no instance, so asking for one always fails.
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _initialize(BA ba) throws Exception {
        if (Common.File.Exists(Common.File.getDirInternalCache(), "constitution-2.data")) {
            _sql.Initialize(Common.File.getDirInternalCache(), "constitution-2.data", false);
            return "";
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        _sql = new SQL();
        _cursor1 = new SQL.CursorWrapper();
        _cursor2 = new SQL.CursorWrapper();
        return "";
    }
}
