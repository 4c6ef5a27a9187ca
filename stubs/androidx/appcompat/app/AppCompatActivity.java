// Stand-in for androidx.appcompat's AppCompatActivity: the framework Activity, whose action bar
// the screens replace with their own Toolbar (Activity.setActionBar).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
