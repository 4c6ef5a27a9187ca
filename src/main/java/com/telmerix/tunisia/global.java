/*
 * Keeps app settings in an encrypted map stored as settings.conf in the internal cache directory,
 * and copies the saved language into starter._lang. _process_globals must run first to create the
 * map and the key used for both encryption and decryption. Loading reads the file, writing
 * defaults first when it is empty or missing. Setting a language rewrites the file and then
 * reloads it.
 */
package com.telmerix.tunisia;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class global {
    private static global mostCurrent = new global();
    public static Map _settingsmap;
    public static String _settingskey = "";
    public Common __c = null;
    public main _main = null;
    public home _home = null;
    public settings _settings = null;
    public myfunctions _myfunctions = null;
    public starter _starter = null;
    public db _db = null;
    public downloadservice _downloadservice = null;
    public httputils2service _httputils2service = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _loadsettings(BA ba) throws Exception {
        _settingsmap.Initialize();
        _readorcreatesettingsfile(ba, Common.File.getDirInternalCache(), "settings.conf");
        // A map without Lang yields an empty string rather than null.
        mostCurrent._starter._lang = BA.ObjectToString(_settingsmap.GetDefault("Lang", ""));
        return "";
    }

    // Reads the encrypted settings map; writes default settings first when the file is empty or missing.
    public static String _readorcreatesettingsfile(BA ba, String _path, String _settingsfilename) throws Exception {
        RandomAccessFile _racsettingsfile = null;
        if (!_path.equals("") && !_settingsfilename.equals("")) {
            _racsettingsfile = new RandomAccessFile();
            _racsettingsfile.Initialize(_path, _settingsfilename, false);
            boolean _createdefaults = false;
            // A zero size or a missing file both mean there is nothing to decrypt, so defaults are
            // saved before reading.
            if (Common.File.Size(_path, _settingsfilename) == 0 || !Common.File.Exists(_path, _settingsfilename)) {
                _createdefaults = true;
            }
            if (_createdefaults) {
                _settingsmap.Initialize();
                if (mostCurrent._myfunctions._getlocaledisplayname(ba).toLowerCase().equals("")) {
                    _settingsmap.Put("Lang", "");
                } else {
                    _settingsmap.Put("Lang", "");
                }
                // The defaults are written through a separate handle that is closed before the
                // read below, so this handle reads the completed data.
                _writesettingsfile(ba, Common.File.getDirInternalCache(), "settings.conf");
            }
            try {
                // Reads from the current position, which is the file start because nothing has
                // been read yet, and replaces _settingsmap with the decrypted map. If decryption
                // throws, the finally block still closes the handle and the exception reaches the
                // caller.
                _settingsmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _racsettingsfile.ReadEncryptedObject(_settingskey, _racsettingsfile.CurrentPosition));
            } finally {
                _racsettingsfile.Close();
            }
            return "";
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        _settingsmap = new Map();
        // The same key serves WriteEncryptedObject and ReadEncryptedObject, so a file written
        // under one key fails to decrypt under another.
        _settingskey = main._decodexor(new byte[]{}, 983914);
        return "";
    }

    public static String _writesettingsfile(BA ba, String _path, String _settingsfilename) throws Exception {
        RandomAccessFile _racsettingsfile = null;
        if (!_path.equals("") && !_settingsfilename.equals("")) {
            _racsettingsfile = new RandomAccessFile();
            _racsettingsfile.Initialize(_path, _settingsfilename, false);
            try {
                _racsettingsfile.WriteEncryptedObject(_settingsmap.getObject(), _settingskey, _racsettingsfile.CurrentPosition);
            } finally {
                _racsettingsfile.Close();
            }
            return "";
        }
        return "";
    }

    public static String _setlanguage(BA ba, String _language) throws Exception {
        // Re-initializing drops every other key, so the saved file holds only Lang; for example,
        // _setlanguage(ba, "fr") stores {Lang: fr}.
        _settingsmap.Initialize();
        _settingsmap.Put("Lang", _language);
        _writesettingsfile(ba, Common.File.getDirInternalCache(), "settings.conf");
        // Reloading reads the file back and sets starter._lang to the new language.
        _loadsettings(ba);
        return "";
    }
}
