// Stand-in for B4A's Timer (anywheresoftware.b4a.objects): raises eventName_tick every interval
// on the main looper while enabled; a tick while the activity is paused is skipped.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (enabled) {
                BA.handler.postDelayed(this, interval);
                if (!ba.isActivityPaused()) {
                    ba.raiseEvent2(Timer.this, false, eventName + "_tick", false);
                }
            }
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.interval = interval;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        BA.handler.removeCallbacks(tick);
        this.enabled = enabled;
        if (enabled) {
            BA.handler.postDelayed(tick, interval);
        }
    }
}
