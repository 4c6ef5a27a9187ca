// Stand-in for B4A's AdViewWrapper (anywheresoftware.b4a.admobwrapper): no ad network here. The
// banner is a plain View; LoadAd answers later (posted on BA.handler) with
// eventName_failedtoreceivead("No ad: stand-in"), and while paused only after Resume.
// For tests: RaiseReceiveAd() raises eventName_receivead as a received ad would.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
    private boolean paused;
    private boolean pending;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        setObject(new View(ba.context));
        super.innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
    }

    public void LoadAd() {
        if (paused) {
            pending = true;
        } else {
            BA.handler.post(() -> ba.raiseEvent(getObject(), eventName + "_failedtoreceivead", "No ad: stand-in"));
        }
    }

    public void Pause() {
        paused = true;
    }

    public void Resume() {
        paused = false;
        if (pending) {
            pending = false;
            LoadAd();
        }
    }

    public void RaiseReceiveAd() {
        ba.raiseEvent(getObject(), eventName + "_receivead");
    }
}
