/*
 * Runs the main screen of a reader for constitution text held in a local database, in Arabic
 * ("ar") or French ("fr"). A primary drawer lists sections, a secondary drawer lists the articles
 * of the chosen section, a WebView shows HTML built from the rows, and the toolbar offers search,
 * refresh and share. Android callbacks on the activity instance pass events to processBA, and the
 * static underscore handlers reach the views through mostCurrent. Loading runs in nested
 * state-machine classes whose resume method advances a state field and pauses at Common.Sleep or
 * Common.WaitFor. The static ids _currentmenuid, _currentsecondaryid and _pendingsecondaryid link
 * the drawer handlers, _icrefresh_click and the loaders, while starter._firststyledtext is one
 * shared scratch builder that each caller re-initializes and reads straight away.
 */
package com.telmerix.tunisia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.object.RippleViewWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.NavigationDrawerWrapper;
import de.amberhome.objects.SnackbarWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACSearchViewWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.AVLoadingIndicatorViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class home extends AppCompatActivity implements B4AActivity {
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * handler below reaches views through it, so they expect a live instance whose globals have
	 * run.
	 */
	public static home mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a non-zero layout width. It stops
	 * afterFirstLayout from running twice for the same instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed on as
	 * firstTime and then cleared, so a later instance in the same process gets false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
	public final static boolean fullScreen = false;
	public final static boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it if it still
     * exists, so an older home instance does not stay behind the new one.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public static BA processBA;

    ActivityWrapper _activity;
    /**
     * Null until the first key press looks up whether an activity_keypress sub exists. After that
     * the answer is cached for this instance, and onKeyUpSubExist works the same way for
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

		public Common __c = null;
		/**
		 * Id of the checked primary drawer item. It is 0 before any choice, 98 selects the about
		 * page, 99 opens settings, and values below 98 are sections loaded by ID_Menu.
		 */
		public static int _currentmenuid = 0;
		/**
		 * Secondary selection: 0 means a reload of the whole section is pending, 100 is the
		 * show-all entry, and a value above 100 is one article stored as its Content ID + 100.
		 */
		public static int _currentsecondaryid = 0;
		/**
		 * Set to an article ID + 100 when that article must open after its section has loaded.
		 * ResumableSub_LoadSelection consumes the value and resets it to 0.
		 */
		public static int _pendingsecondaryid = 0;
		public static Timer _backpresstimer = null;
		public static Timer _adtimer = null;
		/**
		 * Language the screen was last built in. _activity_resume compares it with starter._lang
		 * and rebuilds menus and titles only when the two differ.
		 */
		public static String _language = "";
		public RippleViewWrapper _rippleview = null;
		/**
		 * True after a submitted search that had live results. While it is set, query changes in
		 * the search view do not start live searches.
		 */
		public static boolean _searchactive = false;
		public NavigationDrawerWrapper _navdrawer = null;
		public JavaObject _shapehelper = null;
		public ACToolbarLightWrapper _toolbar = null;
		public XmlLayoutBuilder _xmlbuilder = null;
		public AppCompatBase _themehelper = null;
		public BitmapDrawable _icondrawable = null;
		/**
		 * Back presses counted since the last _ti_tick. An exit happens once the count reaches
		 * _backpresslimit, which _globals sets to 2.
		 */
		public static int _backpresscount = 0;
		public static int _backpresslimit = 0;
		public AVLoadingIndicatorViewWrapper _loadingindicator = null;
		/**
		 * Full-screen transparent overlay shown while content loads. Its visibility also tells
		 * _navdrawer_navigationitemselected that a load is still running.
		 */
		public PanelWrapper _pnlparent = null;
		/**
		 * Centred box inside _pnlparent that holds the loading indicator. Its size depends on
		 * orientation.
		 */
		public PanelWrapper _pnlrect = null;
		public WebViewWrapper _wbv = null;
		public PanelWrapper _pnlweb = null;
		/**
		 * Hidden EditText used as a plain-text buffer. The loaders append titles, names and
		 * content to it, separated by newlines, and _share_click sends its text.
		 */
		public EditTextWrapper _edt = null;
		public LabelWrapper _headerlabel = null;
		public ACSearchViewWrapper _search = null;
		public ACMenuItemWrapper _searchitem = null;
		/**
		 * List of search hits. Each row holds a name, an excerpt and the Content ID as its value.
		 */
		public ListViewWrapper _lvlist = null;
		public AdViewWrapper _bannerad = null;
		public main _main = null;
		public settings _settings = null;
		public myfunctions _myfunctions = null;
		public starter _starter = null;
		public db _database = null;
		public downloadservice _downloadservice = null;
		public httputils2service _httputils2service = null;
		public global _global = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is created once per process. Later instances reuse it and instead finish any
        // earlier instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.telmerix.tunisia",
                    "com.telmerix.tunisia.home");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (home).");
                activity.finish();
            }
        }
        // The process stays marked as paused until afterFirstLayout or ResumeMessage clears the
        // flag and raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The link to the previous activityBA is dropped here. afterFirstLayout sets a new one
        // once this layout has a size.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true. The
        // same object is handed to startFromActivity as an argument.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // An instance that was replaced before its first layout finished does nothing here.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.telmerix.tunisia", "com.telmerix.tunisia.home");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.telmerix.tunisia.home", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Process globals, then activity globals, then activity_create. This order means the
            // timers and view wrappers that activity_create uses already exist when it runs.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (home) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the first create, so an instance recreated in the same process
            // receives firstTime false.
            isFirst = false;
            // Checked again after activity_create returns, so the resume is raised only while this
            // instance is still the current one.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (home) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called by name, so that the menu is created again now
                // that the handlers exist.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem,
                                    MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The click event name is the lowercased event name followed by _click, raised by
                // B4AMenuItemsClickListener.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home button raises activity_actionbarhomeclick. Any other item gets the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return home.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // On API 18 and up the back key is reported handled at once, and the event itself
                // runs after this callback returns, through the posted HandleKeyDelayed.
                if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys raise the event synchronously. A false from runDirectly happens only
                // for a non-back key whose handler returned false, and that key falls through to
                // super.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                // A null result from activity_keyup counts as handled, the same as true. Only an
                // explicit false lets super.onKeyUp see the key.
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent stores the new intent, so later reads of getIntent return it and not the
        // launch intent.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current instance that has been created reports a pause. With dontPause set,
        // activity_pause is still raised, but the process is not marked paused and mostCurrent is
        // kept.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (home) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            } else {
                BA.LogInfo("** Activity (home) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // An instance that pauses without finishing is remembered, so that the next onCreate
            // can finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume activityBA is still null, so afterFirstLayout raises activity_resume
        // instead. Later resumes post ResumeMessage, which raises the event after this callback
        // returns.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        // The hook receives only the request and result codes, not the intent.
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are read as parallel arrays. Each event carries the
        // permission name and whether its result equals PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            // One event per permission.
            Object[] args = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        // Looks up initializeProcessGlobals by name on the package's main class and calls it. Any
        // failure, including a missing class or method, is rethrown unchecked and stops the
        // activity from being set up.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void _activity_create(boolean firstTime) throws Exception {
        // Starts a new ResumableSub_Activity_Create. This call returns once the sub reaches its
        // Sleep at state 38, which is after _drawmenu has started and before the banner is added
        // to the screen.
        new ResumableSub_Activity_Create(null, firstTime).resume(processBA, null);
    }

    public static String _activity_createmenu(ACMenuWrapper menu) throws Exception {
        // Ignores the menu it receives and rebuilds the toolbar items itself.
        _buildtoolbarmenu();
        return "";
    }

    // Back key: closes the drawer, the search results or the search view first; otherwise
    // the app exits once the key has been pressed _backpresslimit times before the back-press timer resets the count.
    public static boolean _activity_keypress(int keyCode) throws Exception {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mostCurrent._navdrawer.IsDrawerOpen()) {
                mostCurrent._navdrawer.CloseDrawer();
                handled = true;
            } else if (mostCurrent._lvlist.getVisible()) {
                mostCurrent._pnlweb.SetVisibleAnimated(200, true);
                mostCurrent._lvlist.SetVisibleAnimated(200, false);
                mostCurrent._lvlist.Clear();
                mostCurrent._search.setIconfied(true);
                mostCurrent._searchitem.setItemCollapsed(true);
                _searchactive = false;
                handled = true;
            } else if (!mostCurrent._searchitem.getItemCollapsed()) {
                mostCurrent._searchitem.setItemCollapsed(true);
                handled = true;
            } else {
                // Turning the timer off and then on restarts its 2000 ms period. _ti_tick
                // therefore resets the count only after two seconds pass without another back
                // press.
                _backpresstimer.setEnabled(false);
                _backpresstimer.setEnabled(true);
                SnackbarWrapper snackbar = new SnackbarWrapper();
                if (starter._lang.equals("ar")) {
                    snackbar.Initialize(mostCurrent.activityBA, "Snack", mostCurrent._activity.getObject(),
                            BA.ObjectToCharSequence("\u0625\u0636\u063a\u0637 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649 \u0644\u0644\u062e\u0631\u0648\u062c \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642"),
                            SnackbarWrapper.DURATION_SHORT);
                } else if (starter._lang.equals("fr")) {
                    snackbar.Initialize(mostCurrent.activityBA, "Snack", mostCurrent._activity.getObject(),
                            BA.ObjectToCharSequence("Appuyez \u00e0 nouveau pour quitter l'application"),
                            SnackbarWrapper.DURATION_SHORT);
                }
                // The snackbar's view is wrapped as a panel so that myfunctions._settypeface can
                // restyle its text.
                PanelWrapper snackbarPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) snackbar.getView());
                myfunctions._settypeface(mostCurrent.activityBA,
                        (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        snackbarPanel.getObject()), "normal");
                snackbar.Show();
                // Trace with limit 2: the first press sets the count to 1 and returns true. A
                // second press before _ti_tick sets it to 2, stops the timer, calls
                // ExitApplication and returns false, and HandleKeyDelayed then finishes the
                // activity because the key was back.
                _backpresscount++;
                if (_backpresscount >= _backpresslimit) {
                    _backpresstimer.setEnabled(false);
                    Common.ExitApplication();
                    handled = false;
                } else {
                    handled = true;
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // Pauses the banner together with the activity. _activity_resume resumes it.
        mostCurrent._bannerad.Pause();
        return "";
    }

    public static String _activity_resume() throws Exception {
        mostCurrent._bannerad.Resume();
        // Rebuild menus and titles when the language was changed elsewhere.
        if (!_language.equals(starter._lang)) {
            _language = starter._lang;
            _buildtoolbarmenu();
            _updatetitles();
            mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
            // The primary menu is cleared before _drawmenu, which adds the items again with titles
            // in the new language and reloads the current page.
            mostCurrent._navdrawer.CloseDrawer();
            mostCurrent._navdrawer.getNavigationView().getMenu().Clear();
            _drawmenu();
        }
        return "";
    }

    public static String _bannerad_adscreendismissed() throws Exception {
        return "";
    }

    public static String _bannerad_failedtoreceivead(String errorCode) throws Exception {
        // Both ad results enable _adtimer, so _tmrad_tick requests a new ad every 20000 ms whether
        // or not this one arrived.
        _adtimer.setEnabled(true);
        // Without an ad the web panel takes the whole height below the toolbar. For example, a
        // 1920 px activity with a 168 px toolbar gives a 1752 px panel starting at y = 168.
        mostCurrent._pnlweb.SetLayout(0, mostCurrent._toolbar.getHeight(), mostCurrent._activity.getWidth(),
                mostCurrent._activity.getHeight() - mostCurrent._toolbar.getHeight());
        mostCurrent._wbv.SetLayout(0, 0, mostCurrent._pnlweb.getWidth(), mostCurrent._pnlweb.getHeight());
        mostCurrent._bannerad.setVisible(false);
        return "";
    }

    public static String _bannerad_presentscreen() throws Exception {
        return "";
    }

    public static String _bannerad_receivead() throws Exception {
        _adtimer.setEnabled(true);
        // With an ad the banner's height is subtracted too. For example, 1920 − 168 − 270 gives a
        // 1482 px panel, which leaves the bottom 270 px for the banner that
        // ResumableSub_Activity_Create placed there.
        mostCurrent._pnlweb.SetLayout(0, mostCurrent._toolbar.getHeight(), mostCurrent._activity.getWidth(),
                mostCurrent._activity.getHeight() - mostCurrent._toolbar.getHeight()
                - mostCurrent._bannerad.getHeight());
        mostCurrent._wbv.SetLayout(0, 0, mostCurrent._pnlweb.getWidth(), mostCurrent._pnlweb.getHeight());
        mostCurrent._bannerad.setVisible(true);
        return "";
    }

    public static String _applylocale(String localeStr) throws Exception {
        // Calls setLocale by name on a JavaObject bound through processBA. This class's setLocale
        // method takes the same single String argument.
        JavaObject resources = new JavaObject();
        resources.InitializeContext(processBA);
        resources.RunMethod("setLocale", new Object[]{localeStr});
        return "";
    }

    public static String _closedrawers() throws Exception {
        mostCurrent._navdrawer.CloseDrawer();
        return "";
    }

    public static void _contextmenu_create(JavaObject actionMode, ConcreteViewWrapper focusedView) throws Exception {
        new ResumableSub_ContextMenu_Create(null, actionMode, focusedView).resume(processBA, null);
    }

    /**
     * Has no body. ResumableSub_ContextMenu_Create waits for the event of this name through
     * Common.WaitFor and takes its arguments from there.
     */
    public static void _contextmenuclick_event(String methodName, Object[] args) throws Exception {}

    public static String _buildtoolbarmenu() throws Exception {
        // "Search" is the event prefix that matches the _search_ handlers below. The search view
        // starts collapsed to its icon.
        mostCurrent._search.Initialize2(mostCurrent.activityBA, "Search", 1);
        mostCurrent._search.setIconifiedByDefault(true);
        if (starter._lang.equals("ar")) {
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject())
                    .Append(BA.ObjectToCharSequence("\u0628\u062d\u062b \u0641\u064a \u0627\u0644\u062f\u0633\u062a\u0648\u0631 ..."))
                    .PopAll();
        } else {
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject())
                    .Append(BA.ObjectToCharSequence("Rechercher dans la constitution ...")).PopAll();
        }
        mostCurrent._search.setQueryHint(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
        // Clearing first means a rebuild after a language change replaces the three items instead
        // of adding them again.
        mostCurrent._toolbar.getMenu().Clear();

        // Search item
        mostCurrent._icondrawable = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
                (android.graphics.drawable.BitmapDrawable) mostCurrent._xmlbuilder.GetDrawable("ic_search_white_24dp"));
        if (starter._lang.equals("ar")) {
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(14)
                    .Append(BA.ObjectToCharSequence("\u0628\u062d\u062b \u0641\u064a \u0627\u0644\u062f\u0633\u062a\u0648\u0631 ..."))
                    .PopAll();
        } else {
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(14)
                    .Append(BA.ObjectToCharSequence("Rechercher dans la constitution ...")).PopAll();
        }
        // The search item uses id 1 and carries _search as its action view. _toolbar_menuitemclick
        // dispatches only on ids 2 (refresh) and 3 (share).
        mostCurrent._searchitem = mostCurrent._toolbar.getMenu().Add2(1, 1,
                BA.ObjectToCharSequence(starter._firststyledtext.getObject()), mostCurrent._icondrawable.getObject());
        mostCurrent._searchitem.setSearchView(mostCurrent._search);

        // Refresh item
        mostCurrent._icondrawable = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
                (android.graphics.drawable.BitmapDrawable) mostCurrent._xmlbuilder.GetDrawable("ic_refresh_white_24dp"));
        if (starter._lang.equals("ar")) {
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(14)
                    .Append(BA.ObjectToCharSequence("\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u062a\u062d\u0645\u064a\u0644"))
                    .PopAll();
        } else {
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(14)
                    .Append(BA.ObjectToCharSequence("Rafraichir")).PopAll();
        }
        mostCurrent._toolbar.getMenu().Add2(2, 1, BA.ObjectToCharSequence(starter._firststyledtext.getObject()),
                mostCurrent._icondrawable.getObject());
        ACMenuItemWrapper refreshItem = mostCurrent._toolbar.getMenu().FindItem(2);
        // Refresh and share are pinned to the bar. The search item keeps the default
        // show-as-action setting.
        refreshItem.setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);

        // Share item
        mostCurrent._icondrawable = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
                (android.graphics.drawable.BitmapDrawable) mostCurrent._xmlbuilder.GetDrawable("ic_share_white_24dp"));
        if (starter._lang.equals("ar")) {
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(14)
                    .Append(BA.ObjectToCharSequence("\u0645\u0634\u0627\u0631\u0643\u0629 \u0627\u0644\u0645\u062d\u062a\u0648\u0649"))
                    .PopAll();
        } else {
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(14)
                    .Append(BA.ObjectToCharSequence("Partager le contenu")).PopAll();
        }
        mostCurrent._toolbar.getMenu().Add2(3, 1, BA.ObjectToCharSequence(starter._firststyledtext.getObject()),
                mostCurrent._icondrawable.getObject());
        ACMenuItemWrapper shareItem = mostCurrent._toolbar.getMenu().FindItem(3);
        shareItem.setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
        return "";
    }

    public static void _drawmenu() throws Exception {
        new ResumableSub_DrawMenu(null).resume(processBA, null);
    }

    public static String _runsearch(String text, boolean live) throws Exception {
        if (text.length() > 0) {
            // The list is cleared and laid out again on each call, whether the search is live or
            // submitted.
            mostCurrent._lvlist.Clear();
            myfunctions._setviewlayoutdirectionltr(mostCurrent.activityBA,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) mostCurrent._lvlist.getObject()));
            // The two branches differ only in the name label's gravity: RIGHT for ar and LEFT
            // otherwise. Both labels are the activity width minus 10 dip and start at 5 dip, which
            // leaves a 5 dip margin on each side.
            if (starter._lang.equals("ar")) {
                // The starting height is half the space below the toolbar, for example (1920 −
                // 168) / 2 = 876 px. The query branch below then sets the final height.
                mostCurrent._lvlist.SetLayout(0, mostCurrent._pnlweb.getTop(), mostCurrent._activity.getWidth(),
                        (int) ((mostCurrent._activity.getHeight() - mostCurrent._toolbar.getHeight()) / 2.0));
                mostCurrent._lvlist.getTwoLinesLayout().Label.setTypeface(starter._boldtypeface.getObject());
                mostCurrent._lvlist.getTwoLinesLayout().SecondLabel.setTypeface(starter._regulartypeface.getObject());
                mostCurrent._lvlist.getTwoLinesLayout().Label
                        .setTextColor(mostCurrent._lvlist.getTwoLinesLayout().SecondLabel.getTextColor());
                mostCurrent._lvlist.getTwoLinesLayout().Label.setGravity(Common.Gravity.TOP + Common.Gravity.RIGHT);
                mostCurrent._lvlist.getTwoLinesLayout().Label
                        .setWidth(mostCurrent._activity.getWidth() - Common.DipToCurrent(10));
                mostCurrent._lvlist.getTwoLinesLayout().Label.setLeft(Common.DipToCurrent(5));
                mostCurrent._lvlist.getTwoLinesLayout().SecondLabel
                        .setWidth(mostCurrent._activity.getWidth() - Common.DipToCurrent(10));
                mostCurrent._lvlist.getTwoLinesLayout().SecondLabel.setLeft(Common.DipToCurrent(5));
            } else {
                mostCurrent._lvlist.SetLayout(0, mostCurrent._pnlweb.getTop(), mostCurrent._activity.getWidth(),
                        (int) ((mostCurrent._activity.getHeight() - mostCurrent._toolbar.getHeight()) / 2.0));
                mostCurrent._lvlist.getTwoLinesLayout().Label.setTypeface(starter._boldtypeface.getObject());
                mostCurrent._lvlist.getTwoLinesLayout().SecondLabel.setTypeface(starter._regulartypeface.getObject());
                mostCurrent._lvlist.getTwoLinesLayout().Label
                        .setTextColor(mostCurrent._lvlist.getTwoLinesLayout().SecondLabel.getTextColor());
                mostCurrent._lvlist.getTwoLinesLayout().Label.setGravity(Common.Gravity.TOP + Common.Gravity.LEFT);
                mostCurrent._lvlist.getTwoLinesLayout().Label
                        .setWidth(mostCurrent._activity.getWidth() - Common.DipToCurrent(10));
                mostCurrent._lvlist.getTwoLinesLayout().Label.setLeft(Common.DipToCurrent(5));
                mostCurrent._lvlist.getTwoLinesLayout().SecondLabel
                        .setWidth(mostCurrent._activity.getWidth() - Common.DipToCurrent(10));
                mostCurrent._lvlist.getTwoLinesLayout().SecondLabel.setLeft(Common.DipToCurrent(5));
            }
            db._initialize(mostCurrent.activityBA);
            // The search text is bound as a query parameter.
            String pattern = "%" + text + "%";
            // A live search returns at most 5 rows (limit 0,5), and the list is sized to fit them.
            if (live) {
                db._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        db._sql.ExecQuery2("SELECT * FROM Content where Name_" + starter._lang
                        + " like ? or Content_" + starter._lang + " like ? order by ID asc limit 0,5",
                        new String[]{pattern, pattern}));
                // Example: 3 rows of 180 px items with 10 dip equal to 30 px give a list 570 px
                // tall. With no rows the list is just the 10 dip padding.
                mostCurrent._lvlist.setHeight(mostCurrent._lvlist.getTwoLinesLayout().getItemHeight()
                        * db._cursor1.getRowCount() + Common.DipToCurrent(10));
            } else {
                db._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        db._sql.ExecQuery2("SELECT * FROM Content where Name_" + starter._lang
                        + " like ? or Content_" + starter._lang + " like ? order by ID asc",
                        new String[]{pattern, pattern}));
                // A submitted search returns every matching row and fills the web panel's height.
                mostCurrent._lvlist.setHeight(mostCurrent._pnlweb.getHeight());
            }
            int last = db._cursor1.getRowCount() - 1;
            int startIndex = 0;
            for (int i = 0; i <= last; i++) {
                db._cursor1.setPosition(i);
                String content = "";
                String name;
                // Column names are built from starter._lang, so the language code must
                // match the suffix of the Name_ and Content_ columns. The same rule holds for
                // every query below.
                if (db._cursor1.GetString("Name_" + starter._lang) != null) {
                    name = db._cursor1.GetString("Name_" + starter._lang).replace("<br>", "");
                } else {
                    // Without a name of its own, the article takes the name of its menu entry.
                    db._cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            db._sql.ExecQuery("SELECT * FROM Content INNER JOIN Menu On Content.ID_Menu=Menu.ID where Content.ID="
                            + BA.NumberToString(db._cursor1.GetInt("ID")) + ";"));
                    int lastMenu = db._cursor2.getRowCount() - 1;
                    name = "";
                    for (int j = 0; j <= lastMenu; j++) {
                        db._cursor2.setPosition(j);
                        name = db._cursor2.GetString("Name_" + starter._lang);
                    }
                    db._cursor2.Close();
                }
                if (db._cursor1.GetString("Content_" + starter._lang) != null) {
                    // <br> tags are removed, and each CR LF pair becomes a space, so the excerpt
                    // fits on one line.
                    content = db._cursor1.GetString("Content_" + starter._lang).replace("<br>", "")
                            .replace(BA.ObjectToString(Character.valueOf(Common.Chr(13)))
                            + BA.ObjectToString(Character.valueOf(Common.Chr(10))), " ");
                    int length = content.length();
                    // indexOf is case-sensitive, while SQLite's LIKE ignores ASCII case, and the
                    // match may also lie only in the name. In both cases indexOf gives -1, which
                    // is turned into 0 so the excerpt starts at the beginning.
                    startIndex = content.indexOf(text);
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // Show a 40 character excerpt around the match.
                    if (length > 40) {
                        // Example: length 100 with the match at 10 gives substring(10, 50). With
                        // the match at 80, 80 + 40 > 100, so the start moves back by 40 − (100 −
                        // 80) = 20 to 60, giving substring(60, 100), the last 40 characters.
                        if (length >= startIndex + 40) {
                            content = content.substring(startIndex, startIndex + 40);
                        } else if (length < startIndex + 40) {
                            content = content.substring(startIndex - (40 - (length - startIndex)),
                                    startIndex - (40 - (length - startIndex)) + 40);
                        }
                    }
                }
                // A leading ellipsis appears only when the excerpt does not start at position 0.
                // startIndex is declared outside the loop, so a row with null content reuses the
                // value left by the previous row.
                if (startIndex > 0) {
                    mostCurrent._lvlist.AddTwoLines2(BA.ObjectToCharSequence(name),
                            BA.ObjectToCharSequence("..." + content + "..."), db._cursor1.GetInt("ID"));
                } else {
                    mostCurrent._lvlist.AddTwoLines2(BA.ObjectToCharSequence(name),
                            BA.ObjectToCharSequence(content + "..."), db._cursor1.GetInt("ID"));
                }
            }
            db._cursor1.Close();
            // The fade animations run only when the list is hidden. Later live searches refill the
            // visible list in place.
            if (!mostCurrent._lvlist.getVisible()) {
                mostCurrent._pnlweb.SetVisibleAnimated(200, false);
                mostCurrent._lvlist.setColor(Colors.ARGB(200, 255, 255, 255));
                mostCurrent._lvlist.SetVisibleAnimated(200, true);
            }
        } else {
            // An empty query ends search mode and brings the web panel back.
            _searchactive = false;
            mostCurrent._pnlweb.SetVisibleAnimated(200, true);
            mostCurrent._lvlist.SetVisibleAnimated(200, false);
            mostCurrent._lvlist.Clear();
        }
        return "";
    }

    public static void _loadabout() throws Exception {
        new ResumableSub_LoadAbout(null).resume(processBA, null);
    }

    public static CanvasWrapper.BitmapWrapper _tobubble(CanvasWrapper.BitmapWrapper b) throws Exception {
        // Each to* helper binds _shapehelper to processBA again and calls the bitmap method of the
        // same name, for example getBubbleBitmap. It then wraps the 300x300 result.
        mostCurrent._shapehelper.InitializeContext(processBA);
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) mostCurrent._shapehelper.RunMethod("getBubbleBitmap", new Object[]{b.getObject()}));
    }

    public static CanvasWrapper.BitmapWrapper _tohexagon(CanvasWrapper.BitmapWrapper b) throws Exception {
        mostCurrent._shapehelper.InitializeContext(processBA);
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) mostCurrent._shapehelper.RunMethod("getHexagonShape", new Object[]{b.getObject()}));
    }

    public static CanvasWrapper.BitmapWrapper _toround(CanvasWrapper.BitmapWrapper b) throws Exception {
        mostCurrent._shapehelper.InitializeContext(processBA);
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) mostCurrent._shapehelper.RunMethod("getRoundBitmap", new Object[]{b.getObject()}));
    }

    public static void _loadselection(int menuId) throws Exception {
        // A menuId of 100 or less loads a whole section by ID_Menu. A value above 100 loads the
        // single Content row whose ID is menuId − 100.
        new ResumableSub_LoadSelection(null, menuId).resume(processBA, null);
    }

    public static String _globals() throws Exception {
        // Runs once for each new activity instance, so each new instance gets new wrapper objects
        // for its layout. The back-press limit is also set here.
        mostCurrent._rippleview = new RippleViewWrapper();
        _searchactive = false;
        mostCurrent._navdrawer = new NavigationDrawerWrapper();
        mostCurrent._shapehelper = new JavaObject();
        mostCurrent._toolbar = new ACToolbarLightWrapper();
        mostCurrent._xmlbuilder = new XmlLayoutBuilder();
        mostCurrent._themehelper = new AppCompatBase();
        mostCurrent._icondrawable = new BitmapDrawable();
        _backpresscount = 0;
        _backpresslimit = 2;
        mostCurrent._loadingindicator = new AVLoadingIndicatorViewWrapper();
        mostCurrent._pnlparent = new PanelWrapper();
        mostCurrent._pnlrect = new PanelWrapper();
        mostCurrent._wbv = new WebViewWrapper();
        mostCurrent._pnlweb = new PanelWrapper();
        mostCurrent._edt = new EditTextWrapper();
        mostCurrent._headerlabel = new LabelWrapper();
        mostCurrent._search = new ACSearchViewWrapper();
        mostCurrent._searchitem = new ACMenuItemWrapper();
        mostCurrent._lvlist = new ListViewWrapper();
        mostCurrent._bannerad = new AdViewWrapper();
        return "";
    }

    // Menu id 98 is the about page; secondary ids above 100 are single articles (article id + 100).
    public static String _icrefresh_click() throws Exception {
        // The WebView is blanked first, so old content does not show while the loader's Sleep is
        // running.
        mostCurrent._wbv.LoadUrl("about:blank");
        if (_currentmenuid == 98) {
            _loadabout();
        } else if (_currentsecondaryid <= 100) {
            _loadselection(_currentmenuid);
        } else {
            _loadselection(_currentsecondaryid);
        }
        return "";
    }

    public static String _lvlist_itemclick(int position, Object value) throws Exception {
        // The search UI is collapsed and cleared before the article loads.
        mostCurrent._searchitem.setItemCollapsed(true);
        mostCurrent._lvlist.SetVisibleAnimated(200, false);
        mostCurrent._lvlist.Clear();
        db._initialize(mostCurrent.activityBA);
        // value is the Content ID that _runsearch stored with AddTwoLines2.
        db._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                db._sql.ExecQuery("SELECT * FROM Content where ID=" + BA.ObjectToString(value) + ";"));
        int last = db._cursor1.getRowCount() - 1;
        for (int i = 0; i <= last; i++) {
            db._cursor1.setPosition(i);
            _currentmenuid = db._cursor1.GetInt("ID_Menu");
            // Opening a search hit takes two loads. The current secondary id is set to 0, so
            // _icrefresh_click first loads the article's whole menu. The pending id (article ID +
            // 100, e.g. 7 becomes 107) is then applied by ResumableSub_LoadSelection.
            _pendingsecondaryid = db._cursor1.GetInt("ID") + 100;
            _currentsecondaryid = 0;
            mostCurrent._navdrawer.getNavigationView().setCheckedItem(_currentmenuid);
            // The subtitle takes the title of the primary drawer item for the article's section.
            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(18)
                    .Append(BA.ObjectToCharSequence(mostCurrent._navdrawer.getNavigationView().getMenu()
                    .FindItem(_currentmenuid).getTitle())).PopAll();
            mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
            _icrefresh_click();
        }
        db._cursor1.Close();
        _searchactive = false;
        mostCurrent._pnlweb.SetVisibleAnimated(200, true);
        return "";
    }

    public static String _navdrawer_drawerclosed(int gravity) throws Exception {
        return "";
    }

    public static String _navdrawer_draweropened(int gravity) throws Exception {
        return "";
    }

    public static String _navdrawer_drawerslide(float offset, int gravity) throws Exception {
        return "";
    }

    public static String _navdrawer_navigationitemselected(ACMenuItemWrapper menuItem, int gravity) throws Exception {
        // Ids below 100 come from the primary drawer, and 100 and above from the secondary drawer.
        if (menuItem.getId() < 100) {
            // While the loading panel is visible a load is still running. The tap is ignored, and
            // the check mark goes back to the item currently shown.
            if (mostCurrent._pnlparent.getVisible()) {
                mostCurrent._navdrawer.CloseDrawer2(gravity);
                mostCurrent._navdrawer.getNavigationView().setCheckedItem(_currentmenuid);
            } else if (menuItem.getId() == _currentmenuid) {
                mostCurrent._navdrawer.CloseDrawer2(gravity);
            } else {
                starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(18)
                        .Append(BA.ObjectToCharSequence(menuItem.getTitle())).PopAll();
                menuItem.setChecked(true);
                mostCurrent._navdrawer.CloseDrawer2(gravity);
                if (menuItem.getId() != 99) {
                    mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
                    _currentmenuid = menuItem.getId();
                    // Setting 100 selects show-all, so _icrefresh_click reloads the whole section
                    // and rebuilds its article list.
                    _currentsecondaryid = 100;
                    _icrefresh_click();
                } else {
                    // Menu id 99 opens the settings.
                    mostCurrent._navdrawer.getNavigationView().setCheckedItem(_currentmenuid);
                    Common.StartActivity(processBA, settings.getObject());
                }
            }
        } else if (menuItem.getId() >= 100) {
            if (mostCurrent._pnlparent.getVisible()) {
                mostCurrent._navdrawer.CloseDrawer2(gravity);
                mostCurrent._navdrawer.getSecondaryNavigationView().setCheckedItem(_currentsecondaryid);
            } else if (menuItem.getId() == _currentsecondaryid) {
                mostCurrent._navdrawer.CloseDrawer2(gravity);
            } else {
                menuItem.setChecked(true);
                mostCurrent._navdrawer.CloseDrawer2(gravity);
                // A secondary id of 100 reloads the whole section, and one above 100 shows that
                // single article.
                _currentsecondaryid = menuItem.getId();
                _icrefresh_click();
            }
        }
        return "";
    }

    // Blocks touches while the loading panel is shown.
    public static String _pnlparent_click() throws Exception {
        return "";
    }

    public static String _pnlrect_click() throws Exception {
        return "";
    }

    public static String _process_globals() throws Exception {
        // Resets the navigation state and creates the timers without starting them.
        // ResumableSub_Activity_Create initializes both timers.
        _currentmenuid = 0;
        _currentsecondaryid = 0;
        _pendingsecondaryid = 0;
        _backpresstimer = new Timer();
        _adtimer = new Timer();
        _language = "";
        return "";
    }

    public static String _search_closed() throws Exception {
        // The search UI is left on screen while hits are listed. Only an empty list brings the web
        // panel back.
        if (mostCurrent._lvlist.getSize() <= 0) {
            mostCurrent._lvlist.SetVisibleAnimated(200, false);
            mostCurrent._pnlweb.SetVisibleAnimated(200, true);
            _searchactive = false;
        }
        return "";
    }

    public static String _search_querychanged(String query) throws Exception {
        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject())
                .Append(BA.ObjectToCharSequence(query)).PopAll();
        // The query is set again as styled text, so it shows in the app typeface.
        mostCurrent._search.setQuery(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
        if (!_searchactive) {
            _runsearch(query, true);
        }
        return "";
    }

    public static String _search_querysubmitted(String query) throws Exception {
        // _searchactive is taken from the live result count before the full search runs. While it
        // is true, later query changes skip the live search.
        mostCurrent._search.setIconfied(true);
        mostCurrent._searchitem.setItemCollapsed(true);
        if (mostCurrent._lvlist.getSize() > 0) {
            _searchactive = true;
        } else {
            _searchactive = false;
        }
        _runsearch(query, false);
        return "";
    }

    public static String _updatetitles() throws Exception {
        // A zero id becomes 1 here, so a following _drawmenu takes its case 21 path and opens
        // section 1 instead of choosing the about page (98).
        if (_currentmenuid == 0) {
            _currentmenuid = 1;
        }
        // Sets the locale and the window layout direction, and leaves the toolbar title in
        // starter._firststyledtext. _activity_resume reads that text right after this call.
        if (starter._lang.equals("ar")) {
            _applylocale("ar");
            myfunctions._setdecorlayoutdirectionrtl(mostCurrent.activityBA);
            starter._firststyledtext.Initialize().Typeface(starter._boldtypeface.getObject()).Size(18)
                    .Append(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629"))
                    .PopAll();
        } else if (starter._lang.equals("fr")) {
            _applylocale("fr");
            myfunctions._setdecorlayoutdirectionltr(mostCurrent.activityBA);
            starter._firststyledtext.Initialize().Typeface(starter._boldtypeface.getObject()).Size(18)
                    .Append(BA.ObjectToCharSequence("Constitution de la r\u00e9publique tunisienne")).PopAll();
        }
        return "";
    }

    public static String _share_click() throws Exception {
        // Sends the plain text gathered in _edt as text/plain through a chooser.
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.SEND", "");
        intent.SetType("text/plain");
        intent.PutExtra("android.intent.extra.TEXT", mostCurrent._edt.getText());
        intent.WrapAsIntentChooser("Partager avec");
        Common.StartActivity(processBA, intent.getObject());
        return "";
    }

    public static String _ti_tick() throws Exception {
        // Called by _backpresstimer, which runs every 2000 ms once the back key has enabled it.
        // Each tick resets the count.
        _backpresscount = 0;
        return "";
    }

    public static String _tmrad_tick() throws Exception {
        // Called every 20000 ms once a banner event has enabled _adtimer. It requests a new ad if
        // the banner exists.
        if (mostCurrent._bannerad.IsInitialized()) {
            mostCurrent._bannerad.LoadAd();
        }
        return "";
    }

    public static String _toolbar_menuitemclick(ACMenuItemWrapper item) throws Exception {
        // Id 3 is share and id 2 is refresh, matching the items added in _buildtoolbarmenu.
        if (item.getId() == 3) {
            _share_click();
        } else if (item.getId() == 2) {
            _icrefresh_click();
        }
        return "";
    }

    public static String _toolbar_navigationitemclick() throws Exception {
        // The toolbar's navigation button opens the drawer when it is closed and closes it when it
        // is open.
        if (mostCurrent._navdrawer.IsDrawerOpen()) {
            mostCurrent._navdrawer.CloseDrawer();
        } else {
            mostCurrent._navdrawer.OpenDrawer();
        }
        return "";
    }

    public boolean _onCreateOptionsMenu(Menu menu) {
        // Returns false when no activity_createmenu sub exists. Otherwise it raises that event
        // with the menu wrapped as an ACMenuWrapper, the type _activity_createmenu takes.
        boolean handled = true;
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Raises contextmenu_create with the action mode and the focused view, then attaches a
        // listener to each item the menu holds at this point.
        processBA.raiseEvent(this, "contextmenu_create", AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mode),
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getCurrentFocus()));
        // A click on an item raises contextmenuclick_event after the item's own action (false lets it run).
        for (int i = 0; i < mode.getMenu().size(); i++) {
            mode.getMenu().getItem(i).setOnMenuItemClickListener(item -> {
                processBA.raiseEventFromUI(null, "contextmenuclick_event", "onMenuItemClick", new Object[]{item});
                return false;
            });
        }
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
    }

    public static int getSelectionLength(EditText et) {
        // Selection end minus selection start. The result is 0 when the two coincide and negative
        // when the selection end lies before its start.
        return Selection.getSelectionEnd(et.getText()) - Selection.getSelectionStart(et.getText());
    }

    public void setLocale(String lang) {
        // Sets the JVM default locale and writes the locale and its layout direction into both the
        // activity's and the base context's resource configuration. For "ar" the layout direction
        // becomes right-to-left.
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        conf.locale = myLocale;
        conf.setLayoutDirection(myLocale);
        res.updateConfiguration(conf, dm);
        getBaseContext().getResources().updateConfiguration(conf,
                getBaseContext().getResources().getDisplayMetrics());
    }

    public Bitmap getHexagonShape(Bitmap bitmap) {
        // Clips to a regular hexagon with flat top and bottom edges, then scales the source into
        // the 300x300 output.
        int size = 300;
        Bitmap scaledBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        Path poly = new Path();
        float side = size / 2.0F;
        float half = size / 2.0F;
        // With side = half = 150, the height step is 150·√3/2 ≈ 129.9. The path visits (0,129.9),
        // (75,0), (225,0), (300,129.9), (225,259.8), (75,259.8) and back, so rows below about 260
        // stay transparent.
        poly.moveTo(0.0F, (float) (half * Math.sqrt(3.0) / 2.0));
        poly.rLineTo(side / 2.0F, -(float) (half * Math.sqrt(3.0) / 2.0));
        poly.rLineTo(side, 0.0F);
        poly.rLineTo(side / 2.0F, (float) (half * Math.sqrt(3.0) / 2.0));
        poly.rLineTo(-side / 2.0F, (float) (half * Math.sqrt(3.0) / 2.0));
        poly.rLineTo(-side, 0.0F);
        poly.rLineTo(-side / 2.0F, -(float) (half * Math.sqrt(3.0) / 2.0));
        canvas.clipPath(poly);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0, 0, size, size), null);
        return scaledBitmap;
    }

    public static Bitmap getRoundBitmap(Bitmap source) {
        int size = 300;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Path circlePath = new Path();
        // A circle of radius 150 centred at (149.5, 149.5) fills the 300x300 output. Pixels
        // outside it stay transparent.
        circlePath.addCircle(
                (float) (size - 1) / 2,
                (float) (size - 1) / 2,
                (float) Math.min(size, size) / 2,
                Path.Direction.CCW);

        canvas.clipPath(circlePath);
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                new Rect(0, 0, size, size), null);
        return output;
    }

    public Bitmap getTriangleShape(Bitmap bitmap) {
        int size = 300;
        Bitmap scaledBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        Path poly = new Path();
        // A triangle with its apex at (150, 0) and its base along the bottom edge, from (300, 300)
        // to (0, 300).
        poly.moveTo((float) size / 2, 0);
        poly.lineTo(size, size);
        poly.lineTo(0, size);
        poly.lineTo((float) size / 2, 0);
        canvas.clipPath(poly);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0, 0, size, size), null);
        return scaledBitmap;
    }

    public static Bitmap getBubbleBitmap(Bitmap source) {
        int size = 300;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path circlePath = new Path();
        // The first contour is the triangle (150,0), (300,0), (300,150). addArc adds a second
        // contour that runs clockwise 270° from the right-hand point (300,150) to the top (150,0).
        // Together they clip to a circle whose top-right quarter is a square corner.
        circlePath.moveTo(size / (float) 2, 0);
        circlePath.lineTo(size, 0);
        circlePath.lineTo(size, size / 2);
        RectF rectF = new RectF();
        rectF.set(0, 0, size, size); //the four corners of the oval
        circlePath.addArc(rectF, 0, 270);
        canvas.clipPath(circlePath);
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                new Rect(0, 0, size, size), null);
        return output;
    }

    public static class ResumableSub_LoadSelection extends BA.ResumableSub {
        /**
         * Loop bounds for state 73: step36 is 1 and limit36 is the row count − 1.
         */
        int limit36;
        int step36;
        String _html = "";
        String _title = "";
        String _name = "";
        String _content = "";
        int _i = 0;
        String _dir = "";
        /**
         * _loadselection passes null here. The body reaches views through home.mostCurrent.
         */
        home parent;
        int _menuid;

        public ResumableSub_LoadSelection(home parent, int menuId) {
            this.parent = parent;
            _menuid = menuId;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before doing its work. continue runs that next state
            // in the same call, while break ends the call: after Common.Sleep, after the nested
            // _loadselection at 68, or at state -1.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _html = "";
                        _title = "";
                        _name = "";
                        _content = "";
                        continue;
                    case 1:
                        state = 4;
                        // A secondary id of 0 or 100 means a whole section is loading, so the old
                        // article list is removed first. For a single article (above 100) the list
                        // is kept.
                        if (home._currentsecondaryid < 101) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().getMenu().Clear();
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().RemoveView();
                        continue;
                    case 4:
                        state = 5;
                        // The WebView is hidden, _edt is emptied, and the loading overlay is
                        // raised above the other views.
                        home.mostCurrent._wbv.setVisible(false);
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(""));
                        home.mostCurrent._pnlparent.setVisible(true);
                        home.mostCurrent._pnlparent.BringToFront();
                        // Lets the loading panel finish its animation.
                        Common.Sleep(home.mostCurrent.activityBA, this, 500);
                        // After the Sleep, the next resume call enters state 72, which writes the
                        // HTML header and opens the database, and then state 5 runs the query.
                        state = 72;
                        break;
                    case 5:
                        state = 10;
                        if (_menuid > 100) {
                            state = 7;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 7:
                        state = 10;
                        db._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                db._sql.ExecQuery("SELECT * FROM Content Where ID="
                                + BA.NumberToString(_menuid - 100) + " order by ID asc"));
                        continue;
                    case 9:
                        state = 10;
                        db._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                db._sql.ExecQuery("SELECT * FROM Content Where ID_Menu="
                                + BA.NumberToString(_menuid) + " order by ID asc"));
                        continue;
                    case 10:
                        state = 25;
                        // An article drawer is built only for a whole section that has more than
                        // one row.
                        if (db._cursor1.getRowCount() > 1 && _menuid < 100) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        home.mostCurrent._navdrawer.AddSecondaryDrawer(Common.DipToCurrent(150),
                                home.mostCurrent._navdrawer.GRAVITY_END);
                        home.mostCurrent._navdrawer.getSecondaryNavigationView()
                                .LoadLayout(home.mostCurrent.activityBA, "frmHeader1", Common.DipToCurrent(100));
                        continue;
                    case 13:
                        state = 18;
                        if (starter._lang.equals("ar")) {
                            state = 15;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 15:
                        state = 18;
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(18)
                                .Append(BA.ObjectToCharSequence("\u0627\u0644\u0641\u0635\u0648\u0644")).PopAll();
                        continue;
                    case 17:
                        state = 18;
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(18)
                                .Append(BA.ObjectToCharSequence("Articles")).PopAll();
                        continue;
                    case 18:
                        state = 19;
                        home.mostCurrent._headerlabel.setText(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().setVisible(true);
                        continue;
                    case 19:
                        state = 24;
                        if (starter._lang.equals("ar")) {
                            state = 21;
                            continue;
                        }
                        state = 23;
                        continue;
                    case 21:
                        state = 24;
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(16)
                                .Append(BA.ObjectToCharSequence("\u0625\u0638\u0647\u0627\u0631 \u0627\u0644\u0643\u0644"))
                                .PopAll();
                        continue;
                    case 23:
                        state = 24;
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(16)
                                .Append(BA.ObjectToCharSequence("Afficher tout")).PopAll();
                        continue;
                    case 24:
                        state = 25;
                        // Id 100 is the show-all entry. It starts checked, and _currentsecondaryid
                        // is set to match.
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().getMenu()
                                .AddWithGroup2(3, 100, 1, BA.ObjectToCharSequence(starter._firststyledtext.getObject()),
                                (Drawable) Common.Null).setChecked(true);
                        home._currentsecondaryid = 100;
                        continue;
                    case 25:
                        state = 61;
                        step36 = 1;
                        limit36 = db._cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 73;
                        continue;
                    case 27:
                        state = 28;
                        db._cursor1.setPosition(_i);
                        // Columns are chosen by language suffix. A null title or name leaves out
                        // its paragraph and its text in _edt.
                        _title = db._cursor1.GetString("Title_" + starter._lang);
                        _name = db._cursor1.GetString("Name_" + starter._lang);
                        _content = db._cursor1.GetString("Content_" + starter._lang);
                        _dir = "";
                        continue;
                    case 28:
                        state = 33;
                        if (starter._lang.equals("ar")) {
                            state = 30;
                            continue;
                        }
                        state = 32;
                        continue;
                    case 30:
                        state = 33;
                        _dir = "rtl";
                        continue;
                    case 32:
                        state = 33;
                        _dir = "ltr";
                        continue;
                    case 33:
                        state = 42;
                        // Titles are shown only for whole sections. A single article (menu id
                        // above 100) shows its name and content without the title.
                        if (_title != null && _menuid <= 100) {
                            state = 35;
                        }
                        continue;
                    case 35:
                        state = 36;
                        _html = _html + "<p dir=" + Common.SmartStringFormatter("", _dir)
                                + " align='center' style=\"font-size: x-large; font-weight: bold\">"
                                + Common.SmartStringFormatter("", _title) + "</p>";
                        continue;
                    case 36:
                        state = 41;
                        // _edt entries are joined with newlines, and the first one has no leading
                        // newline.
                        if (home.mostCurrent._edt.getText().equals("")) {
                            state = 38;
                            continue;
                        }
                        state = 40;
                        continue;
                    case 38:
                        state = 41;
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText() + _title));
                        continue;
                    case 40:
                        state = 41;
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText() + "\n" + _title));
                        continue;
                    case 41:
                        state = 42;
                        continue;
                    case 42:
                        state = 54;
                        if (_name != null) {
                            state = 44;
                        }
                        continue;
                    case 44:
                        state = 45;
                        _html = _html + "<p dir=" + Common.SmartStringFormatter("", _dir)
                                + " align='justify' style=\"font-size: x-large; font-weight: bold\">"
                                + Common.SmartStringFormatter("", _name) + "</p>";
                        continue;
                    case 45:
                        state = 50;
                        if (home.mostCurrent._edt.getText().equals("")) {
                            state = 47;
                            continue;
                        }
                        state = 49;
                        continue;
                    case 47:
                        state = 50;
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText() + _name));
                        continue;
                    case 49:
                        state = 50;
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText() + "\n" + _name));
                        continue;
                    case 50:
                        state = 53;
                        if (db._cursor1.getRowCount() > 1 && _menuid < 100) {
                            state = 52;
                        }
                        continue;
                    case 52:
                        state = 53;
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(16)
                                .Append(BA.ObjectToCharSequence(_name)).PopAll();
                        // Article items use ID + 100, for example row 7 becomes 107. That value
                        // reaches _loadselection through _currentsecondaryid.
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().getMenu()
                                .AddWithGroup2(3, db._cursor1.GetInt("ID") + 100, 1,
                                BA.ObjectToCharSequence(starter._firststyledtext.getObject()), (Drawable) Common.Null);
                        // Group 3 is made checkable with a single checked item.
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().getMenu()
                                .SetGroupCheckable(3, true, true);
                        continue;
                    case 53:
                        state = 54;
                        continue;
                    case 54:
                        state = 55;
                        _html = _html + "\n\t\t\t\t\t<p dir=" + Common.SmartStringFormatter("", _dir)
                                + " align='justify' style=\"font-size: large\">"
                                + Common.SmartStringFormatter("", _content) + "</p>\n\t\t\t\t\t";
                        continue;
                    case 55:
                        state = 60;
                        if (home.mostCurrent._edt.getText().equals("")) {
                            state = 57;
                            continue;
                        }
                        state = 59;
                        continue;
                    case 57:
                        state = 60;
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText() + _content));
                        continue;
                    case 59:
                        state = 60;
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText() + "\n" + _content));
                        continue;
                    case 60:
                        state = 74;
                        continue;
                    case 61:
                        state = 62;
                        db._cursor1.Close();
                        // <br> is removed from the share text, while the HTML keeps its tags.
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText().replace("<br>", "")));
                        _html = _html + "\n\t\t\t\t\t</BODY>\n\t\t\t\t\t</HTML>\n\t\t\t\t\t";
                        home.mostCurrent._wbv.LoadHtml(_html);
                        continue;
                    case 62:
                        state = 71;
                        // A pending article id means the section has just loaded only so that the
                        // article can open next.
                        if (home._pendingsecondaryid > 100) {
                            state = 64;
                            continue;
                        }
                        state = 70;
                        continue;
                    case 64:
                        state = 65;
                        home._currentsecondaryid = home._pendingsecondaryid;
                        home._pendingsecondaryid = 0;
                        continue;
                    case 65:
                        state = 68;
                        // The check mark is set only when the secondary menu has items.
                        if (home.mostCurrent._navdrawer.getSecondaryNavigationView().getMenu().Size() > 0) {
                            state = 67;
                        }
                        continue;
                    case 67:
                        state = 68;
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().getMenu()
                                .FindItem(home._currentsecondaryid).setChecked(true);
                        continue;
                    case 68:
                        state = 71;
                        // Starts a second run for the single article. This run then ends at 71
                        // without hiding the loading panel. The second run finds pending = 0, so
                        // it reaches state 70 and hides the panel.
                        home._loadselection(home._currentsecondaryid);
                        break;
                    case 70:
                        state = 71;
                        home.mostCurrent._pnlparent.SetVisibleAnimated(100, false);
                        home.mostCurrent._wbv.SetVisibleAnimated(1000, true);
                        continue;
                    case 71:
                        state = -1;
                        continue;
                    case 72:
                        state = 5;
                        // The header links myfont2.ttf from the assets as the body font and sets
                        // the line height and the selection colours.
                        _html = _html
                                + "\n\t\t\t\t\t<HTML>\n\t\t\t\t\t<HEAD>\n\t\t\t\t\t<style Type='text/css'>@font-face{font-family: MyFont;src: url('"
                                + Common.SmartStringFormatter("",
                                myfunctions._getassetpath(home.mostCurrent.activityBA, "myfont2.ttf"))
                                + "') } body {font-family: MyFont; line-height:2em}::-moz-selection {color: #fff;background: #E57373;/*300*/}::selection {color: #fff;background: #E57373;/*300*/}</style>\n\t\t\t\t\t</HEAD>\n\t\t\t\t\t<BODY>\n\t\t\t\t\t";
                        db._initialize(home.mostCurrent.activityBA);
                        continue;
                    case 73:
                        state = 61;
                        // With no rows, limit36 is −1, so the loop is skipped and state 61 closes
                        // the cursor and loads a page with an empty body.
                        if (step36 > 0 && _i <= limit36 || step36 < 0 && _i >= limit36) {
                            state = 27;
                        }
                        continue;
                    case 74:
                        state = 73;
                        _i = _i + 0 + step36;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static class ResumableSub_LoadAbout extends BA.ResumableSub {
        /**
         * Follows the pattern of ResumableSub_LoadSelection for the About table: one justified
         * paragraph per row, with no titles, names or drawer entries. The secondary drawer is
         * removed first.
         */
        int limit12;
        int step12;
        String _html = "";
        String _content = "";
        int _i = 0;
        String _dir = "";
        home parent;

        public ResumableSub_LoadAbout(home parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // The about page has no article list, so the secondary drawer is cleared
                        // and removed before loading.
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().getMenu().Clear();
                        home.mostCurrent._navdrawer.getSecondaryNavigationView().RemoveView();
                        _html = "";
                        _content = "";
                        home.mostCurrent._wbv.setVisible(false);
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(""));
                        home.mostCurrent._pnlparent.setVisible(true);
                        home.mostCurrent._pnlparent.BringToFront();
                        // Lets the loading panel finish its animation.
                        Common.Sleep(home.mostCurrent.activityBA, this, 500);
                        // The next resume call enters state 17, which writes the header and
                        // queries About, and then state 1 starts the loop.
                        state = 17;
                        break;
                    case 1:
                        state = 16;
                        step12 = 1;
                        // With no About rows the loop is skipped, and state 16 loads a page with
                        // an empty body and hides the panel.
                        limit12 = db._cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 18;
                        continue;
                    case 3:
                        state = 4;
                        db._cursor1.setPosition(_i);
                        _content = db._cursor1.GetString("Content_" + starter._lang);
                        _dir = "";
                        continue;
                    case 4:
                        state = 9;
                        if (starter._lang.equals("ar")) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        _dir = "rtl";
                        continue;
                    case 8:
                        state = 9;
                        _dir = "ltr";
                        continue;
                    case 9:
                        state = 10;
                        _html = _html + "\n\t\t\t\t\t<p dir=" + Common.SmartStringFormatter("", _dir)
                                + " align='justify' style=\"font-size: large\">"
                                + Common.SmartStringFormatter("", _content) + "</p>\n\t\t\t\t\t";
                        continue;
                    case 10:
                        state = 15;
                        if (home.mostCurrent._edt.getText().equals("")) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText() + _content));
                        continue;
                    case 14:
                        state = 15;
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText() + "\n" + _content));
                        continue;
                    case 15:
                        state = 19;
                        continue;
                    case 16:
                        state = -1;
                        // Unlike LoadSelection, this sub hides the loading panel itself, because
                        // it never reloads.
                        db._cursor1.Close();
                        home.mostCurrent._edt.setText(BA.ObjectToCharSequence(home.mostCurrent._edt.getText().replace("<br>", "")));
                        _html = _html + "\n\t\t\t\t\t</BODY>\n\t\t\t\t\t</HTML>\n\t\t\t\t\t";
                        home.mostCurrent._wbv.LoadHtml(_html);
                        home.mostCurrent._pnlparent.SetVisibleAnimated(100, false);
                        home.mostCurrent._wbv.SetVisibleAnimated(1000, true);
                        continue;
                    case 17:
                        state = 1;
                        _html = _html
                                + "\n\t\t\t\t\t<HTML>\n\t\t\t\t\t<HEAD>\n\t\t\t\t\t<style Type='text/css'>@font-face{font-family: MyFont;src: url('"
                                + Common.SmartStringFormatter("",
                                myfunctions._getassetpath(home.mostCurrent.activityBA, "myfont2.ttf"))
                                + "') } body {font-family: MyFont; line-height:2em}::-moz-selection {color: #fff;background: #E57373;/*300*/}::selection {color: #fff;background: #E57373;/*300*/}</style>\n\t\t\t\t\t</HEAD>\n\t\t\t\t\t<BODY>\n\t\t\t\t\t";
                        db._initialize(home.mostCurrent.activityBA);
                        db._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                db._sql.ExecQuery("SELECT * FROM About order by ID asc"));
                        continue;
                    case 18:
                        state = 16;
                        if (step12 > 0 && _i <= limit12 || step12 < 0 && _i >= limit12) {
                            state = 3;
                        }
                        continue;
                    case 19:
                        state = 18;
                        _i = _i + 0 + step12;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static class ResumableSub_DrawMenu extends BA.ResumableSub {
        /**
         * Rebuilds the primary drawer from the Menu table, then restores the selection and reloads
         * the current page through _icrefresh_click.
         */
        int limit6;
        int step6;
        int _i = 0;
        home parent;

        public ResumableSub_DrawMenu(home parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // Shows the loading overlay for the time the menu is being built.
                        home.mostCurrent._pnlparent.setVisible(true);
                        home.mostCurrent._pnlparent.BringToFront();
                        // Lets the loading panel finish its animation.
                        Common.Sleep(home.mostCurrent.activityBA, this, 500);
                        state = 23;
                        break;
                    case 1:
                        state = 16;
                        step6 = 1;
                        limit6 = db._cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 24;
                        continue;
                    case 3:
                        state = 4;
                        db._cursor1.setPosition(_i);
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(16)
                                .Append(BA.ObjectToCharSequence(db._cursor1.GetString("Name_" + starter._lang)))
                                .PopAll();
                        continue;
                    case 4:
                        state = 15;
                        // Menu IDs below 98 become plain section items in group 1.
                        if (db._cursor1.GetInt("ID") < 98) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 15;
                        home.mostCurrent._navdrawer.getNavigationView().getMenu()
                                .AddWithGroup2(1, db._cursor1.GetInt("ID"), 1,
                                BA.ObjectToCharSequence(starter._firststyledtext.getObject()),
                                (Drawable) Common.Null).setChecked(false);
                        continue;
                    case 8:
                        state = 9;
                        continue;
                    case 9:
                        state = 14;
                        // ID 98 (about) gets an info icon and ID 99 (settings) a settings icon,
                        // both in group 2. Rows with IDs above 99 add no item.
                        if (db._cursor1.GetInt("ID") == 98) {
                            state = 11;
                            continue;
                        }
                        if (db._cursor1.GetInt("ID") == 99) {
                            state = 13;
                        }
                        continue;
                    case 11:
                        {
                            state = 14;
                            ACMenuWrapper menu = home.mostCurrent._navdrawer.getNavigationView().getMenu();
                            int id = db._cursor1.GetInt("ID");
                            CharSequence title = BA.ObjectToCharSequence(starter._firststyledtext.getObject());
                            menu.AddWithGroup2(2, id, 1, title,
                                    home.mostCurrent._xmlbuilder.GetDrawable("ic_info_black_24dp"))
                                    .setChecked(false);
                            continue;
                        }
                    case 13:
                        {
                            state = 14;
                            ACMenuWrapper menu = home.mostCurrent._navdrawer.getNavigationView().getMenu();
                            int id = db._cursor1.GetInt("ID");
                            CharSequence title = BA.ObjectToCharSequence(starter._firststyledtext.getObject());
                            menu.AddWithGroup2(2, id, 1, title,
                                    home.mostCurrent._xmlbuilder.GetDrawable("ic_settings_black_24dp"))
                                    .setChecked(false);
                            continue;
                        }
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 25;
                        // This runs once per row, after the row's item has been handled.
                        home.mostCurrent._wbv.SetVisibleAnimated(1000, true);
                        continue;
                    case 16:
                        state = 17;
                        db._cursor1.Close();
                        // Each group allows a single checked item.
                        home.mostCurrent._navdrawer.getNavigationView().getMenu().SetGroupCheckable(1, true, true);
                        home.mostCurrent._navdrawer.getNavigationView().getMenu().SetGroupCheckable(2, true, true);
                        continue;
                    case 17:
                        state = 22;
                        // A zero id means no section has been chosen yet in this process, so the
                        // about page (98) is selected.
                        if (home._currentmenuid == 0) {
                            state = 19;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 19:
                        state = 22;
                        home.mostCurrent._navdrawer.getNavigationView().setCheckedItem(98);
                        home._currentmenuid = 98;
                        continue;
                    case 21:
                        // The article open before the rebuild is moved to the pending id and the
                        // current secondary id reset to 0. _icrefresh_click then loads the whole
                        // menu, and ResumableSub_LoadSelection reopens the article afterwards.
                        state = 22;
                        home.mostCurrent._navdrawer.getNavigationView().setCheckedItem(home._currentmenuid);
                        home._pendingsecondaryid = home._currentsecondaryid;
                        home._currentsecondaryid = 0;
                        continue;
                    case 22:
                        state = -1;
                        // The subtitle comes from the title of the checked menu item, and
                        // _icrefresh_click then loads the page.
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(18)
                                .Append(BA.ObjectToCharSequence(home.mostCurrent._navdrawer.getNavigationView().getMenu()
                                .FindItem(home._currentmenuid).getTitle())).PopAll();
                        home.mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
                        home._icrefresh_click();
                        continue;
                    case 23:
                        state = 1;
                        db._initialize(home.mostCurrent.activityBA);
                        // db._cursor1 is one shared slot. Each loader opens, iterates and closes
                        // it with no Sleep in between, so the loaders do not interleave on it.
                        db._cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                db._sql.ExecQuery("SELECT * FROM Menu order by ID asc"));
                        continue;
                    case 24:
                        state = 16;
                        if (step6 > 0 && _i <= limit6 || step6 < 0 && _i >= limit6) {
                            state = 3;
                        }
                        continue;
                    case 25:
                        state = 24;
                        _i = _i + 0 + step6;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static class ResumableSub_ContextMenu_Create extends BA.ResumableSub {
        /**
         * Restyles the titles of the action mode's menu items, then waits for a
         * contextmenuclick_event and finishes the mode.
         */
        int limit4;
        int step4;
        int _size = 0;
        JavaObject _menu = null;
        int _i = 0;
        JavaObject _item = null;
        String _title = "";
        String _methodname = "";
        Object[] _args = null;
        home parent;
        JavaObject _actionmode;
        ConcreteViewWrapper _focusedview;

        public ResumableSub_ContextMenu_Create(home parent, JavaObject actionMode, ConcreteViewWrapper focusedView) {
            this.parent = parent;
            _actionmode = actionMode;
            _focusedview = focusedView;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _menu = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _actionmode.RunMethod("getMenu", (Object[]) Common.Null));
                        _size = (int) BA.ObjectToNumber(_menu.RunMethod("size", (Object[]) Common.Null));
                        continue;
                    case 1:
                        state = 4;
                        step4 = 1;
                        limit4 = _size - 1;
                        _i = 0;
                        state = 5;
                        continue;
                    case 3:
                        {
                            state = 6;
                            _item = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                    _menu.RunMethod("getItem", new Object[]{_i}));
                            _title = BA.ObjectToString(_item.RunMethod("getTitle", (Object[]) Common.Null));
                            // Restyle each context menu title with the app typeface.
                            starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject())
                                    .Append(BA.ObjectToCharSequence(_title)).PopAll();
                            // setTitle receives the styled text, which is read straight after the
                            // builder is filled, before any other use of starter._firststyledtext.
                            _item.RunMethodJO("setTitle", new Object[]{starter._firststyledtext.getObject()});
                            continue;
                        }
                    case 4:
                        state = -1;
                        // After the wait the next resume call enters state 7. The listener in
                        // onActionModeStarted raises the event with "onMenuItemClick" and the
                        // clicked item, which arrive as result[0] and result[1].
                        Common.WaitFor("contextmenuclick_event", home.processBA, this, null);
                        state = 7;
                        break;
                    case 5:
                        state = 4;
                        if (step4 > 0 && _i <= limit4 || step4 < 0 && _i >= limit4) {
                            state = 3;
                        }
                        continue;
                    case 6:
                        state = 5;
                        _i = _i + 0 + step4;
                        continue;
                    case 7:
                        state = -1;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        // The action mode is closed after any item click.
                        _actionmode.RunMethod("finish", (Object[]) Common.Null);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        ColorDrawable _c = null;
        PanelWrapper _hpnl = null;
        PanelWrapper _pnl = null;
        int _height = 0;
        home parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(home parent, boolean firstTime) {
            this.parent = parent;
            _firsttime = firstTime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // Loads frmhome, which fills the view wrapper fields. The primary drawer
                        // is then built over the activity, 40 dip wider than the default width.
                        home.mostCurrent._activity.LoadLayout("frmhome", home.mostCurrent.activityBA);
                        home.mostCurrent._navdrawer.Initialize2(home.mostCurrent.activityBA, "NavDrawer",
                                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) home.mostCurrent._activity.getObject()),
                                home.mostCurrent._navdrawer.getDefaultDrawerWidth() + Common.DipToCurrent(40),
                                home.mostCurrent._navdrawer.GRAVITY_START);
                        // _backpresstimer calls _ti_tick after 2000 ms and stays off until the back
                        // key starts it. _adtimer calls _tmrad_tick every 20000 ms once a banner
                        // event enables it.
                        home._backpresstimer.Initialize(home.processBA, "Ti", 2000L);
                        home._adtimer.Initialize(home.processBA, "tmrAd", 20000L);
                        home._backpresstimer.setEnabled(false);
                        // The WebView, the share buffer and the result list start hidden. The web
                        // panel fills the height below the toolbar until an ad arrives.
                        home.mostCurrent._wbv.setVisible(false);
                        home.mostCurrent._edt.setVisible(false);
                        home.mostCurrent._lvlist.setVisible(false);
                        home.mostCurrent._pnlweb.SetLayout(0, home.mostCurrent._toolbar.getHeight(),
                                home.mostCurrent._activity.getWidth(),
                                home.mostCurrent._activity.getHeight() - home.mostCurrent._toolbar.getHeight());
                        home.mostCurrent._wbv.SetLayout(0, 0, home.mostCurrent._pnlweb.getWidth(),
                                home.mostCurrent._pnlweb.getHeight());
                        continue;
                    case 1:
                        state = 6;
                        if (starter._lang.equals("ar")) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        starter._firststyledtext.Initialize().Typeface(starter._boldtypeface.getObject()).Size(18)
                                .Append(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629"))
                                .PopAll();
                        continue;
                    case 5:
                        state = 6;
                        starter._firststyledtext.Initialize().Typeface(starter._boldtypeface.getObject()).Size(18)
                                .Append(BA.ObjectToCharSequence("Constitution de la r\u00e9publique tunisienne"))
                                .PopAll();
                        continue;
                    case 6:
                        state = 7;
                        home.mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
                        home.mostCurrent._toolbar.setElevation(Common.DipToCurrent(4));
                        // The toolbar becomes the action bar, and the system bars take the theme's
                        // colorPrimaryDark.
                        home.mostCurrent._toolbar.SetAsActionBar(home.mostCurrent.activityBA);
                        myfunctions._setsystembarscolor(home.mostCurrent.activityBA,
                                home.mostCurrent._themehelper.GetThemeAttribute(home.mostCurrent.activityBA,
                                "colorPrimaryDark"));
                        continue;
                    case 7:
                        state = 12;
                        // The screen is built in this language: _activity_resume rebuilds it only after a change.
                        home._language = starter._lang;
                        if (starter._lang.equals("ar")) {
                            state = 9;
                            continue;
                        }
                        if (starter._lang.equals("fr")) {
                            state = 11;
                        }
                        continue;
                    case 9:
                        state = 12;
                        home._applylocale("ar");
                        myfunctions._setdecorlayoutdirectionrtl(home.mostCurrent.activityBA);
                        continue;
                    case 11:
                        state = 12;
                        home._applylocale("fr");
                        myfunctions._setdecorlayoutdirectionltr(home.mostCurrent.activityBA);
                        continue;
                    case 12:
                        state = 13;
                        // The drawer toggle and the menu listener are set up before the headers
                        // load. The secondary drawer is 150 dip wide on the end side.
                        home.mostCurrent._navdrawer.InitDrawerToggle();
                        home.mostCurrent._toolbar.InitMenuListener();
                        home.mostCurrent._navdrawer.getNavigationView().LoadLayout(home.mostCurrent.activityBA,
                                "frmheader.bal",
                                home.mostCurrent._navdrawer.getDefaultHeaderHeight() + Common.DipToCurrent(40));
                        home.mostCurrent._navdrawer.AddSecondaryDrawer(Common.DipToCurrent(150),
                                home.mostCurrent._navdrawer.GRAVITY_END);
                        home.mostCurrent._navdrawer.getSecondaryNavigationView()
                                .LoadLayout(home.mostCurrent.activityBA, "frmHeader1", Common.DipToCurrent(100));
                        continue;
                    case 13:
                        state = 18;
                        if (starter._lang.equals("ar")) {
                            state = 15;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 15:
                        state = 18;
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(18)
                                .Append(BA.ObjectToCharSequence("\u0627\u0644\u0641\u0635\u0648\u0644")).PopAll();
                        continue;
                    case 17:
                        state = 18;
                        starter._firststyledtext.Initialize().Typeface(starter._regulartypeface.getObject()).Size(18)
                                .Append(BA.ObjectToCharSequence("Articles")).PopAll();
                        continue;
                    case 18:
                        state = 19;
                        home.mostCurrent._headerlabel.setText(BA.ObjectToCharSequence(starter._firststyledtext.getObject()));
                        // The loading indicator is created here. The overlay is added transparent
                        // and hidden over the whole activity.
                        home.mostCurrent._loadingindicator.Initialize(home.processBA, 1);
                        home.mostCurrent._loadingindicator.setIndicatorId(1);
                        home.mostCurrent._loadingindicator.setIndicatorColor(Colors.ARGB(80, Common.Rnd(211, 212),
                                Common.Rnd(47, 48), Common.Rnd(47, 48)));
                        home.mostCurrent._pnlparent.Initialize(home.mostCurrent.activityBA, "pnlParent");
                        home.mostCurrent._pnlrect.Initialize(home.mostCurrent.activityBA, "pnlRect");
                        home.mostCurrent._pnlparent.setVisible(false);
                        home.mostCurrent._pnlparent.setColor(Colors.ARGB(0, 0, 0, 0));
                        home.mostCurrent._pnlparent.BringToFront();
                        _c = new ColorDrawable();
                        // The centred box gets a background with 10 dip corners and no border.
                        _c.Initialize2(-657931, Common.DipToCurrent(10), Common.DipToCurrent(0), Colors.White);
                        home.mostCurrent._activity.AddView(home.mostCurrent._pnlparent.getObject(), 0, 0,
                                home.mostCurrent._activity.getWidth(), home.mostCurrent._activity.getHeight());
                        home.mostCurrent._pnlrect.setBackground(_c.getObject());
                        continue;
                    case 19:
                        state = 24;
                        // A portrait screen uses a box 30% of the width with a 20% indicator.
                        // Landscape uses 15% and 12%.
                        if (home.mostCurrent._activity.getHeight() > home.mostCurrent._activity.getWidth()) {
                            state = 21;
                            continue;
                        }
                        state = 23;
                        continue;
                    case 21:
                        state = 24;
                        // Example in portrait at 1080 px wide: the box is 324 px at left (1080 −
                        // 324) / 2 = 378, and the 216 px indicator is later centred at (324 − 216)
                        // / 2 = 54.
                        home.mostCurrent._pnlparent.AddView(home.mostCurrent._pnlrect.getObject(),
                                (int) ((home.mostCurrent._pnlparent.getWidth()
                                - Common.PerXToCurrent(30.0F, home.mostCurrent.activityBA)) / 2.0),
                                (int) ((home.mostCurrent._pnlparent.getHeight()
                                - Common.PerXToCurrent(30.0F, home.mostCurrent.activityBA)) / 2.0),
                                Common.PerXToCurrent(30.0F, home.mostCurrent.activityBA),
                                Common.PerXToCurrent(30.0F, home.mostCurrent.activityBA));
                        home.mostCurrent._pnlrect.AddView(home.mostCurrent._loadingindicator.getObject(), 0, 0,
                                Common.PerXToCurrent(20.0F, home.mostCurrent.activityBA),
                                Common.PerXToCurrent(20.0F, home.mostCurrent.activityBA));
                        continue;
                    case 23:
                        state = 24;
                        home.mostCurrent._pnlparent.AddView(home.mostCurrent._pnlrect.getObject(),
                                (int) ((home.mostCurrent._pnlparent.getWidth()
                                - Common.PerXToCurrent(15.0F, home.mostCurrent.activityBA)) / 2.0),
                                (int) ((home.mostCurrent._pnlparent.getHeight()
                                - Common.PerXToCurrent(15.0F, home.mostCurrent.activityBA)) / 2.0),
                                Common.PerXToCurrent(15.0F, home.mostCurrent.activityBA),
                                Common.PerXToCurrent(15.0F, home.mostCurrent.activityBA));
                        home.mostCurrent._pnlrect.AddView(home.mostCurrent._loadingindicator.getObject(), 0, 0,
                                Common.PerXToCurrent(12.0F, home.mostCurrent.activityBA),
                                Common.PerXToCurrent(12.0F, home.mostCurrent.activityBA));
                        continue;
                    case 24:
                        state = 25;
                        home.mostCurrent._loadingindicator.setLeft((int) ((home.mostCurrent._pnlrect.getWidth()
                                - home.mostCurrent._loadingindicator.getWidth()) / 2.0));
                        home.mostCurrent._loadingindicator.setTop((int) ((home.mostCurrent._pnlrect.getHeight()
                                - home.mostCurrent._loadingindicator.getHeight()) / 2.0));
                        home.mostCurrent._loadingindicator.BringToFront();
                        // A transparent panel over the drawer header carries a light gray ripple
                        // effect.
                        _hpnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) home.mostCurrent._navdrawer.getNavigationView().GetHeaderView(0));
                        _pnl = new PanelWrapper();
                        _pnl.Initialize(home.mostCurrent.activityBA, "pnl");
                        _hpnl.AddView(_pnl.getObject(), 0, 0, _hpnl.getWidth(), _hpnl.getHeight());
                        _pnl.setColor(Colors.ARGB(0, 255, 255, 255));
                        _pnl.BringToFront();
                        home.mostCurrent._rippleview.Initialize(home.mostCurrent.activityBA, _pnl.getObject(),
                                Colors.LightGray, 300, false);
                        // Builds the drawer and loads the first page. On a first start
                        // _currentmenuid is 0, so the about page opens.
                        home._drawmenu();
                        home.mostCurrent._bannerad.Initialize2(home.mostCurrent.activityBA, "BannerAd",
                                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdViewWrapper.SIZE_SMART_BANNER);
                        _height = 0;
                        continue;
                    case 25:
                        state = 38;
                        // The banner is 70 dip tall on screens under 6 inches in landscape, and 90
                        // dip tall otherwise.
                        if (Common.GetDeviceLayoutValues(home.mostCurrent.activityBA).getApproximateScreenSize() < 6.0) {
                            state = 27;
                            continue;
                        }
                        state = 37;
                        continue;
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 35;
                        if (Common.PerXToCurrent(100.0F, home.mostCurrent.activityBA)
                                > Common.PerYToCurrent(100.0F, home.mostCurrent.activityBA)) {
                            state = 30;
                            continue;
                        }
                        state = 32;
                        continue;
                    case 30:
                        state = 35;
                        _height = Common.DipToCurrent(70);
                        continue;
                    case 32:
                        state = 35;
                        _height = Common.DipToCurrent(90);
                        continue;
                    case 35:
                        state = 38;
                        continue;
                    case 37:
                        state = 38;
                        _height = Common.DipToCurrent(90);
                        continue;
                    case 38:
                        state = 39;
                        // The next resume call enters state 43, which adds the banner and then
                        // requests an ad.
                        Common.Sleep(home.mostCurrent.activityBA, this, 1000);
                        state = 43;
                        break;
                    case 39:
                        state = 42;
                        if (home.mostCurrent._bannerad.IsInitialized()) {
                            state = 41;
                        }
                        continue;
                    case 41:
                        state = 42;
                        home.mostCurrent._bannerad.LoadAd();
                        continue;
                    case 42:
                        state = -1;
                        continue;
                    case 43:
                        state = 39;
                        // The banner sits at the bottom of the screen, full width, and stays
                        // hidden until _bannerad_receivead shows it.
                        home.mostCurrent._activity.AddView(home.mostCurrent._bannerad.getObject(), Common.DipToCurrent(0),
                                Common.PerYToCurrent(100.0F, home.mostCurrent.activityBA) - _height,
                                Common.PerXToCurrent(100.0F, home.mostCurrent.activityBA), _height);
                        home.mostCurrent._bannerad.setColor(Colors.White);
                        home.mostCurrent._bannerad.setVisible(false);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Posted from onResume so that activity_resume is raised after the lifecycle callback returns.
     * It holds the activity weakly.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            home current = home.mostCurrent;
            // Skips the resume when another instance has become current, or when the activity was
            // collected between posting and running.
            if (current != null && current == activity.get()) {
                home.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (home) Resume **");
                if (current == home.mostCurrent) {
                    home.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        /**
         * Runs activity_keypress for the stored key code. onKeyDown posts it for the back key and
         * calls runDirectly for other keys.
         */
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null or true result counts as handled. A false result finishes the activity for the
         * back key and returns true, and for other keys returns false so that onKeyDown passes the
         * key to super.
         */
        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) home.processBA.raiseEvent2(home.this._activity, false, "activity_keypress", false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    home.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The event is raised with the item title, and the listener returns true, which
            // consumes the click.
            home.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width. It then sets the layout params to
     * the measured size and calls afterFirstLayout once, unless mostCurrent has been cleared in
     * the meantime.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!home.afterFirstLayout && home.mostCurrent != null) {
                if (home.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    home.mostCurrent.layout.getLayoutParams().height = home.mostCurrent.layout.getHeight();
                    home.mostCurrent.layout.getLayoutParams().width = home.mostCurrent.layout.getWidth();
                    home.afterFirstLayout = true;
                    home.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
