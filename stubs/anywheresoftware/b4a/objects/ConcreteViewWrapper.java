// Stand-in for B4A's ConcreteViewWrapper (anywheresoftware.b4a.objects): a wrapper of any View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
