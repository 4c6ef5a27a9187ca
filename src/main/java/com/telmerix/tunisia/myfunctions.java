/*
 * Static helper routines shared by the app's screens, all backed by the B4A runtime. They scale,
 * flip, rotate and save bitmaps, and straighten photos by their EXIF orientation tag. They also
 * set layout direction and system bar colours, apply typefaces across view trees and place toasts
 * relative to a view, whose absolute position comes from walking up its parents to the activity's
 * root layout. They also copy a keyed store from assets into a per-version internal folder and
 * unpack its entries there. _process_globals must run first, since it creates the image processor
 * used by the rotate and save routines.
 */
package com.telmerix.tunisia;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.rootsoft.bitmaplibrary.BitmapLibrary;
import com.rootsoft.imageprocessing.RSImageProcessing;

import njdude.fontawesome.lib.fontawesome;

public class myfunctions {
    /**
     * Single instance of the module; the routines themselves are static and never read it.
     */
    private static myfunctions mostCurrent = new myfunctions();

    /**
     * Always throws, because a code module has no wrapped object to hand out.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static int _dbversioncounter = 0;
    public static int _dbcopyflag = 0;
    public static JavaObject _helper = null;
    /**
     * Shared by _rotatebitmap and _savebitmaptofile, which re-run Initialize on every call; it
     * stays null until _process_globals creates it.
     */
    public static RSImageProcessing _imageprocessor = null;
    public static int _cacheversion = 0;
    public static fontawesome _iconfont = null;
    /**
     * Set by _copydatabasefromassets to the internal folder named after the database version, for
     * example "<internal>/3" for version 3.
     */
    public static String _databasefolder = "";
    public Common __c = null;
    public main _main = null;
    public home _home = null;
    public settings _settings = null;
    public starter _starter = null;
    public db _db = null;
    public downloadservice _downloadservice = null;
    public httputils2service _httputils2service = null;
    public global _global = null;

    /**
     * Wraps the given bitmap in a freshly initialised BitmapDrawable, for places that need a
     * drawable, such as a view background.
     */
    public static BitmapDrawable _convertbitmaptodrawable(BA _ba, CanvasWrapper.BitmapWrapper _b) throws Exception {
        BitmapDrawable _bd = new BitmapDrawable();
        _bd.Initialize(_b.getObject());
        return _bd;
    }

    /**
     * Returns true when mobile data reports "CONNECTED" or when the system setting "wifi_on"
     * equals "1". Every other data state, including "DISCONNECTED" and "SUSPENDED", gives false.
     */
    public static boolean _checkinternetconnection(BA _ba) throws Exception {
        if (Phone.GetDataState().equals("CONNECTED")) {
            return true;
        } else if (Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) {
            return true;
        } else if (Phone.GetDataState().equals("DISCONNECTED")) {
            return false;
        } else if (Phone.GetDataState().equals("SUSPENDED")) {
            return false;
        }
        return false;
    }

    /**
     * Draws the bitmap into a new mutable bitmap of exactly w by h, stretching it to fill the
     * whole target rectangle without keeping the aspect ratio.
     */
    public static CanvasWrapper.BitmapWrapper _flipbitmaptosize(BA _ba, CanvasWrapper.BitmapWrapper _bmp, int _w, int _h)
            throws Exception {
        CanvasWrapper.BitmapWrapper _dest = new CanvasWrapper.BitmapWrapper();
        _dest.InitializeMutable(_w, _h);
        CanvasWrapper _cvs = new CanvasWrapper();
        _cvs.Initialize2(_dest.getObject());
        CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
        _r.Initialize(0, 0, _w, _h);
        // The null source rect takes the whole bitmap. The flags false, true follow the canvas
        // order (vertically, horizontally), so the image is mirrored left to right only.
        _cvs.DrawBitmapFlipped(_bmp.getObject(), (Rect) Common.Null, _r.getObject(), false, true);
        return _dest;
    }

    /**
     * Reads Locale.getDefault() through reflection and returns its display name in that same
     * locale's language, for example "English (United States)".
     */
    public static String _getlocaledisplayname(BA _ba) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _r.RunStaticMethod("java.util.Locale", "getDefault", (Object[]) Common.Null,
                (String[]) Common.Null);
        return BA.ObjectToString(_r.RunMethod("getDisplayName"));
    }

    /**
     * Gets the activity's BA from the process BA when there is one, then reads its "vg" root
     * layout and wraps that as an ActivityWrapper. _getabsolutelocation compares parents against
     * it to know where to stop climbing.
     */
    public static ActivityWrapper _getcurrentactivity(BA _ba) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _r.GetActivityBA(_ba.processBA != null ? _ba.processBA : _ba);
        return (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),
                (BALayout) _r.GetField("vg"));
    }

    /**
     * Loads a downsampled bitmap near the requested size. When useexif is true, it rotates the
     * bitmap to match the file's EXIF Orientation tag.
     */
    public static CanvasWrapper.BitmapWrapper _loadbitmapcorrectorientation(BA _ba, String _dir, String _filename,
            int _width, int _height, boolean _useexif) throws Exception {
        // Sampling happens before any rotation, so width and height refer to the stored, unrotated
        // image.
        CanvasWrapper.BitmapWrapper _bm = Common.LoadBitmapSample(_dir, _filename, _width, _height);
        if (_useexif) {
            BitmapLibrary _bm2 = new BitmapLibrary();
            _bm2.Initialize(_ba.processBA == null ? _ba : _ba.processBA, "bm2");
            ExifUtils _exif = new ExifUtils();
            // If reading EXIF or rotating throws, the exception is recorded as the last exception,
            // and the sampled bitmap is returned as it was.
            try {
                _exif.Initialize(_dir, _filename);
                // switchObjectToInt returns the index of the matching string. Tag "3" gives index
                // 0 and a 180° turn, "6" gives index 1 and 90°, and "8" gives index 2 and 270°. A
                // missing or other value falls to default and leaves the bitmap untouched.
                switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"), BA.NumberToString(3),
                        BA.NumberToString(6), BA.NumberToString(8))) {
                    case 0:
                        _bm = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), _bm2.rotateBitmap(_bm.getObject(), 180.0F));
                        break;
                    case 1:
                        _bm = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), _bm2.rotateBitmap(_bm.getObject(), 90.0F));
                        break;
                    case 2:
                        _bm = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), _bm2.rotateBitmap(_bm.getObject(), 270.0F));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
            }
        }
        return _bm;
    }

    /**
     * Scales the bitmap uniformly so it fits entirely inside a new w by h bitmap, centred. Any
     * area it does not cover is left transparent (letterboxing).
     */
    public static CanvasWrapper.BitmapWrapper _fitbitmapinside(BA _ba, CanvasWrapper.BitmapWrapper _bmp, int _w, int _h)
            throws Exception {
        float _scale;
        // When the target is relatively wider than the source, height is the limit, otherwise
        // width. For example, a 200x100 target and a 400x400 bitmap give 2 > 1, so scale = 100/400
        // = 0.25 and the bitmap is drawn at 100x100.
        if ((float) ((double) _w / _h) > (float) ((double) _bmp.getWidth() / _bmp.getHeight())) {
            _scale = (float) ((double) _h / _bmp.getHeight());
        } else {
            _scale = (float) ((double) _w / _bmp.getWidth());
        }
        CanvasWrapper _cvs = new CanvasWrapper();
        CanvasWrapper.BitmapWrapper _dest = new CanvasWrapper.BitmapWrapper();
        _dest.InitializeMutable(_w, _h);
        _cvs.Initialize2(_dest.getObject());
        // Clears the new bitmap to transparent, so the margins around the fitted image stay
        // see-through.
        _cvs.DrawColor(Colors.Transparent);
        CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
        int _scaledw = (int) (_bmp.getWidth() * _scale);
        int _scaledh = (int) (_scale * _bmp.getHeight());
        // Centres the scaled size in the target. With the 200x100 example and 100x100 scaled, the
        // rect is left 50, top 0, right 150, bottom 100.
        _r.Initialize((int) (_w / 2.0 - _scaledw / 2.0), (int) (_h / 2.0 - _scaledh / 2.0),
                (int) (_w / 2.0 + _scaledw / 2.0), (int) (_h / 2.0 + _scaledh / 2.0));
        _cvs.DrawBitmap(_bmp.getObject(), (Rect) Common.Null, _r.getObject());
        return _dest;
    }

    /**
     * Same fit and centring as _fitbitmapinside, but draws the bitmap turned 270°. The scale still
     * comes from the unrotated width and height.
     */
    public static CanvasWrapper.BitmapWrapper _fitbitmaprotated270(BA _ba, CanvasWrapper.BitmapWrapper _bmp, int _w,
            int _h) throws Exception {
        float _scale;
        if ((float) ((double) _w / _h) > (float) ((double) _bmp.getWidth() / _bmp.getHeight())) {
            _scale = (float) ((double) _h / _bmp.getHeight());
        } else {
            _scale = (float) ((double) _w / _bmp.getWidth());
        }
        CanvasWrapper _cvs = new CanvasWrapper();
        CanvasWrapper.BitmapWrapper _dest = new CanvasWrapper.BitmapWrapper();
        _dest.InitializeMutable(_w, _h);
        _cvs.Initialize2(_dest.getObject());
        _cvs.DrawColor(Colors.Transparent);
        CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
        int _scaledw = (int) (_bmp.getWidth() * _scale);
        int _scaledh = (int) (_scale * _bmp.getHeight());
        _r.Initialize((int) (_w / 2.0 - _scaledw / 2.0), (int) (_h / 2.0 - _scaledh / 2.0),
                (int) (_w / 2.0 + _scaledw / 2.0), (int) (_h / 2.0 + _scaledh / 2.0));
        // The canvas rotates the drawing about the centre of the destination rect, so for a
        // non-square bitmap the turned image can reach past that rect.
        _cvs.DrawBitmapRotated(_bmp.getObject(), (Rect) Common.Null, _r.getObject(), 270.0F);
        return _dest;
    }

    /**
     * Same as _fitbitmaprotated270 except for a 90° turn. Scale and centring use the unrotated
     * dimensions.
     */
    public static CanvasWrapper.BitmapWrapper _fitbitmaprotated90(BA _ba, CanvasWrapper.BitmapWrapper _bmp, int _w,
            int _h) throws Exception {
        float _scale;
        if ((float) ((double) _w / _h) > (float) ((double) _bmp.getWidth() / _bmp.getHeight())) {
            _scale = (float) ((double) _h / _bmp.getHeight());
        } else {
            _scale = (float) ((double) _w / _bmp.getWidth());
        }
        CanvasWrapper _cvs = new CanvasWrapper();
        CanvasWrapper.BitmapWrapper _dest = new CanvasWrapper.BitmapWrapper();
        _dest.InitializeMutable(_w, _h);
        _cvs.Initialize2(_dest.getObject());
        _cvs.DrawColor(Colors.Transparent);
        CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
        int _scaledw = (int) (_bmp.getWidth() * _scale);
        int _scaledh = (int) (_scale * _bmp.getHeight());
        _r.Initialize((int) (_w / 2.0 - _scaledw / 2.0), (int) (_h / 2.0 - _scaledh / 2.0),
                (int) (_w / 2.0 + _scaledw / 2.0), (int) (_h / 2.0 + _scaledh / 2.0));
        _cvs.DrawBitmapRotated(_bmp.getObject(), (Rect) Common.Null, _r.getObject(), 90.0F);
        return _dest;
    }

    /**
     * Rotates by any angle using the shared image processor and returns the result in a new
     * wrapper. It needs _process_globals to have run first.
     */
    public static CanvasWrapper.BitmapWrapper _rotatebitmap(BA _ba, CanvasWrapper.BitmapWrapper _bmp, float _degrees)
            throws Exception {
        _imageprocessor.Initialize();
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                _imageprocessor.rotateBitmap(_bmp.getObject(), _degrees));
    }

    /**
     * Writes the bitmap to dir/filename at quality 100 through the shared image processor. It
     * always returns an empty string.
     */
    public static String _savebitmaptofile(BA _ba, CanvasWrapper.BitmapWrapper _bmp, String _dir, String _filename)
            throws Exception {
        _imageprocessor.Initialize();
        _imageprocessor.writeBitmapToFile(_bmp.getObject(), _dir, _filename, 100);
        return "";
    }

    /**
     * Resets every module-level field and creates the JavaObject helper, the image processor and
     * the icon font. It must run before any routine that uses _imageprocessor.
     */
    public static String _process_globals() throws Exception {
        _dbversioncounter = 0;
        _dbcopyflag = 0;
        _helper = new JavaObject();
        _imageprocessor = new RSImageProcessing();
        _cacheversion = 0;
        _iconfont = new fontawesome();
        _databasefolder = "";
        return "";
    }

    // Removes backslashes and escapes single quotes and percent signs.
    public static String _escapestring(BA _ba, String _text) throws Exception {
        return _text.replace("\\", "").replace("'", "\\'").replace("%", "\\%");
    }

    /**
     * Forces left-to-right layout on the activity window's decor view, so the whole screen mirrors
     * at once.
     */
    public static String _setdecorlayoutdirectionltr(BA _ba) throws Exception {
        JavaObject _jo = new JavaObject();
        JavaObject _vw2 = new JavaObject();
        _vw2.InitializeStatic("android.view.View");
        // setLayoutDirection exists only from API 17, hence the check for SDK_INT above 16. On
        // older devices nothing happens.
        if (BA.ObjectToNumber(_jo.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT")) > 16.0) {
            _jo.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba)
                    .RunMethodJO("getWindow", (Object[]) Common.Null)
                    .RunMethodJO("getDecorView", (Object[]) Common.Null)
                    .RunMethod("setLayoutDirection", new Object[]{_vw2.GetField("LAYOUT_DIRECTION_LTR")});
        }
        return "";
    }

    /**
     * Right-to-left counterpart of _setdecorlayoutdirectionltr, with the same API 17 guard.
     */
    public static String _setdecorlayoutdirectionrtl(BA _ba) throws Exception {
        JavaObject _jo = new JavaObject();
        JavaObject _vw2 = new JavaObject();
        _vw2.InitializeStatic("android.view.View");
        if (BA.ObjectToNumber(_jo.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT")) > 16.0) {
            _jo.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba)
                    .RunMethodJO("getWindow", (Object[]) Common.Null)
                    .RunMethodJO("getDecorView", (Object[]) Common.Null)
                    .RunMethod("setLayoutDirection", new Object[]{_vw2.GetField("LAYOUT_DIRECTION_RTL")});
        }
        return "";
    }

    /**
     * Sets left-to-right on one view only. The direction constant is read from android.view.View
     * at runtime, and only on API 17 and above.
     */
    public static String _setviewlayoutdirectionltr(BA _ba, ConcreteViewWrapper _view) throws Exception {
        JavaObject _jo = new JavaObject();
        JavaObject _vw2 = new JavaObject();
        _vw2.InitializeStatic("android.view.View");
        if (BA.ObjectToNumber(_jo.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT")) > 16.0) {
            ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject()))
                    .RunMethod("setLayoutDirection", new Object[]{_vw2.GetField("LAYOUT_DIRECTION_LTR")});
        }
        return "";
    }

    /**
     * Right-to-left version for a single view, guarded the same way.
     */
    public static String _setviewlayoutdirectionrtl(BA _ba, ConcreteViewWrapper _view) throws Exception {
        JavaObject _jo = new JavaObject();
        JavaObject _vw2 = new JavaObject();
        _vw2.InitializeStatic("android.view.View");
        if (BA.ObjectToNumber(_jo.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT")) > 16.0) {
            ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject()))
                    .RunMethod("setLayoutDirection", new Object[]{_vw2.GetField("LAYOUT_DIRECTION_RTL")});
        }
        return "";
    }

    /**
     * On API 21 and above, paints both the status bar and the navigation bar in the same colour.
     * Below that, nothing is done.
     */
    public static String _setsystembarscolor(BA _ba, int _color) throws Exception {
        if (Phone.getSdkVersion() >= 21) {
            JavaObject _activity = new JavaObject();
            _activity.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
            JavaObject _window = _activity.RunMethodJO("getWindow", (Object[]) Common.Null);
            // The window must draw the system bar backgrounds, and the status bar must not be
            // translucent, before the colour setters have any visible effect.
            _window.RunMethod("addFlags", new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
            _window.RunMethod("clearFlags", new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
            _window.RunMethod("setNavigationBarColor", new Object[]{_color});
            _window.RunMethod("setStatusBarColor", new Object[]{_color});
        }
        return "";
    }

    /**
     * Calls setShadowLayer by name through reflection, so the view has to be a type that has that
     * method, such as a TextView.
     */
    public static String _setviewshadow(BA _ba, ConcreteViewWrapper _view, float _rad, float _dx, float _dy, int _clr)
            throws Exception {
        JavaObject _viewjo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
        _viewjo.RunMethod("setShadowLayer", new Object[]{_rad, _dx, _dy, _clr});
        return "";
    }

    /**
     * Applies the starter module's regular or bold typeface to a text view, or to every text view
     * under a view group. Any other style string keeps a new, uninitialised wrapper.
     */
    public static String _settypeface(BA _ba, ConcreteViewWrapper _view, String _fontstyle) throws Exception {
        TypefaceWrapper _newfont = new TypefaceWrapper();
        if (_fontstyle.equals("normal")) {
            _newfont = starter._regulartypeface;
        } else if (_fontstyle.equals("bold")) {
            _newfont = starter._boldtypeface;
        }
        // A group is walked with GetAllViewsRecursive, so nested panels are covered at every
        // depth.
        if (_view.getObjectOrNull() instanceof ViewGroup) {
            PanelWrapper _vg = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _view.getObject());
            BA.IterableList _views = _vg.GetAllViewsRecursive();
            int _count = _views.getSize();
            for (int _index = 0; _index < _count; _index++) {
                ConcreteViewWrapper _cv = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                        new ConcreteViewWrapper(), (View) _views.Get(_index));
                // EditText extends TextView, so an EditText passes both checks and gets the same
                // typeface twice.
                if (_cv.getObjectOrNull() instanceof TextView) {
                    ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                            (TextView) _cv.getObject())).setTypeface(_newfont.getObject());
                }
                if (_cv.getObjectOrNull() instanceof EditText) {
                    ((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                            (EditText) _cv.getObject())).setTypeface(_newfont.getObject());
                }
            }
        }
        // The view itself is handled too, which covers a single label or edit text that is not a
        // group.
        if (_view.getObjectOrNull() instanceof TextView) {
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _view.getObject())).setTypeface(_newfont.getObject());
        }
        if (_view.getObjectOrNull() instanceof EditText) {
            ((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) _view.getObject())).setTypeface(_newfont.getObject());
        }
        return "";
    }

    /**
     * Shows a toast at (x, y) from the top-left corner of the screen, lasting LENGTH_LONG when
     * longtoast is true and LENGTH_SHORT otherwise. The toast is built and placed through
     * JavaObject calls.
     */
    public static String _showtoastat(BA _ba, int _x, int _y, String _msg, boolean _longtoast) throws Exception {
        int _toastlength = Toast.LENGTH_SHORT;
        if (_longtoast) {
            _toastlength = Toast.LENGTH_LONG;
        }
        Reflection _r = new Reflection();
        _r.Target = _r.GetActivity(_ba.processBA == null ? _ba : _ba.processBA);
        JavaObject _toast = new JavaObject();
        _toast.InitializeStatic("android.widget.Toast");
        _toast = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _toast.RunMethod("makeText",
                new Object[]{_r.GetContext(_ba.processBA != null ? _ba.processBA : _ba), _msg, _toastlength}));
        Object[] _params = new Object[3];
        // TOP|LEFT gravity makes the x and y offsets count from the top-left corner instead of the
        // default bottom-centre position.
        _params[0] = Bit.Or(Gravity.TOP, Gravity.LEFT);
        _params[1] = _x;
        _params[2] = _y;
        _toast.RunMethod("setGravity", _params);
        _toast.RunMethod("show", (Object[]) Common.Null);
        return "";
    }

    /**
     * Places a short toast 60dip above the view's absolute top-left corner.
     */
    public static String _showtoastabovepanel(BA _ba, ConcreteViewWrapper _view, String _msg) throws Exception {
        int _offsety = Common.DipToCurrent(60);
        int[] _location = _getabsolutelocation(_ba, _view);
        int _newx = _location[0];
        int _newy = _location[1] - _offsety;
        // When that would be off the top edge, the toast goes 60dip below instead. At density 1
        // with the view at y 30, 30-60 = -30, so y becomes 90.
        if (_newy < 0) {
            _newy = _location[1] + _offsety;
        }
        _showtoastat(_ba, _newx, _newy, _msg, false);
        return "";
    }

    /**
     * Makes sure the current version's folder holds 526.db and the files unpacked from it,
     * removing older version folders the first time a new version runs.
     */
    public static String _copydatabasefromassets(BA _ba, String _assetsfolder, String _secretekey, int _dbversion)
            throws Exception {
        // The folder is named after the version number, so raising dbversion makes the existence
        // check below fail and the copy run again.
        File.MakeDir(File.getDirInternal(), BA.NumberToString(_dbversion));
        _databasefolder = File.Combine(File.getDirInternal(), BA.NumberToString(_dbversion));
        if (!File.Exists(_databasefolder, "526.db")) {
            // Remove the folders of all previous database versions.
            int _limit = _dbversion - 1;
            // For version 3, this deletes folders "1" and "2". A version of 1 or less skips the
            // loop.
            for (int _i = 1; _i <= _limit; _i++) {
                if (File.Exists(File.getDirInternal(), BA.NumberToString(_i))) {
                    BA.IterableList _files = File.ListFiles(File.Combine(File.getDirInternal(), BA.NumberToString(_i)));
                    int _filecount = _files.getSize();
                    for (int _index = 0; _index < _filecount; _index++) {
                        String _file = BA.ObjectToString(_files.Get(_index));
                        // Files are deleted one by one before the folder itself, because a
                        // directory can only be deleted once it is empty.
                        File.Delete(File.Combine(File.getDirInternal(), BA.NumberToString(_i)), _file);
                    }
                    File.Delete(File.getDirInternal(), BA.NumberToString(_i));
                }
            }
            // DoEvents lets queued UI messages run during this long, blocking work.
            Common.DoEvents();
            // If the copy or an extraction fails, 526.db is removed, so the next call starts again.
            try {
                // Copies the asset named by assetsfolder to 526.db. This happens first, so 526.db
                // existing is what marks a version folder as already done.
                File.Copy(File.getDirAssets(), _assetsfolder, _databasefolder, "526.db");
                keyvaluestore _kv = new keyvaluestore();
                _kv._initialize(_ba.processBA != null ? _ba.processBA : _ba, _databasefolder, "526.db");
                BA.IterableList _keys = _kv._allkeys();
                int _keycount = _keys.getSize();
                for (int _index = 0; _index < _keycount; _index++) {
                    String _key = BA.ObjectToString(_keys.Get(_index));
                    // Each key's value is deserialized with the supplied key and must come out as
                    // a byte array. It is written to a file with the same name as the key in the
                    // version folder, replacing any earlier file of that name.
                    byte[] _data = (byte[]) _kv._deserialize(_key, _secretekey);
                    File.OutputStreamWrapper _out = File.OpenOutput(_databasefolder, _key, false);
                    _out.WriteBytes(_data, 0, _data.length);
                    _out.Close();
                    Common.DoEvents();
                }
            } catch (Exception _e) {
                File.Delete(_databasefolder, "526.db");
                throw _e;
            }
        }
        return "";
    }

    /**
     * Returns {x, y} for a view by adding its left and top to each parent's location, recursing
     * upward. The recursion stops at a ScrollView parent or at the activity's root layout.
     */
    public static int[] _getabsolutelocation(BA _ba, ConcreteViewWrapper _p) throws Exception {
        int[] _location = new int[2];
        // Under a ScrollView, the location is the scroll view's own left and top, with top reduced
        // by the current scroll position.
        if (_p.getParent() instanceof ScrollView) {
            ScrollViewWrapper _sv = (ScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(),
                    (ScrollView) _p.getParent());
            _location[0] = _sv.getLeft();
            _location[1] = _sv.getTop() - _sv.getScrollPosition();
        } else if (_p.getParent().equals(_getcurrentactivity(_ba).getObject())) {
            _location[0] = _p.getLeft();
            _location[1] = _p.getTop();
        } else {
            // Otherwise the parent's location is added. A view at (10, 20) in a panel at (5, 30)
            // on the activity gives (15, 50).
            int[] _parentlocation = _getabsolutelocation(_ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                            (View) _p.getParent()));
            _location[0] = _p.getLeft() + _parentlocation[0];
            _location[1] = _parentlocation[1] + _p.getTop();
        }
        return _location;
    }

    public static String _getassetpath(BA _ba, String _filename) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeStatic("anywheresoftware.b4a.objects.streams.File");
        String _path;
        // When a virtual assets folder is set, File unpacks the asset there, and the returned path
        // points at that unpacked copy.
        if (_jo.GetField("virtualAssetsFolder") == null) {
            _path = "file:///android_asset/" + _filename.toLowerCase();
        } else {
            _path = "file://" + File.Combine(BA.ObjectToString(_jo.GetField("virtualAssetsFolder")),
                    BA.ObjectToString(_jo.RunMethod("getUnpackedVirtualAssetFile", new Object[]{_filename})));
        }
        return _path;
    }

    /**
     * Saves the bitmap as a PNG at dir/filename, overwriting any file already there, and closes
     * the stream afterwards.
     */
    public static String _saveandcompressbitmappng(BA _ba, CanvasWrapper.BitmapWrapper _bmp, String _dir,
            String _filename) throws Exception {
        File.OutputStreamWrapper _out = File.OpenOutput(_dir, _filename, false);
        // PNG is lossless, so Android ignores the quality value of 50 here.
        _bmp.WriteToStream(_out.getObject(), 50, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        return "";
    }
}
