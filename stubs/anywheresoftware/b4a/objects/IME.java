// Stand-in for B4A's IME (anywheresoftware.b4a.objects): the soft keyboard. AddHeightChangedEvent
// raises eventName_heightchanged(newHeight, oldHeight) when the activity's content view changes
// height (e.g. the keyboard resizes it); the first layout is not reported.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;
    private int lastHeight;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void AddHeightChangedEvent(final BA ba) {
        final View content = ba.activity.findViewById(android.R.id.content);
        lastHeight = content.getHeight();
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = content.getHeight();
            if (lastHeight > 0 && height != lastHeight) {
                ba.raiseEvent(null, eventName + "_heightchanged", height, lastHeight);
            }
            lastHeight = height;
        });
    }

    public void HideKeyboard(BA ba) {
        InputMethodManager imm = (InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ba.vg.getWindowToken(), 0);
    }
}
