/*
 * _process_globals fills the shared strings and creates empty typeface and CSBuilder wrappers.
 * _service_create then calls global._loadsettings, fills the regular typeface from the asset font,
 * derives the bold one from it and initializes both builders. The wrappers hold nothing usable
 * until both methods have run, in that order.
 */
package com.telmerix.tunisia;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;

// Process-wide state: the language, links, data URL, typefaces and the shared styled-text builders.
public class starter {
    public static BA processBA;
    public static String _lang = "";
    public static String _sharelink = "";
    public static String _developerid = "";
    public static String _feedbackemail = "";
    public static String _dataurl = "";
    public static TypefaceWrapper _regulartypeface = null;
    public static TypefaceWrapper _boldtypeface = null;
    public static CSBuilder _firststyledtext = null;
    public static CSBuilder _secondstyledtext = null;

    public static String _process_globals() throws Exception {
        _lang = "";
        _sharelink = "https://constitution.example/app";
        _developerid = "constitution-example";
        _feedbackemail = "feedback@constitution.example";
        // The system property tunisia.dataurl, when set, replaces the default data address, which
        // lets a test run download from its own server.
        _dataurl = System.getProperty("tunisia.dataurl", "https://constitution.example/constitution-2.data");
        _regulartypeface = new TypefaceWrapper();
        _boldtypeface = new TypefaceWrapper();
        _firststyledtext = new CSBuilder();
        _secondstyledtext = new CSBuilder();
        return "";
    }

    public static String _service_create() throws Exception {
        global._loadsettings(processBA);
        _regulartypeface.setObject(Typeface.createFromAsset(BA.applicationContext.getAssets(), "myfont2.ttf"));
        // Derived from the regular face, so it must follow the line above.
        _boldtypeface.setObject(Typeface.create(_regulartypeface.getObject(), Typeface.BOLD));
        _firststyledtext.Initialize();
        _secondstyledtext.Initialize();
        return "";
    }
}
