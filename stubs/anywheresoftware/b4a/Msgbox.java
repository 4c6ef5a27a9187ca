// Stand-in for B4A's Msgbox (anywheresoftware.b4a): the modal dialog state of an activity. The app
// shows no modal dialog, so there is nothing to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean closeDialogs) {
        isDismissing = closeDialogs;
    }
}
