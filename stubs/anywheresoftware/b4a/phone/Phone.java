// Stand-in for B4A's Phone (anywheresoftware.b4a.phone): mobile data state, system settings, SDK
// version, and an e-mail intent builder.
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class Phone {
    /** The mobile data state: DISCONNECTED, CONNECTING, CONNECTED, SUSPENDED, DISCONNECTING or UNKNOWN. */
    public static String GetDataState() {
        String[] states = {"DISCONNECTED", "CONNECTING", "CONNECTED", "SUSPENDED", "DISCONNECTING"};
        int state = ((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDataState();
        return state >= 0 && state < states.length ? states[state] : "UNKNOWN";
    }

    /** The Settings.Global (else Settings.System) value named name, "" when it has none. */
    public static String GetSettings(String name) {
        ContentResolver cr = BA.applicationContext.getContentResolver();
        String value = Settings.Global.getString(cr, name);
        if (value == null) {
            value = Settings.System.getString(cr, name);
        }
        return value == null ? "" : value;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static class Email {
        public String Subject = "";
        public String Body = "";
        public EmailList To = new EmailList();

        /**
         * Only To, Subject and Body reach the intent in this stub, unlike B4A's Email, which also
         * has CC, BCC and attachments.
         */
        public Intent GetIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, To.items.toArray(new String[0]));
            intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
            intent.putExtra(Intent.EXTRA_TEXT, Body);
            return intent;
        }
    }

    public static class EmailList {
        final ArrayList<String> items = new ArrayList<>();

        public void Add(Object address) {
            items.add(String.valueOf(address));
        }
    }
}
