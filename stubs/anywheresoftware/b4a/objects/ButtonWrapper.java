// Stand-in for B4A's ButtonWrapper (anywheresoftware.b4a.objects): a Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
}
