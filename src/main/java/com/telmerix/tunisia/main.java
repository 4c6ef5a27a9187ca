/*
 * Runs the app's splash screen. The activity hosts a runtime bridge (BA) that turns lifecycle,
 * key, menu and permission callbacks into named events, which it dispatches to the static sub
 * methods further down. After the first layout pass it builds the activity-level bridge,
 * initializes process and activity globals, and raises activity_create. The resumable create
 * routine then lays out and animates the splash views, and downloads the data file through the
 * download service when it is not cached on a first run. Download events update the status label,
 * save the file and resume the waiting routine. A 3-second timer then opens the home activity or
 * exits, depending on dataLoaded.
 */
package com.telmerix.tunisia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.SnackbarWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.AVLoadingIndicatorViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. The static subs reach every view through it.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs at most once after each onCreate, which resets
	 * it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised, and is passed to
	 * it as the firstTime argument.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals a one-time step per process.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Key cache for _decodexor. Entries 0 to 2 are built on the first call and reused, while entry
     * 3 is rewritten on every call.
     */
    private static byte[][] _decryptkeys;
	BALayout layout;
	/**
	 * Process-wide bridge, created by the first onCreate and reused by later instances. Every
	 * event in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Activity-level bridge tied to layout. It stays null until afterFirstLayout, and onResume
	 * relies on that to tell a first create from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so a later onCreate can finish it
     * rather than leave two copies alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists for activity_keypress, where null means not yet looked up.
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Read by _ti_tick to choose between home and exit. _process_globals starts it true, and the
     * create routine clears it before a download.
     */
    public static boolean dataLoaded = false;
    /**
     * Request handed to the download service, filled in by ResumableSub_DownloadDB.
     */
    public static downloadservice._downloaddata downloadData = null;
    /**
     * Splash timer, given a 3000 ms interval in the create routine and enabled only once the
     * status text is shown.
     */
    public static Timer timer = null;
public Common __c = null;
public LabelWrapper _lbloperation = null;
public AppCompatBase appCompatBase = null;
public PanelWrapper _pnlmain = null;
public LabelWrapper _lbltitle = null;
public LabelWrapper _lbltitle1 = null;
public LabelWrapper _lbltitle2 = null;
public StringUtils stringUtils = null;
public JavaObject javaObject = null;
public AVLoadingIndicatorViewWrapper _imloading = null;
public ImageViewWrapper _imlogo = null;
public home homePage = null;
public settings settingsPage = null;
public myfunctions helperFunctions = null;
public starter starterModule = null;
public db dbModule = null;
public downloadservice downloadService = null;
public httputils2service httpUtilsService = null;
public global globalModule = null;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process creates processBA, loads its sub table and sets
		// the device scale. Later instances reuse all three.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.telmerix.tunisia", "com.telmerix.tunisia.main");

			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Clears the shared activity bridge so nothing reaches the old instance's views before the
		// new layout exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views can't be sized until the layout has a width, so WaitForLayout polls every 5 ms
        // before the UI is built. The poll is posted here only when the starter helper returns
        // true, and wl is also handed to that helper.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // An instance superseded by a newer onCreate before its layout finished stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.telmerix.tunisia", "com.telmerix.tunisia.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the new set of views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the create is forwarded with the bridges, activity wrapper and density,
        // and SHELL is raised only on the first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.telmerix.tunisia.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then the per-activity view wrappers, so activity_create
        // finds both ready.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances in the same process get firstTime
		// false.
		isFirst = false;
		// activity_create may start another activity or finish this one, which moves mostCurrent.
		// In that case resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is invoked by reflection so the options menu is rebuilt from the
        // items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Items are collected here during create and become real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists, which onOptionsItemSelected then raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each entry raises its event name in lower case plus _click. For example, an event
			// named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	

 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here, because the other entries carry their own
    // click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowered event name for one menu item and passes the item's title as the event
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle used as the target for CallSubDelayed, StartActivity and download callbacks.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 on, a back press is consumed at once and the keypress event runs
            // afterwards from the handler queue, outside the current key dispatch.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run synchronously, so the event's result decides whether the key goes
                // on to super.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
	/**
	 * Shared by the posted back-key path through run and the direct path through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. A false result on the back key finishes the
            // activity, and false on any other key returns false so onKeyDown passes it to super.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			// Same rule as the keypress path: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses that arrive before afterFirstLayout built _activity, or that belong to an
        // instance no longer current, raise no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
		
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the link so a later onCreate finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted to the handler rather than raised inline, so it runs after the
        	// current lifecycle callback returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises resume only if that same instance is still current when
     * the message runs. A pause or a newer instance in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
		    processBA.setActivityPaused(false);
		    BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);	
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the bridge first, and the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});

	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates fresh view wrappers for
		// mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, pairing the permission's name
        // with whether it was granted. The loop indexes both arrays with the same i.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Returns true when main, home or settings has a current instance. main clears its own in onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
    vis = vis | (main.mostCurrent != null);
    vis = vis | (home.mostCurrent != null);
    vis = vis | (settings.mostCurrent != null);
    return vis;
}

public static boolean _activity_keypress(int _keycode) throws Exception{
de.amberhome.objects.SnackbarWrapper _snack = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
// Back during the splash shows a short snackbar in the current language and returns true, so the
// key is consumed and the activity does not finish. Any other key returns false.
if (_keycode==KeyEvent.KEYCODE_BACK) { 
_snack = new de.amberhome.objects.SnackbarWrapper();
if (mostCurrent.starterModule._lang.equals("")) { 
_snack.Initialize(mostCurrent.activityBA,"Snack",mostCurrent._activity.getObject(),BA.ObjectToCharSequence("\u0647\u0630\u0647 \u0627\u0644\u062e\u0627\u0635\u064a\u0629 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0623\u062b\u0646\u0627\u0621 \u062a\u062d\u0645\u064a\u0644 \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642"),SnackbarWrapper.DURATION_SHORT);
 }else if (mostCurrent.starterModule._lang.equals("")) { 
_snack.Initialize(mostCurrent.activityBA,"Snack",mostCurrent._activity.getObject(),BA.ObjectToCharSequence("Cette option n'est pas disponible lors du chargement de l'application"),SnackbarWrapper.DURATION_SHORT);
 }
// The snackbar's view is wrapped as a panel so the helper can apply the normal typeface to it.
_panel1 = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(_snack.getView()));
mostCurrent.helperFunctions._settypeface(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _panel1.getObject()),"normal");
_snack.Show();
return true;
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Calls the instance method setLocale below by reflection, on the context that InitializeContext
 * resolves from processBA.
 */
public static String  _applylocale(String _lang) throws Exception{
anywheresoftware.b4j.object.JavaObject _appcontext = null;
_appcontext = new anywheresoftware.b4j.object.JavaObject();
_appcontext.InitializeContext(processBA);
_appcontext.RunMethod("setLocale",new Object[]{_lang});
return "";
}
// Writes the downloaded data to the internal cache and signals CopyFile_Complete.
public static String  _savedownloadeddata(httpjob _job) throws Exception{
File.OutputStreamWrapper _out = null;
_out = File.OpenOutput(File.getDirInternalCache(),"constitution-2.data",false);
// Copy2 streams the whole response body. The output is opened without append, so any earlier file
// is replaced.
File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
// CallSubDelayed posts the event, so ResumableSub_dd_Complete has registered its WaitFor before
// the event is delivered.
Common.CallSubDelayed(processBA,getObject(),"CopyFile_Complete");
return "";
}
/**
 * Callback for event prefix dd when a download finishes. It starts a resumable sub that waits for
 * the file copy.
 */
public static void  _dd_complete(httpjob _job) throws Exception{
ResumableSub_dd_Complete rsub = new ResumableSub_dd_Complete(null,_job);
rsub.resume(processBA, null);
}

/**
 * Resumable body of activity_create. Each case is one step, and state names the next one.
 * Returning from inside the loop suspends at a WaitFor, and a later resume continues from the
 * saved state.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.telmerix.tunisia.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.telmerix.tunisia.main parent;
boolean _firsttime;
ColorDrawable _cd = null;
CanvasWrapper.BitmapWrapper _logo = null;
String _imgratio = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Cases keep running until state is -1 or a suspension returns.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Colors the system bars with the theme's colorPrimaryDark.
parent.mostCurrent.helperFunctions._setsystembarscolor(parent.mostCurrent.activityBA,parent.mostCurrent.appCompatBase.GetThemeAttribute(parent.mostCurrent.activityBA,"colorPrimaryDark"));
break;

case 1:
// If neither language check matches, state stays 6, so no locale or layout direction is applied.
this.state = 6;
if (parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 3;
}else if(parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 5;
}
break;

case 3:
this.state = 6;
_applylocale("");
parent.mostCurrent.helperFunctions._setdecorlayoutdirectionrtl(parent.mostCurrent.activityBA);
break;

case 5:
this.state = 6;
_applylocale("");
parent.mostCurrent.helperFunctions._setdecorlayoutdirectionltr(parent.mostCurrent.activityBA);
break;

case 6:
this.state = 7;
// frmmain fills the view wrappers, and every later step assumes they exist.
parent.mostCurrent._activity.LoadLayout("frmmain",mostCurrent.activityBA);
parent.mostCurrent._imloading.setIndicatorId(1);
// Rnd excludes its upper bound, so these give exactly 211, 47 and 47, at alpha 80.
parent.mostCurrent._imloading.setIndicatorColor(Colors.ARGB(80,Common.Rnd(211,212),Common.Rnd(47,48),Common.Rnd(47,48)));
// A 1 ms animated layout sizes the panel to fill the activity.
parent.mostCurrent._pnlmain.SetLayoutAnimated(1,0,0,parent.mostCurrent._activity.getWidth(),parent.mostCurrent._activity.getHeight());
_cd = new ColorDrawable();
// White fill with zero corner radius and a zero-width border in colorPrimary.
_cd.Initialize2(Colors.White,Common.DipToCurrent(0),Common.DipToCurrent(0),parent.mostCurrent.appCompatBase.GetThemeAttribute(parent.mostCurrent.activityBA,"colorPrimary"));
parent.mostCurrent._pnlmain.setBackground(_cd.getObject());
break;

case 7:
this.state = 12;
if (parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 9;
}else if(parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 11;
}
break;

case 9:
this.state = 12;
// The starter module's styled text builder is shared by every label, and each use reinitializes it
// before appending.
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._boldtypeface.getObject()).Size(50).Append(BA.ObjectToCharSequence("")).PopAll();
break;

case 11:
this.state = 12;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._boldtypeface.getObject()).Size(36).Append(BA.ObjectToCharSequence("Constitution")).PopAll();
break;

case 12:
this.state = 13;
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject()));
parent.mostCurrent._lbltitle.setTextColor(parent.mostCurrent.appCompatBase.GetThemeAttribute(parent.mostCurrent.activityBA,"colorPrimaryDark"));
// Height is measured to fit the styled text. Setting top to minus that height then parks the title
// just above the panel, ready to slide down.
parent.mostCurrent._lbltitle.setHeight(parent.mostCurrent.stringUtils.MeasureMultilineTextHeight(parent.mostCurrent._lbltitle.getObject(),BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject())));
parent.mostCurrent._lbltitle.setGravity(Gravity.CENTER);
parent.mostCurrent._lbltitle.setWidth(parent.mostCurrent._pnlmain.getWidth()-Common.DipToCurrent(40));
parent.mostCurrent._lbltitle1.setLeft(0);
parent.mostCurrent._lbltitle.setTop(-parent.mostCurrent._lbltitle.getHeight());
break;

case 13:
this.state = 18;
if (parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 15;
}else if(parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 17;
}
break;

case 15:
this.state = 18;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._boldtypeface.getObject()).Size(32).Append(BA.ObjectToCharSequence("\u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 ")).PopAll();
break;

case 17:
this.state = 18;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._boldtypeface.getObject()).Size(28).Append(BA.ObjectToCharSequence("ue tunisienne")).PopAll();
break;

case 18:
this.state = 19;
parent.mostCurrent._lbltitle1.setText(BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject()));
parent.mostCurrent._lbltitle1.setTextColor(parent.mostCurrent.appCompatBase.GetThemeAttribute(parent.mostCurrent.activityBA,"colorPrimary"));
parent.mostCurrent._lbltitle1.setHeight(parent.mostCurrent.stringUtils.MeasureMultilineTextHeight(parent.mostCurrent._lbltitle1.getObject(),BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject())));
parent.mostCurrent._lbltitle1.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
// Each half of the second row is half of the panel width less 40dip. At density 1 with a 1080 px
// panel, that is (1080-40)/2 = 520.
parent.mostCurrent._lbltitle1.setWidth((int) ((parent.mostCurrent._pnlmain.getWidth()-Common.DipToCurrent(40))/(double)2));
// Starts past the right edge. With the numbers above, left is 1080+520 = 1600.
parent.mostCurrent._lbltitle1.setLeft(parent.mostCurrent._pnlmain.getWidth()+parent.mostCurrent._lbltitle1.getWidth());
// Row top is half of the panel height less 40dip, minus the title height. A 1920 px panel gives
// 940 minus the title height.
parent.mostCurrent._lbltitle1.setTop((int) (((parent.mostCurrent._pnlmain.getHeight()-Common.DipToCurrent(40))/(double)2)-parent.mostCurrent._lbltitle.getHeight()));
break;

case 19:
this.state = 24;
if (parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 21;
}else if(parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 23;
}
break;

case 21:
this.state = 24;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._boldtypeface.getObject()).Size(32).Append(BA.ObjectToCharSequence(" \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629")).PopAll();
break;

case 23:
this.state = 24;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._boldtypeface.getObject()).Size(28).Append(BA.ObjectToCharSequence("de la r\u00e9publiq")).PopAll();
break;

case 24:
this.state = 25;
parent.mostCurrent._lbltitle2.setText(BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject()));
parent.mostCurrent._lbltitle2.setTextColor(parent.mostCurrent.appCompatBase.GetThemeAttribute(parent.mostCurrent.activityBA,"colorPrimary"));
parent.mostCurrent._lbltitle2.setHeight(parent.mostCurrent.stringUtils.MeasureMultilineTextHeight(parent.mostCurrent._lbltitle2.getObject(),BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject())));
parent.mostCurrent._lbltitle2.setGravity(Gravity.CENTER_VERTICAL+Gravity.RIGHT);
parent.mostCurrent._lbltitle2.setWidth((int) ((parent.mostCurrent._pnlmain.getWidth()-Common.DipToCurrent(40))/(double)2));
// Starts off the left edge by one half-width.
parent.mostCurrent._lbltitle2.setLeft(-parent.mostCurrent._lbltitle1.getWidth());
parent.mostCurrent._lbltitle2.setTop((int) (((parent.mostCurrent._pnlmain.getHeight()-Common.DipToCurrent(40))/(double)2)-parent.mostCurrent._lbltitle.getHeight()));
break;

case 25:
this.state = 30;
// States 25 to 33 give both halves the taller of their two measured heights, so the row lines up.
if (parent.mostCurrent._lbltitle2.getHeight()>parent.mostCurrent._lbltitle1.getHeight()) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
parent.mostCurrent._lbltitle1.setHeight(parent.mostCurrent._lbltitle2.getHeight());
break;

case 30:
// No break here, so this case falls straight into case 31.
this.state = 31;

case 31:
this.state = 36;
if (parent.mostCurrent._lbltitle1.getHeight()>parent.mostCurrent._lbltitle2.getHeight()) { 
this.state = 33;
}
break;

case 33:
this.state = 36;
parent.mostCurrent._lbltitle2.setHeight(parent.mostCurrent._lbltitle1.getHeight());
break;

case 36:
this.state = 37;
_logo = new CanvasWrapper.BitmapWrapper();
_logo.Initialize(File.getDirAssets(),"mylogo.png");
parent.mostCurrent._imlogo.BringToFront();
// The logo takes 20% of the panel width and keeps the bitmap's aspect ratio. For a 1000 px panel
// and a 400x300 bitmap, width is 200, ratio 0.5 and height 150. The ratio passes through
// NumberToString and back.
parent.mostCurrent._imlogo.setWidth((int) ((parent.mostCurrent._pnlmain.getWidth()*20/(double)100)));
_imgratio = "";
_imgratio = BA.NumberToString(parent.mostCurrent._imlogo.getWidth()/(double)_logo.getWidth());
parent.mostCurrent._imlogo.setHeight((int) (_logo.getHeight()*(double)(Double.parseDouble(_imgratio))));
parent.mostCurrent._imlogo.setBitmap(_logo.getObject());
// The logo is pinned 10dip from the top left, then hidden so SetVisibleAnimated can bring it in.
parent.mostCurrent._imlogo.SetLayout(Common.DipToCurrent(10),Common.DipToCurrent(10),parent.mostCurrent._imlogo.getWidth(),parent.mostCurrent._imlogo.getHeight());
parent.mostCurrent._imlogo.setVisible(false);
// The indicator is centered horizontally, 80dip above the bottom. lbloperation sits 20dip below it
// across the full width.
parent.mostCurrent._imloading.setTop(parent.mostCurrent._pnlmain.getHeight()-parent.mostCurrent._imloading.getHeight()-Common.DipToCurrent(80));
parent.mostCurrent._imloading.setLeft((int) ((parent.mostCurrent._pnlmain.getWidth()-parent.mostCurrent._imloading.getWidth())/(double)2));
parent.mostCurrent._imloading.setVisible(false);
parent.mostCurrent._lbloperation.setWidth(parent.mostCurrent._pnlmain.getWidth());
parent.mostCurrent._lbloperation.setLeft(0);
parent.mostCurrent._lbloperation.setTop(parent.mostCurrent._imloading.getTop()+parent.mostCurrent._imloading.getHeight()+Common.DipToCurrent(20));
// Measured with the styled text as last built, which at this point holds the lbltitle2 text.
parent.mostCurrent._lbloperation.setHeight(parent.mostCurrent.stringUtils.MeasureMultilineTextHeight(parent.mostCurrent._lbloperation.getObject(),BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject())));
parent.mostCurrent._lbloperation.setGravity(Gravity.CENTER);
// Entries are staggered: indicator 200 ms, title 600, left half 900, right half 1200, logo 1500.
parent.mostCurrent._imloading.SetVisibleAnimated(200,true);
parent.mostCurrent._imlogo.SetVisibleAnimated(1500,true);
// The title ends 20dip from the left, one title height above the row. The halves end at 20 to 540
// and 540 to 1060 with the 1080 example.
parent.mostCurrent._lbltitle.SetLayoutAnimated(600,Common.DipToCurrent(20),(int) (((parent.mostCurrent._pnlmain.getHeight()-Common.DipToCurrent(40))/(double)2)-(parent.mostCurrent._lbltitle.getHeight()*2)),parent.mostCurrent._lbltitle.getWidth(),parent.mostCurrent._lbltitle.getHeight());
parent.mostCurrent._lbltitle1.SetLayoutAnimated(900,parent.mostCurrent._lbltitle1.getWidth()+Common.DipToCurrent(20),(int) (((parent.mostCurrent._pnlmain.getHeight()-Common.DipToCurrent(40))/(double)2)-parent.mostCurrent._lbltitle.getHeight()),parent.mostCurrent._lbltitle1.getWidth(),parent.mostCurrent._lbltitle1.getHeight());
parent.mostCurrent._lbltitle2.SetLayoutAnimated(1200,Common.DipToCurrent(20),(int) (((parent.mostCurrent._pnlmain.getHeight()-Common.DipToCurrent(40))/(double)2)-parent.mostCurrent._lbltitle.getHeight()),parent.mostCurrent._lbltitle2.getWidth(),parent.mostCurrent._lbltitle2.getHeight());
// The interval is set here, but the timer is only enabled once the status text is shown.
parent.timer.Initialize(processBA,"",3000L);
break;

case 37:
this.state = 66;
if (_firsttime) { 
this.state = 39;
}else {
this.state = 59;
}
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 57;
// With no cached file, dataLoaded is cleared, the download starts, and the routine suspends until
// load_program. Case 67 is where it resumes.
if (!File.Exists(File.getDirInternalCache(),"constitution-2.data")) { 
this.state = 42;
}else {
this.state = 50;
}
break;

case 42:
this.state = 43;
parent.dataLoaded = false;
_startdbdownload();
// WaitFor keeps this object. The return leaves the loop with state 67, so the next resume
// continues there.
Common.WaitFor("load_program", processBA, this, null);
this.state = 67;
return;
case 67:
this.state = 43;
break;

case 43:
this.state = 48;
if (parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 45;
}else if(parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 47;
}
break;

case 45:
this.state = 48;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u062a\u062d\u0645\u064a\u0644 \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642...")).PopAll();
break;

case 47:
this.state = 48;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("Chargement des composants en cours...")).PopAll();
break;

case 48:
this.state = 57;
parent.mostCurrent._lbloperation.setText(BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject()));
// Once the loading text is up, the 3-second timer starts, and its tick chooses between home and
// exit.
parent.timer.setEnabled(true);
break;

case 50:
// When the file is already cached, the same text and timer are used without any download.
this.state = 51;
break;

case 51:
this.state = 56;
if (parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 53;
}else if(parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 55;
}
break;

case 53:
this.state = 56;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u062a\u062d\u0645\u064a\u0644 \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642...")).PopAll();
break;

case 55:
this.state = 56;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("Chargement des composants en cours...")).PopAll();
break;

case 56:
this.state = 57;
parent.mostCurrent._lbloperation.setText(BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject()));
parent.timer.setEnabled(true);
break;

case 57:
this.state = 66;
break;

case 59:
// When firstTime is false, as for a recreated activity, the routine only restores the text and
// restarts the timer.
this.state = 60;
break;

case 60:
this.state = 65;
if (parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 62;
}else if(parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 64;
}
break;

case 62:
this.state = 65;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u062a\u062d\u0645\u064a\u0644 \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642...")).PopAll();
break;

case 64:
this.state = 65;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("Chargement des composants en cours...")).PopAll();
break;

case 65:
this.state = 66;
parent.mostCurrent._lbloperation.setText(BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject()));
parent.timer.setEnabled(true);
break;

case 66:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Shows the first-run download message and fills downloadData with the starter module's URL, event
 * prefix dd and this class as target. After 3 s it calls StartDownload on the download service.
 * Results come back as dd_progress and dd_complete.
 */
public static class ResumableSub_DownloadDB extends BA.ResumableSub {
public ResumableSub_DownloadDB(com.telmerix.tunisia.main parent) {
this.parent = parent;
}
com.telmerix.tunisia.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 3;
}else if(parent.mostCurrent.starterModule._lang.equals("")) { 
this.state = 5;
}
break;

case 3:
this.state = 6;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u062a\u062d\u0645\u064a\u0644 \u0645\u0644\u0641 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0623\u0648\u0644 \u0641\u0642\u0637...")).PopAll();
break;

case 5:
this.state = 6;
parent.mostCurrent.starterModule._firststyledtext.Initialize().Typeface(parent.mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("T\u00e9l\u00e9chargement du fichier de donn\u00e9es uniquement lors de la premi\u00e8re ex\u00e9cution ...")).PopAll();
break;

case 6:
this.state = -1;
parent.mostCurrent._lbloperation.setText(BA.ObjectToCharSequence(parent.mostCurrent.starterModule._firststyledtext.getObject()));
parent.downloadData.url = parent.mostCurrent.starterModule._dataurl;
// The prefix dd routes callbacks to _dd_progress and _dd_complete.
parent.downloadData.EventName = "dd";
parent.downloadData.Target = main.getObject();
// Sleep suspends for 3000 ms, and state 7 then resumes and starts the download.
Common.Sleep(mostCurrent.activityBA,this,3000);
this.state = 7;
return;

case 7:
this.state = -1;
Common.CallSubDelayed2(processBA,parent.mostCurrent.downloadService.getObject(),"StartDownload",parent.downloadData);
break;

            }
        }
    }
}
/**
 * Saves the job's data, waits for copyfile_complete, releases the job, then raises Load_Program,
 * which resumes ResumableSub_Activity_Create at state 67.
 */
public static class ResumableSub_dd_Complete extends BA.ResumableSub {
public ResumableSub_dd_Complete(com.telmerix.tunisia.main parent,httpjob _j) {
this.parent = parent;
this._j = _j;
}
com.telmerix.tunisia.main parent;
httpjob _j;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_savedownloadeddata(_j);
// The return suspends here until the CopyFile_Complete event posted by _savedownloadeddata
// arrives.
Common.WaitFor("copyfile_complete", processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
// The job is released only after the file has been written.
_j._release();
Common.CallSubDelayed(processBA,main.getObject(),"Load_Program");
break;

            }
        }
    }
}

/**
 * Runs each module's _process_globals once per process, main first. Checked exceptions are
 * rethrown unchecked, and the flag stays set, so a later call won't run them again.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            home._process_globals();
            settings._process_globals();
            myfunctions._process_globals();
            starter._process_globals();
            db._process_globals();
            downloadservice._process_globals();
            httputils2service._process_globals();
            global._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * The routine is built with a null parent. That works because parent.mostCurrent, parent.timer,
 * parent.dataLoaded and parent.downloadData are all static fields, so reading them through a null
 * reference doesn't throw.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}

/**
 * Empty body. Raising Load_Program resumes the WaitFor in the create routine, and
 * CopyFile_Complete below plays the same role for dd_Complete.
 */
public static void  _load_program() throws Exception{
}
public static void  _copyfile_complete() throws Exception{
}
// XORs the bytes with the package name, version name, version code and a key derived from the seed.
public static String  _decodexor(byte[] _b,int _seed) throws Exception{
// Integer division drops the remainder. Seeds 60 and 61 both give 60/6+420296 = 420306, which goes
// into key 3 as four big-endian bytes.
int _k = _seed/6+420296;
if (_decryptkeys == null) { 
_decryptkeys = new byte[4][];
_decryptkeys[0] = BA.packageName.getBytes("UTF8");
_decryptkeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName,0).versionName.getBytes("UTF8");
if (_decryptkeys[1].length==0) { 
_decryptkeys[1] = ("").getBytes("UTF8");}
// Only the low 8 bits of versionCode are used.
_decryptkeys[2] = new byte[]{(byte)(BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName,0).versionCode)};
 }
_decryptkeys[3] = new byte[]{(byte) (_k >>> 24),(byte) (_k >>> 16),(byte) (_k >>> 8),(byte) (_k)};
// Each key is XORed over the whole array, cycling through its bytes. The result therefore doesn't
// depend on key order, and the caller's array is changed in place before being read as UTF-8.
for (int _j = 0; _j < 4; _j++) {
 int _i = 0;
 try {
  for (; _i < _b.length; _i++) {
   _b[_i] ^= _decryptkeys[_j][_i % _decryptkeys[_j].length];
  }
 } catch (Exception e) {
  throw new RuntimeException(e);
 }
}
return new String(_b,"UTF8");
}
public static String  _process_globals() throws Exception{
// Defaults run once per process: dataLoaded starts true, and the request and timer objects are
// created empty.
dataLoaded = true;
downloadData = new downloadservice._downloaddata();
timer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Tick handler. If dataLoaded is true it opens home and finishes this activity; otherwise it exits
 * the app.
 */
public static String  _ti_tick() throws Exception{
if (dataLoaded) { 
Common.StartActivity(processBA,mostCurrent.homePage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ExitApplication();
 }
return "";
}
public void setLocale(String language)
{
	// Sets the JVM default locale, then updates the configuration, including layout direction, in
	// both the activity's resources and the base context's resources.
	Locale locale = new Locale(language);
	Locale.setDefault(locale);
	Resources resources = getResources();
	DisplayMetrics displayMetrics = resources.getDisplayMetrics();
	Configuration configuration = resources.getConfiguration();
	configuration.locale = locale;
	configuration.setLayoutDirection(locale);
	resources.updateConfiguration(configuration, displayMetrics);
	getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
}
/**
 * Clips the source, stretched to 300x300, to a hexagon. Pixels outside the path stay transparent.
 */
public Bitmap getHexagonShape(Bitmap bitmap)
{
	Bitmap output = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(output);
	Path path = new Path();
	float stdW = 300.0F / 2.0F;
	float stdH = 300.0F / 2.0F;
	// With stdW = stdH = 150, the vertical step is 150*sqrt(3)/2, about 129.9. The vertices are
	// (0,129.9), (75,0), (225,0), (300,129.9), (225,259.8) and (75,259.8), so the bottom 40 rows
	// stay empty.
	path.moveTo(0.0F, (float) (stdH * Math.sqrt(3.0) / 2.0));
	path.rLineTo(stdW / 2.0F, -(float) (stdH * Math.sqrt(3.0) / 2.0));
	path.rLineTo(stdW, 0.0F);
	path.rLineTo(stdW / 2.0F, (float) (stdH * Math.sqrt(3.0) / 2.0));
	path.rLineTo(-stdW / 2.0F, (float) (stdH * Math.sqrt(3.0) / 2.0));
	path.rLineTo(-stdW, 0.0F);
	path.rLineTo(-stdW / 2.0F, -(float) (stdH * Math.sqrt(3.0) / 2.0));
	canvas.clipPath(path);
	// The whole source is scaled into 300x300 without keeping its aspect ratio.
	canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 300, 300), null);
	return output;
}
public static Bitmap getRoundBitmap(Bitmap bitmap)
{
	Bitmap output = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(output);
	Path path = new Path();
	// The circle is centered at (149.5, 149.5) with radius 150, so it touches all four edges.
	path.addCircle((300 - 1.0F) / 2.0F, (300 - 1.0F) / 2.0F, Math.min((float) 300, (float) 300) / 2.0F, Path.Direction.CCW);
	canvas.clipPath(path);
	canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 300, 300), null);
	return output;
}
public Bitmap getTriangleShape(Bitmap bitmap)
{
	Bitmap output = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(output);
	Path path = new Path();
	// The triangle has its apex at the top center and its base along the bottom edge.
	path.moveTo(300.0F / 2.0F, 0.0F);
	path.lineTo(300.0F, 300.0F);
	path.lineTo(0.0F, 300.0F);
	path.lineTo(300.0F / 2.0F, 0.0F);
	canvas.clipPath(path);
	canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 300, 300), null);
	return output;
}
/**
 * Clips the source to a circle whose top-right quarter is squared off.
 */
public static Bitmap getBubbleBitmap(Bitmap bitmap)
{
	Bitmap output = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(output);
	Path path = new Path();
	path.moveTo(300 / 2.0F, 0.0F);
	path.lineTo(300, 0.0F);
	path.lineTo(300, 150);
	RectF oval = new RectF();
	oval.set(0.0F, 0.0F, 300, 300);
	// addArc opens a new contour at angle 0, (300,150), and sweeps 270 degrees clockwise through
	// the bottom and left to (150,0). Together with the triangle (150,0), (300,0), (300,150), this
	// fills the square corner.
	path.addArc(oval, 0.0F, 270.0F);
	canvas.clipPath(path);
	canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 300, 300), null);
	return output;
}
public static String  _dd_progress(long _current,long _total) throws Exception{
int _percent = 0;
// For example, 512 of 2048 bytes gives 25. When both values are 0, NaN casts to 0.
_percent = (int) ((_current/(double)_total)*100);
if (mostCurrent.starterModule._lang.equals("")) { 
mostCurrent.starterModule._firststyledtext.Initialize().Typeface(mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u062a\u062d\u0645\u064a\u0644 \u0645\u0644\u0641 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a... ("+BA.NumberToString(_percent)+"%)")).PopAll();
 }else if (mostCurrent.starterModule._lang.equals("")) { 
mostCurrent.starterModule._firststyledtext.Initialize().Typeface(mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("T\u00e9l\u00e9chargement du fichier de donn\u00e9es en cours... ("+BA.NumberToString(_percent)+"%)")).PopAll();
 }
mostCurrent._lbloperation.setText(BA.ObjectToCharSequence(mostCurrent.starterModule._firststyledtext.getObject()));
return "";
}
public static void  _startdbdownload() throws Exception{
ResumableSub_DownloadDB rsub = new ResumableSub_DownloadDB(null);
rsub.resume(processBA, null);
}
/**
 * Shows the network message and enables the timer, whose tick then reads dataLoaded.
 */
public static String  _failed() throws Exception{
if (mostCurrent.starterModule._lang.equals("")) { 
mostCurrent.starterModule._firststyledtext.Initialize().Typeface(mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0634\u0628\u0643\u0629 ...")).PopAll();
 }else if (mostCurrent.starterModule._lang.equals("")) { 
mostCurrent.starterModule._firststyledtext.Initialize().Typeface(mostCurrent.starterModule._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("Veuillez v\u00e9rifier les param\u00e8tres r\u00e9seau ...")).PopAll();
 }
mostCurrent._lbloperation.setText(BA.ObjectToCharSequence(mostCurrent.starterModule._firststyledtext.getObject()));
timer.setEnabled(true);
return "";
}
public static CanvasWrapper.BitmapWrapper  _tobubblebitmap(CanvasWrapper.BitmapWrapper _b) throws Exception{
// Each wrapper reinitializes javaObject with the context and calls the named method by reflection.
// The bubble and round methods are static, and the hexagon method is an instance method.
mostCurrent.javaObject.InitializeContext(processBA);
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(mostCurrent.javaObject.RunMethod("getBubbleBitmap",new Object[]{_b.getObject()})));
}
public static CanvasWrapper.BitmapWrapper  _tohexagonbitmap(CanvasWrapper.BitmapWrapper _b) throws Exception{
mostCurrent.javaObject.InitializeContext(processBA);
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(mostCurrent.javaObject.RunMethod("getHexagonShape",new Object[]{_b.getObject()})));
}
public static CanvasWrapper.BitmapWrapper  _toroundbitmap(CanvasWrapper.BitmapWrapper _b) throws Exception{
mostCurrent.javaObject.InitializeContext(processBA);
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(mostCurrent.javaObject.RunMethod("getRoundBitmap",new Object[]{_b.getObject()})));
}
/**
 * Creates fresh wrappers for each activity instance, which LoadLayout in the create routine binds
 * to the frmmain views.
 */
public static String  _globals() throws Exception{
mostCurrent._lbloperation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.appCompatBase = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.stringUtils = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent.javaObject = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._imloading = new de.donmanfred.AVLoadingIndicatorViewWrapper();
mostCurrent._imlogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}

    /**
     * Polls until the layout has been measured, then hands control to afterFirstLayout on the
     * current instance.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so it retries in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params at the measured size, so the layout keeps that size
			// afterwards.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so any run still queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
