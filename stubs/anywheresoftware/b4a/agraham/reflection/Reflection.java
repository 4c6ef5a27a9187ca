// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection): reads fields and calls methods
// by name on Target.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public Object GetActivity(BA ba) {
        BA activityBA = ba.getActivityBA();
        return activityBA == null ? null : activityBA.activity;
    }

    /** The BA of the visible activity (its field vg is the activity's BALayout). */
    public Object GetActivityBA(BA ba) {
        return ba.getActivityBA();
    }

    public Object GetContext(BA ba) {
        return ba.context;
    }

    // A field of Target's class or of a superclass, whatever its visibility.
    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(Target);
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    public Object RunMethod(String name) throws Exception {
        return invoke(Target.getClass().getMethod(name), Target, new Object[0]);
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = Class.forName(types[i]);
        }
        return invoke(Class.forName(className).getMethod(method, classes), null, args == null ? new Object[0] : args);
    }

    private static Object invoke(Method m, Object target, Object[] args) throws Exception {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
