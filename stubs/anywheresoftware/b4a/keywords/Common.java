// Stand-in for B4A's Common keywords (anywheresoftware.b4a.keywords): the built-in subs that the
// modules call as Common.X.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final File File = new File();
    /**
     * Fixed at 1 unless something assigns it, unlike B4A, where Density is the device's scale (its
     * dpi divided by 160).
     */
    public static float Density = 1;
    private static final Random random = new Random();

    public static class Application {
        public static String getPackageName() {
            return BA.packageName;
        }

        public static String getVersionName() throws PackageManager.NameNotFoundException {
            return BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName;
        }
    }

    public static int DipToCurrent(int length) {
        return (int) (length * BALayout.getDeviceScale());
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getHeight());
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    /** A random number from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /**
     * The format argument is ignored in this stub, unlike B4A, which applies a smart string's
     * number format such as $1.2{...} to the value.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
    }

    /** Android has no safe way to run the message queue from inside a message: the caller goes on at once. */
    public static void DoEvents() {
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth,
            int maxHeight) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return bitmap;
    }

    /** Starts an activity module (its Class) or an Intent from the module's visible activity. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        BA activityBA = ba.getActivityBA();
        Context context = activityBA == null ? BA.applicationContext : activityBA.activity;
        Intent intent = activity instanceof Intent ? (Intent) activity
                : new Intent(context, activity instanceof Class ? (Class<?>) activity : Class.forName(activity.toString()));
        if (activityBA == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Ends the process the Android way. */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> ba.runWhenResumed(() -> BA.resumeSub(ba, rs, null)), milliseconds);
    }

    /**
     * The sender argument is ignored in this stub, unlike B4A, where Wait For with a sender
     * resumes only for events raised by that object.
     */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs);
    }

    public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
        return callSub(module, sub);
    }

    /**
     * Unlike B4A, which starts a target activity or service that is not running, this stub only
     * posts the call to the handler.
     */
    public static void CallSubDelayed(BA ba, final Object module, final String sub) {
        BA.handler.post(() -> callSubUnchecked(module, sub));
    }

    public static void CallSubDelayed2(BA ba, final Object module, final String sub, final Object arg) {
        BA.handler.post(() -> callSubUnchecked(module, sub, arg));
    }

    public static void CallSubDelayed3(BA ba, final Object module, final String sub, final Object arg1,
            final Object arg2) {
        BA.handler.post(() -> callSubUnchecked(module, sub, arg1, arg2));
    }

    private static void callSubUnchecked(Object module, String sub, Object... args) {
        try {
            callSub(module, sub, args);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Calls the module's sub: through the module's processBA when it has one (a paused activity's
     * call waits until it resumes, one not started is not called; a resumable sub waiting for the
     * sub resumes instead), else the static method directly.
     */
    private static Object callSub(Object module, String sub, Object... args) throws Exception {
        Class<?> cls = module instanceof Class ? (Class<?>) module : module.getClass();
        BA target = null;
        try {
            target = (BA) cls.getField("processBA").get(null);
        } catch (NoSuchFieldException e) {
            // a code module
        }
        if (target != null) {
            return target.raiseEvent2(null, false, sub, false, args);
        }
        if (Activity.class.isAssignableFrom(cls)) {
            return null;
        }
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        return null;
    }
}
