// Stand-in for B4A's ServiceHelper (anywheresoftware.b4a.objects): starts the starter service
// once per process, before the first activity's layout work.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        static boolean started;

        /** Runs main's process globals, then the starter's Service_Create; true: the caller posts its runnable. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
                boolean unused) {
            if (!started) {
                started = true;
                try {
                    Class.forName(BA.packageName + ".main").getMethod("initializeProcessGlobals").invoke(null);
                    Class<?> starter = Class.forName(BA.packageName + ".starter");
                    BA ba = new BA(activity.getApplicationContext(), null, null, BA.packageName, starter.getName());
                    ba.loadHtSubs(starter);
                    starter.getField("processBA").set(null, ba);
                    ba.raiseEvent2(null, true, "service_create", false);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
            return true;
        }
    }
}
