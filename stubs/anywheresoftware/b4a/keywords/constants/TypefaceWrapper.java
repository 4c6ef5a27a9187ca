// Stand-in for B4A's TypefaceWrapper (anywheresoftware.b4a.keywords.constants): holds an android Typeface.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
}
