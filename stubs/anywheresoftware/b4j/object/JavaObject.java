// Stand-in for B4A's JavaObject (anywheresoftware.b4j.object): calls methods and reads fields by name through
// reflection, on an object or, after InitializeStatic, on a class.
package anywheresoftware.b4j.object;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** The current activity, or the application context when no activity is visible. */
    public JavaObject InitializeContext(BA ba) {
        BA activityBA = ba.getActivityBA();
        // Outside a visible activity this stub falls back to the application context. B4A's
        // InitializeContext gives the current module's context, such as a service.
        setObject(activityBA != null && activityBA.activity != null ? activityBA.activity : BA.applicationContext);
        return this;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public Object GetField(String name) throws Exception {
        Object target = getObject();
        if (target instanceof Class) {
            return ((Class<?>) target).getField(name).get(null);
        }
        return target.getClass().getField(name).get(target);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Object target = getObject();
        boolean isStatic = target instanceof Class;
        Method m = findMethod(isStatic ? (Class<?>) target : target.getClass(), name, a);
        try {
            return m.invoke(isStatic ? null : target, a);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject result = new JavaObject();
        result.setObject(RunMethod(name, args));
        return result;
    }

    private static Method findMethod(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                if (Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
                    return m;
                }
                Method p = publicMethod(cls, m);
                if (p == null) {
                    m.setAccessible(true);
                    return m;
                }
                return p;
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name + " with " + args.length + " arguments");
    }

    // The same method as declared by a public class or interface above c (a non-public class's method can't be
    // invoked directly).
    private static Method publicMethod(Class<?> c, Method m) {
        if (c == null) {
            return null;
        }
        if (Modifier.isPublic(c.getModifiers())) {
            try {
                Method p = c.getMethod(m.getName(), m.getParameterTypes());
                if (Modifier.isPublic(p.getDeclaringClass().getModifiers())) {
                    return p;
                }
            } catch (NoSuchMethodException e) {
                // not declared here
            }
        }
        for (Class<?> i : c.getInterfaces()) {
            Method p = publicMethod(i, m);
            if (p != null) {
                return p;
            }
        }
        return publicMethod(c.getSuperclass(), m);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (args[i] == null ? t.isPrimitive() : !box(t).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    // int -> Integer, float -> Float...: the class of the default value held by a one-element array.
    private static Class<?> box(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }
}
