// Stand-in for B4A's EditTextWrapper (anywheresoftware.b4a.objects): an EditText.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public String getText() {
        return getObject().getText().toString();
    }
}
