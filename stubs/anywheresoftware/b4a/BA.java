// Stand-in for B4A's BA (anywheresoftware.b4a): the runtime object of a module. It indexes the
// module's subs and raises events on them, resuming the resumable subs that wait for an event.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static String packageName;
    public static Locale cul = Locale.US;

    public final Context context;
    public final Activity activity;
    public final BA processBA;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    private final HashMap<String, Method> htSubs;
    private boolean activityPaused;
    private final ArrayList<Runnable> messagesDuringPause = new ArrayList<>();
    private Exception lastException;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
        BA.packageName = packageName;
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        htSubs = processBA == null ? new HashMap<>() : processBA.htSubs;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, List<ResumableSub>> waiting = new HashMap<>();
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    /** The BA of the module's visible activity: this one on an activity BA, else the shared one (or null). */
    public BA getActivityBA() {
        if (activity != null) {
            return this;
        }
        return sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    /** The module's process BA, which holds its activity's pause state. */
    private BA module() {
        return processBA == null ? this : processBA;
    }

    /** On resume, the messages kept while the activity was paused run in order. */
    public void setActivityPaused(boolean value) {
        BA module = module();
        module.activityPaused = value;
        if (!value) {
            for (Runnable message : module.messagesDuringPause) {
                handler.post(message);
            }
            module.messagesDuringPause.clear();
        }
    }

    /** Runs message now, or keeps it until the module's activity resumes: its subs run only while it is resumed. */
    public void runWhenResumed(Runnable message) {
        if (isActivityPaused()) {
            module().messagesDuringPause.add(() -> runWhenResumed(message));
        } else {
            message.run();
        }
    }

    public boolean isActivityPaused() {
        return module().activityPaused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        String name = event.toLowerCase(cul);
        if (!allowDuringPause && isActivityPaused() && (sharedProcessBA.waiting.containsKey(name) || htSubs.containsKey(name))) {
            runWhenResumed(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
            return null;
        }
        List<ResumableSub> waiting = sharedProcessBA.waiting.remove(name);
        if (waiting != null) {
            for (ResumableSub rs : waiting) {
                resumeSub(this, rs, params);
            }
            return null;
        }
        Method m = htSubs.get(name);
        // A missing sub gives null here whatever throwErrorIfMissing says, while B4A's BA throws
        // an exception for a missing sub when that flag is true.
        if (m == null) {
            return null;
        }
        Object target = null;
        if (!Modifier.isStatic(m.getModifiers())) {
            BA activityBA = getActivityBA();
            target = activityBA == null ? null : activityBA.activity;
        }
        Object[] args = params == null ? new Object[0] : params;
        if (args.length > m.getParameterCount()) {
            args = Arrays.copyOf(args, m.getParameterCount());
        }
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw toRuntime(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
    }

    /** Parks rs until event is raised on this module; then it resumes with the event's arguments. */
    public void waitFor(String event, ResumableSub rs) {
        sharedProcessBA.waiting.computeIfAbsent(event.toLowerCase(cul), k -> new ArrayList<>()).add(rs);
    }

    public static void resumeSub(BA ba, ResumableSub rs, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw toRuntime(e);
        }
    }

    private static RuntimeException toRuntime(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /** Calls the activity's method named "_" + hook (any case); true when it returns true. */
    public boolean runHook(String hook, Object target, Object[] args) {
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase("_" + hook) && m.getParameterCount() == a.length) {
                try {
                    return Boolean.TRUE.equals(m.invoke(target, a));
                } catch (InvocationTargetException e) {
                    throw toRuntime(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return false;
    }

    /**
     * The empty body drops every result in this stub, while B4A's BA passes it to the callback
     * registered when the activity was started for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    /**
     * Always false in this stub; B4A's BA answers from whether the app runs in its debugger's
     * shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value)) {
            return Long.toString((long) value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Character) {
            return (Character) o;
        }
        return Double.parseDouble(String.valueOf(o));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object getEnumFromString(Class<?> cls, String name) {
        return Enum.valueOf((Class<Enum>) cls, name);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (String.valueOf(values[i]).equals(String.valueOf(test))) {
                return i;
            }
        }
        return -1;
    }
}
