// Stand-in for the AppCompat library's ACRadioButtonWrapper (de.amberhome.objects.appcompat): a
// RadioButton; checking it unchecks the radio buttons that share its parent.
package de.amberhome.objects.appcompat;

import android.view.ViewGroup;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACRadioButtonWrapper extends TextViewWrapper<RadioButton> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        // keepOldObject is ignored here (true is always passed on), unlike B4A, where false makes
        // a new radio button.
        super.innerInitialize(ba, eventName, true);
        getObject().setOnCheckedChangeListener((button, checked) -> {
            if (checked && button.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) button.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) instanceof RadioButton && parent.getChildAt(i) != button) {
                        ((RadioButton) parent.getChildAt(i)).setChecked(false);
                    }
                }
            }
        });
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }
}
