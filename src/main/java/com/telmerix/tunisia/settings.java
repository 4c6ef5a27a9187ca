/*
 * Runs a screen with a language picker and rows for feedback, store rating, sharing, a website and
 * a developer page, as an AppCompat activity driven by the B4A runtime. Lifecycle callbacks
 * forward to a process-wide BA, which raises named events into the static underscore subs.
 * onCreate installs a BALayout and WaitForLayout polls until it has a width. afterFirstLayout then
 * builds the activity BA, runs the globals subs and raises activity_create before activity_resume.
 * activity_create is a resumable state machine that builds the localized lists, the hidden picker
 * overlay and a banner ad. Static fields outlive recreation, so subs reach the live instance
 * through mostCurrent.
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
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.ACRadioButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements B4AActivity so the runtime can hand menu items to addMenuItem and find the class
 * through getObject; all event subs below are static and act on mostCurrent rather than on this.
 */
public class settings extends AppCompatActivity implements B4AActivity{
	/**
	 * Set by onCreate and onResume and cleared by onPause unless dontPause is set.
	 * afterFirstLayout, WaitForLayout, ResumeMessage and onPause compare against it to drop work
	 * meant for a replaced or paused instance.
	 */
	public static settings mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width; onCreate resets it to false so
	 * each new instance waits for its own first layout pass before activity_create is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; afterFirstLayout
	 * passes it as the FirstTime argument and then clears it, so later instances see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by later instances,
	 * so loaded hooks and subs stay registered across recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to this instance's layout; it stays null from onCreate until
	 * afterFirstLayout, which is why onResume tests it before posting a resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Collected by addMenuItem; stays null when no item was added, and onCreateOptionsMenu then
     * returns false so no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked running and
     * keeps mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Static so it survives recreation: activity_create shows the language overlay again when this
     * is true, for example after a rotation while the picker was open. Set by lvlist1_itemclick,
     * cleared by cancel, OK, back and the navigation button.
     */
    public static boolean langPanelVisible = false;
    /**
     * While false, a pause caused by the user closing the screen sends the user back to home;
     * activity_create state 0 and _process_globals reset it to false.
     */
    public static boolean drawerSuppressed = false;    
    /**
     * Created by _process_globals and given a 20000 ms interval in activity_create; it only starts
     * ticking once bannerad_receivead or bannerad_failedtoreceivead enables it.
     */
    public static Timer adTimer = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first instance in the process builds the process BA, loads this class's hook subs
        // and stores the screen density so layout scaling uses the device's real scale.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.telmerix.tunisia", "com.telmerix.tunisia.settings");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later instance finishes an older one that paused without finishing, unless the
			// weak reference was cleared or refers to this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (settings).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout raises activity_resume, so
        // nothing treats the activity as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous activity BA; afterFirstLayout stores a weak link to the
        // new one once it exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here because the flag is static and may still be true from an earlier instance,
		// which would make WaitForLayout skip this one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted after 5 ms only when startFromActivity returns true; otherwise
        // this method posts nothing itself and the runnable stays with the helper that received
        // it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once per instance after the first layout pass, when view sizes are known, which
	 * activity_create needs for all its width and height math.
	 */
	private void afterFirstLayout() {
        // A replaced instance can still receive the posted poll; returning keeps it from
        // overwriting the shared BA links of the current one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.telmerix.tunisia", "com.telmerix.tunisia.settings");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the runtime's view id counter for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime first receives SHELL once per process, then CREATE with this
        // activity's objects each time, and the activity wrapper is rebound for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.telmerix.tunisia.settings", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before this class's globals, whose _globals sub creates the
        // view wrappers that activity_create then fills.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (settings) Create, isFirst = " + isFirst + " **");
        // activity_create runs its state machine up to the Sleep in state 115 before this call
        // returns; the banner part finishes later.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance; in that case the resume
		// event is not raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (settings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection so onCreateOptionsMenu runs again after
        // activity_create; any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Raises the globals event, which reaches _globals and gives mostCurrent new wrapper objects
	 * for every view and helper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Assumes permissions and grantResults have the same length. One event is raised per
     * permission.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // For example results GRANTED then DENIED for two permissions raise (first name, true)
        // then (second name, false), in array order.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
/**
 * Items are only collected here; they become Android menu items when onCreateOptionsMenu runs.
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
		        // The action bar home button is enabled, by reflection, only when a handler for
		        // activity_actionbarhomeclick exists; a failure is printed and the menu is still
		        // built.
		        if (processBA.subExists("activity_actionbarhomeclick")) {
		            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
		                getClass().getMethod("getActionBar").invoke(this), true);
		        }
            } catch (Exception e) {
			    e.printStackTrace();
			}
            // A hook that returns true has built the menu itself, and the collected items are not
            // added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			// Items without a drawable are added with their title only.
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
			    try {
                    // Items flagged addToBar are shown in the action bar when there is room; the
                    // rest stay in the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
			// The lowercased event name with _click appended is the sub raised on a tap; an event
			// name such as Refresh raises refresh_click, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; every other
    // item falls through to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook result is ignored and true is returned, so the menu is always shown.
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
       // The focus change is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Uses the item title as sender, so one handler can tell items apart; returning true
			// marks the click handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return settings.class;
	}
    /**
     * Results of subExists cached on the first key event of each kind; null means the check has
     * not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is handed to a later message loop pass and reported
            // consumed at once; the handler's answer then decides whether finish is called.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the handler inline, so its answer can decide whether default key
                // processing still happens.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runnable form of the key dispatch, used to delay back-key handling; kc must be set before
     * posting.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A handler that returns nothing or true consumes the key. A false answer finishes the
            // activity for back; for other keys the default runs. _activity_keypress returns true
            // only while the language overlay is visible, so back first closes the overlay and a
            // second press finishes the screen.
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
		// Same lazy lookup as for key down, kept in its own cache.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true answer consumes the key-up, false lets the
			// default run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that
		// launched the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout, or of an instance already replaced, raises no event.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (settings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (settings) Pause event (activity is not paused). **");
        // UserClosed is isFinishing: true when the activity is finishing, false when it is only
        // being hidden, for example by another activity or a rotation.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent cleared, so a
        // queued ResumeMessage or late event finds no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance hidden without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
		
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference regardless of which instance it pointed at.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline; ResumeMessage drops it if another
        	// instance became current before it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
         
	}
    /**
     * Holds the activity weakly so a queued message does not keep a destroyed instance reachable.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			settings mc = mostCurrent;
			// Skips the resume when the activity paused again or was replaced after onResume
			// posted this message.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (settings) Resume **");
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The process BA receives the full result first; the hook then gets only the request and
        // result codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Looks up the class main in the app package by reflection and runs its
	 * initializeProcessGlobals; any failure, such as a missing class or method, is rethrown
	 * unchecked and stops afterFirstLayout.
	 */
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
public Common __c = null;
/**
 * View wrappers are replaced by _globals with new, uninitialized objects and are used only after
 * activity_create loads frmSettings.
 */
public LabelWrapper _lbltitle1 = null;
public LabelWrapper _lbltitle2 = null;
public LabelWrapper _lbltitle3 = null;
public ListViewWrapper _lvlist1 = null;
public ListViewWrapper _lvlist2 = null;
public ListViewWrapper _lvlist3 = null;
public ACToolbarLightWrapper _toolbar = null;
public ScrollViewWrapper _scvpanel = null;
public PanelWrapper _panel1 = null;
/**
 * Initialized on the current context by the shape subs, which then call the bitmap helpers at the
 * end of this class by method name.
 */
public JavaObject shapeHelper = null;
public AppCompatBase themeHelper = null;
public XmlLayoutBuilder layoutBuilder = null;
public StringUtils stringUtils = null;
/**
 * One drawable is reused for every list icon: activity_create loads the next icon just before or
 * right after each AddTwoLinesAndBitmap, so the order of loads and adds pairs each row with its
 * icon.
 */
public BitmapDrawable iconDrawable = null;
public LabelWrapper _lblmsgtitle = null;
public PanelWrapper _pnllang = null;
public PanelWrapper _pnllangchange = null;
public ACRadioButtonWrapper _rblang1 = null;
public ACRadioButtonWrapper _rblang2 = null;
public ButtonWrapper _btncancel = null;
public ButtonWrapper _btnok = null;
public IME ime = null;
public AdViewWrapper bannerAd = null;
/**
 * Handles on other modules; the shown code uses only _starter, _myfunctions, _global and _home,
 * with _starter holding the language code, typefaces and the shared styled-text builders.
 */
public main _main = null;
public home _home = null;
public myfunctions _myfunctions = null;
public starter _starter = null;
public db _database = null;
public downloadservice _downloadservice = null;
public httputils2service _httputils2service = null;
public global _global = null;

/**
 * Starts the state machine at state 0 with no parent object; the call returns at the Sleep in
 * state 115, and the banner steps run when the sleep ends.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine behind activity_create. Each case sets the next state and breaks back into the
 * loop; -1 ends it. Cases that test _starter._lang jump to an "ar" or "fr" body. Any other
 * value skips both bodies, so texts built in an earlier step are reused unchanged.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
/**
 * parent is passed as null; each parent.mostCurrent read compiles to a static field access, so it
 * works without an instance.
 */
public ResumableSub_Activity_Create(com.telmerix.tunisia.settings parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.telmerix.tunisia.settings parent;
boolean _firsttime;
/**
 * Color drawables for the overlay backdrop and dialog card (_cd) and for the two button state
 * lists (_cd1 to _cd4).
 */
ColorDrawable _cd = null;
ColorDrawable _cd1 = null;
ColorDrawable _cd2 = null;
ColorDrawable _cd3 = null;
ColorDrawable _cd4 = null;
/**
 * State lists give each dialog button one drawable while pressed and another otherwise.
 */
StateListDrawable _sld1 = null;
StateListDrawable _sld2 = null;
/**
 * Banner height in pixels, chosen in states 102 to 114 and used when the banner is added in state
 * 120.
 */
int _height = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state's body and loops; only state -1 and the Sleep in state 115 return
    // control to the caller.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
drawerSuppressed = false;
// Colors the system bars with the theme's colorPrimaryDark.
parent.mostCurrent._myfunctions._setsystembarscolor(mostCurrent.activityBA,parent.mostCurrent.themeHelper.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
break;

case 1:
this.state = 6;
// Language branch: ar goes to state 3, fr to state 5, any other code goes straight to 6 without a
// locale change.
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 3;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 5;
}
break;

case 3:
this.state = 6;
// Toolbar title and subtitle are built into _starter's shared styled-text builders, which state 6
// reads back, so these must run before the layout is loaded.
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Size(18).Append(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Size(16).Append(BA.ObjectToCharSequence("\u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a")).PopAll();
// The locale and the window decor direction are set to right-to-left before the layout is loaded.
_applylocale("ar");
parent.mostCurrent._myfunctions._setdecorlayoutdirectionrtl(mostCurrent.activityBA);
break;

case 5:
this.state = 6;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Size(18).Append(BA.ObjectToCharSequence("Constitution de la r\u00e9publique tunisienne")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Size(16).Append(BA.ObjectToCharSequence("Param\u00e8tres")).PopAll();
// The French branch sets the locale and a left-to-right decor before the layout is loaded.
_applylocale("fr");
parent.mostCurrent._myfunctions._setdecorlayoutdirectionltr(mostCurrent.activityBA);
break;

case 6:
this.state = 7;
// Loads frmSettings into the activity; the view wrappers from _globals can be used only after
// this.
parent.mostCurrent._activity.LoadLayout("frmSettings",mostCurrent.activityBA);
parent.mostCurrent.ime.Initialize("IME");
// Registers the keyboard height listener under the IME prefix, raised as ime_heightchanged.
parent.mostCurrent.ime.AddHeightChangedEvent(mostCurrent.activityBA);
// The title and subtitle are read from the builders filled in state 3 or 5.
parent.mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject()));
parent.mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(parent.mostCurrent._starter._secondstyledtext.getObject()));
parent.mostCurrent._toolbar.setElevation(Common.DipToCurrent(4));
parent.mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
break;

case 7:
this.state = 12;
// Unlike the three-way branches, any code other than ar takes the else path here and gets the back
// arrow.
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent.mostCurrent._toolbar.setNavigationIconDrawable(parent.mostCurrent.layoutBuilder.GetDrawable("ic_arrow_forward_white_24dp"));
break;

case 11:
this.state = 12;
parent.mostCurrent._toolbar.setNavigationIconDrawable(parent.mostCurrent.layoutBuilder.GetDrawable("ic_arrow_back_white_24dp"));
break;

case 12:
this.state = 13;
parent.mostCurrent._toolbar.InitMenuListener();
// panel1 is hidden and detached from its layout parent so it can be placed inside the scroll view.
parent.mostCurrent._panel1.setVisible(Common.False);
parent.mostCurrent._panel1.RemoveView();
// The scroll view fills the area under the toolbar; for a 1920 px tall activity with a 168 px
// toolbar it gets top 168 and height 1752.
parent.mostCurrent._scvpanel.SetLayout(0,parent.mostCurrent._toolbar.getHeight(),parent.mostCurrent._activity.getWidth(),parent.mostCurrent._activity.getHeight()-parent.mostCurrent._toolbar.getHeight());
// The inner panel starts as tall as the scroll view; state 90 grows it to the content height.
parent.mostCurrent._scvpanel.getPanel().setHeight(parent.mostCurrent._scvpanel.getHeight());
// panel1 becomes the scroll content, positioned at 0,0 inside the inner panel.
parent.mostCurrent._scvpanel.getPanel().AddView(parent.mostCurrent._panel1.getObject(),0,0,parent.mostCurrent._scvpanel.getWidth(),parent.mostCurrent._scvpanel.getHeight());
break;

case 13:
this.state = 18;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 15;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 17;
}
break;

case 15:
this.state = 18;
// Each title reinitializes the same _firststyledtext builder and takes its value at once, so the
// three labels get separate texts.
parent.mostCurrent._lbltitle1.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0636")).PopAll().getObject()));
parent.mostCurrent._lbltitle2.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u0625\u062f\u0639\u0645\u0646\u0627")).PopAll().getObject()));
parent.mostCurrent._lbltitle3.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u062d\u0648\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642")).PopAll().getObject()));
// Gravity flags are added together: right alignment combined with vertical centering.
parent.mostCurrent._lbltitle1.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lbltitle2.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lbltitle3.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
break;

case 17:
this.state = 18;
parent.mostCurrent._lbltitle1.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("Langue d'affichage")).PopAll().getObject()));
parent.mostCurrent._lbltitle2.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("Nous soutenir")).PopAll().getObject()));
parent.mostCurrent._lbltitle3.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("A propos")).PopAll().getObject()));
parent.mostCurrent._lbltitle1.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lbltitle2.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lbltitle3.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
break;

case 18:
this.state = 19;
// Each title spans panel1's width from the left edge, with 10 dip padding on both sides.
parent.mostCurrent._lbltitle1.setWidth(parent.mostCurrent._panel1.getWidth());
parent.mostCurrent._lbltitle1.setLeft(0);
parent.mostCurrent._lbltitle1.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
parent.mostCurrent._lbltitle2.setWidth(parent.mostCurrent._panel1.getWidth());
parent.mostCurrent._lbltitle2.setLeft(0);
parent.mostCurrent._lbltitle2.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
parent.mostCurrent._lbltitle3.setWidth(parent.mostCurrent._panel1.getWidth());
parent.mostCurrent._lbltitle3.setLeft(0);
parent.mostCurrent._lbltitle3.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
// Heights are measured against the text last left in _firststyledtext, which after state 15 or 17
// is the third title's text, at each label's width.
parent.mostCurrent._lbltitle1.setHeight(parent.mostCurrent.stringUtils.MeasureMultilineTextHeight(parent.mostCurrent._lbltitle1.getObject(),BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject())));
parent.mostCurrent._lbltitle2.setHeight(parent.mostCurrent.stringUtils.MeasureMultilineTextHeight(parent.mostCurrent._lbltitle2.getObject(),BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject())));
parent.mostCurrent._lbltitle3.setHeight(parent.mostCurrent.stringUtils.MeasureMultilineTextHeight(parent.mostCurrent._lbltitle3.getObject(),BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject())));
// Titles take colorPrimaryDark, the same color as the system bars set in state 0.
parent.mostCurrent._lbltitle1.setTextColor(parent.mostCurrent.themeHelper.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
parent.mostCurrent._lbltitle2.setTextColor(parent.mostCurrent.themeHelper.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
parent.mostCurrent._lbltitle3.setTextColor(parent.mostCurrent.themeHelper.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
parent.mostCurrent._lvlist1.setWidth(parent.mostCurrent._panel1.getWidth());
parent.mostCurrent._lvlist1.setLeft(0);
// Each list starts right below its title: list top = title top + title height.
parent.mostCurrent._lvlist1.setTop(parent.mostCurrent._lbltitle1.getTop()+parent.mostCurrent._lbltitle1.getHeight());
// Rows are 70 dip tall, with a 40 dip main label and a 35 dip second label.
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(70));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(40));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(35));
// The icon view is halved in width and made square, then centered vertically; for a 210 px row and
// a 120 px icon view the icon becomes 60 by 60 with top (210 - 60) / 2 = 75.
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.setWidth((int) (parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getWidth()*1/2d));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.setHeight(parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getWidth());
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.setTop((int) ((parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().getItemHeight()-parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getHeight())/2d));
break;

case 19:
this.state = 24;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
// Right-to-left: icon 10 dip from the right edge, labels from 0 over the width left after the icon
// and 20 dip. With a 1080 px list, a 60 px icon and 10 dip = 30 px: icon left 1080 - 60 - 30 =
// 990, label width 1080 - 60 - 60 = 960.
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.setLeft(parent.mostCurrent._lvlist1.getWidth()-parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(10));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().SecondLabel.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.setLeft(0);
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.setWidth(parent.mostCurrent._lvlist1.getWidth()-parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(20));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().SecondLabel.setLeft(0);
// The second label copies the first label's width, so both lines wrap at the same edge.
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().SecondLabel.setWidth(parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.getWidth());
break;

case 23:
this.state = 24;
// Left-to-right: icon 10 dip from the left; labels start 10 dip past the icon. With icon left 30
// and width 60, label left 30 + 60 + 30 = 120 and width 960.
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.setLeft(Common.DipToCurrent(10));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().SecondLabel.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.setLeft(parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getWidth()+parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getLeft()+Common.DipToCurrent(10));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.setWidth(parent.mostCurrent._lvlist1.getWidth()-parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(20));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().SecondLabel.setLeft(parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getWidth()+parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.getLeft()+Common.DipToCurrent(10));
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().SecondLabel.setWidth(parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().Label.getWidth());
break;

case 24:
this.state = 25;
// GetDrawable's result is cast to a bitmap drawable, so the resource has to be a bitmap; this icon
// goes with the next row added.
parent.mostCurrent.iconDrawable = (BitmapDrawable)(AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(parent.mostCurrent.layoutBuilder.GetDrawable("ic_translate_black_24dp"))));
break;

case 25:
this.state = 30;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 27;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 29;
}
break;

case 27:
this.state = 30;
// The row's bold black first line and dark gray second line are left in _starter's builders for
// state 30 to read.
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0636")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("\u0627\u0644\u0639\u0631\u0628\u064a\u0629")).PopAll();
break;

case 29:
this.state = 30;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("Langue d'affichage")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("Fran\u00e7ais")).PopAll();
break;

case 30:
this.state = 31;
// The language list gets a single row, position 0, which lvlist1_itemclick answers by opening the
// overlay.
parent.mostCurrent._lvlist1.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._starter._secondstyledtext.getObject()),parent.mostCurrent.iconDrawable.getBitmap());
parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().ImageView.setGravity(Common.Gravity.CENTER);
// One row, so the list is exactly one row tall and lbltitle2 starts directly under it.
parent.mostCurrent._lvlist1.setHeight(parent.mostCurrent._lvlist1.getTwoLinesAndBitmap().getItemHeight()*1);
parent.mostCurrent._lbltitle2.setTop(parent.mostCurrent._lvlist1.getTop()+parent.mostCurrent._lvlist1.getHeight());
// lvlist2 gets the same row template as lvlist1: panel1 width, 70 dip rows, 40 and 35 dip labels,
// halved square icon.
parent.mostCurrent._lvlist2.setWidth(parent.mostCurrent._panel1.getWidth());
parent.mostCurrent._lvlist2.setLeft(0);
parent.mostCurrent._lvlist2.setTop(parent.mostCurrent._lbltitle2.getTop()+parent.mostCurrent._lbltitle2.getHeight());
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(70));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(40));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(35));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setWidth((int) (parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()*1/2d));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setHeight(parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth());
break;

case 31:
this.state = 36;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 33;
}else {
this.state = 35;
}
break;

case 33:
this.state = 36;
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setLeft(parent.mostCurrent._lvlist2.getWidth()-parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(10));
// Here the icon is centered vertically inside each direction branch, after the icon height has
// been set in state 30.
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setTop((int) ((parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().getItemHeight()-parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getHeight())/2d));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().SecondLabel.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.setLeft(0);
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.setWidth(parent.mostCurrent._lvlist2.getWidth()-parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(20));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().SecondLabel.setLeft(0);
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().SecondLabel.setWidth(parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.getWidth());
break;

case 35:
this.state = 36;
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setLeft(Common.DipToCurrent(10));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setTop((int) ((parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().getItemHeight()-parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getHeight())/2d));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().SecondLabel.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.setLeft(parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()+parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getLeft()+Common.DipToCurrent(10));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.setWidth(parent.mostCurrent._lvlist2.getWidth()-parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(20));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().SecondLabel.setLeft(parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()+parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getLeft()+Common.DipToCurrent(10));
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().SecondLabel.setWidth(parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().Label.getWidth());
break;

case 36:
this.state = 37;
// Feedback icon for the first row of lvlist2.
parent.mostCurrent.iconDrawable = (BitmapDrawable)(AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(parent.mostCurrent.layoutBuilder.GetDrawable("ic_feedback_black_24dp"))));
break;

case 37:
this.state = 42;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 39;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 41;
}
break;

case 39:
this.state = 42;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("\u062a\u0639\u0644\u064a\u0642\u0627\u062a")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("\u0623\u0631\u0633\u0644 \u0644\u0646\u0627 \u0627\u0642\u062a\u0631\u0627\u062d\u0627\u062a\u0643 \u0648\u0645\u0644\u0627\u062d\u0638\u0627\u062a\u0643 \u062d\u0648\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642")).PopAll();
break;

case 41:
this.state = 42;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("Commentaires")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("Envoyez-nous vos suggestions et vos commentaires sur l'application")).PopAll();
break;

case 42:
this.state = 43;
// Row 0 of lvlist2, the feedback row; the next icon is loaded right after the add so each icon
// pairs with the following row.
parent.mostCurrent._lvlist2.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._starter._secondstyledtext.getObject()),parent.mostCurrent.iconDrawable.getBitmap());
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setGravity(Common.Gravity.CENTER);
parent.mostCurrent.iconDrawable = (BitmapDrawable)(AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(parent.mostCurrent.layoutBuilder.GetDrawable("ic_star_black_24dp"))));
break;

case 43:
this.state = 48;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 45;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 47;
}
break;

case 45:
this.state = 48;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("\u062a\u0642\u064a\u064a\u0645 \u0627\u0644\u062a\u0637\u0628\u064a\u0642")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("\u0642\u0645 \u0628\u062a\u0642\u064a\u064a\u0645 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0639\u0644\u0649 \u0645\u062a\u062c\u0631 \u062c\u0648\u062c\u0644")).PopAll();
break;

case 47:
this.state = 48;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("\u00c9valuation de l'application")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("\u00c9valuer l'application sur Google Store")).PopAll();
break;

case 48:
this.state = 49;
// Row 1 of lvlist2, the rating row; then the share icon is loaded for row 2.
parent.mostCurrent._lvlist2.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._starter._secondstyledtext.getObject()),parent.mostCurrent.iconDrawable.getBitmap());
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setGravity(Common.Gravity.CENTER);
parent.mostCurrent.iconDrawable = (BitmapDrawable)(AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(parent.mostCurrent.layoutBuilder.GetDrawable("ic_share_black_24dp"))));
break;

case 49:
this.state = 54;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 51;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 53;
}
break;

case 51:
this.state = 54;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("\u0645\u0634\u0627\u0631\u0643\u0629 \u0627\u0644\u062a\u0637\u0628\u064a\u0642")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("\u0634\u0627\u0631\u0643 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0639 \u0623\u0635\u062f\u0642\u0627\u0626\u0643")).PopAll();
break;

case 53:
this.state = 54;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("Partager l'application")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("Partagez l'application avec vos amis")).PopAll();
break;

case 54:
this.state = 55;
// Row 2 of lvlist2, the share row, matching position 2 in lvlist2_itemclick.
parent.mostCurrent._lvlist2.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._starter._secondstyledtext.getObject()),parent.mostCurrent.iconDrawable.getBitmap());
parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.setGravity(Common.Gravity.CENTER);
// Three rows plus 10 dip, and lbltitle3 is then placed 10 dip higher, over that extra space. With
// 210 px rows and 30 px per 10 dip: list height 660, title top = list top + 630.
parent.mostCurrent._lvlist2.setHeight(parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().getItemHeight()*3+Common.DipToCurrent(10));
parent.mostCurrent._lbltitle3.setTop(parent.mostCurrent._lvlist2.getTop()+parent.mostCurrent._lvlist2.getHeight()-Common.DipToCurrent(10));
// lbltitle3 gets a white background, so it covers the list area it overlaps.
parent.mostCurrent._lbltitle3.setColor(Common.Colors.White);
parent.mostCurrent._lvlist3.setWidth(parent.mostCurrent._panel1.getWidth());
parent.mostCurrent._lvlist3.setLeft(0);
// lvlist3 starts below lbltitle3 and gets the same row template as the other lists.
parent.mostCurrent._lvlist3.setTop(parent.mostCurrent._lbltitle3.getTop()+parent.mostCurrent._lbltitle3.getHeight());
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(70));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(40));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(35));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.setWidth((int) (parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.getWidth()*1/2d));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.setHeight(parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.getWidth());
break;

case 55:
this.state = 60;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 57;
}else {
this.state = 59;
}
break;

case 57:
this.state = 60;
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.setLeft(parent.mostCurrent._lvlist3.getWidth()-parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(10));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.setTop((int) ((parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().getItemHeight()-parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.getHeight())/2d));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().SecondLabel.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.setLeft(0);
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.setWidth(parent.mostCurrent._lvlist2.getWidth()-parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(20));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().SecondLabel.setLeft(0);
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().SecondLabel.setWidth(parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.getWidth());
break;

case 59:
this.state = 60;
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.setLeft(Common.DipToCurrent(10));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.setTop((int) ((parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().getItemHeight()-parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.getHeight())/2d));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().SecondLabel.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.setLeft(parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()+parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getLeft()+Common.DipToCurrent(10));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.setWidth(parent.mostCurrent._lvlist2.getWidth()-parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()-Common.DipToCurrent(20));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().SecondLabel.setLeft(parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getWidth()+parent.mostCurrent._lvlist2.getTwoLinesAndBitmap().ImageView.getLeft()+Common.DipToCurrent(10));
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().SecondLabel.setWidth(parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().Label.getWidth());
break;

case 60:
this.state = 61;
// Info icon for row 0 of lvlist3.
parent.mostCurrent.iconDrawable = (BitmapDrawable)(AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(parent.mostCurrent.layoutBuilder.GetDrawable("ic_info_black_24dp"))));
break;

case 61:
this.state = 66;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 63;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 65;
}
break;

case 63:
this.state = 66;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629")).PopAll();
// The second line includes the version name from the app manifest; for version 1.2 the French line
// reads Version 1.2 (Consulter la version web).
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("\u0627\u0644\u0625\u0635\u062f\u0627\u0631 "+Common.Application.getVersionName()+" (\u0645\u0639\u0627\u064a\u0646\u0629 \u0625\u0635\u062f\u0627\u0631 \u0627\u0644\u0648\u064a\u0628)")).PopAll();
break;

case 65:
this.state = 66;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("Constitution de la r\u00e9publique tunisienne")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("Version "+Common.Application.getVersionName()+" (Consulter la version web)")).PopAll();
break;

case 66:
this.state = 67;
// Row 0 of lvlist3, opened as the website by lvlist3_itemclick; then the icon for row 1 is loaded.
parent.mostCurrent._lvlist3.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._starter._secondstyledtext.getObject()),parent.mostCurrent.iconDrawable.getBitmap());
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.setGravity(Common.Gravity.CENTER);
parent.mostCurrent.iconDrawable = (BitmapDrawable)(AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(parent.mostCurrent.layoutBuilder.GetDrawable("ic_google_play_black_24dp"))));
break;

case 67:
this.state = 72;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 69;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 71;
}
break;

case 69:
this.state = 72;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("\u062a\u0637\u0628\u064a\u0642\u0627\u062a\u0646\u0627")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("\u0625\u0643\u062a\u0634\u0641 \u0627\u0644\u0645\u0632\u064a\u062f \u0645\u0646 \u062a\u0637\u0628\u064a\u0642\u0627\u062a\u0646\u0627 \u0639\u0644\u0649 \u0645\u062a\u062c\u0631 \u062c\u0648\u062c\u0644")).PopAll();
break;

case 71:
this.state = 72;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(14).Append(BA.ObjectToCharSequence("Nos applications")).PopAll();
parent.mostCurrent._starter._secondstyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("D\u00e9couvrez plus de nos applications sur Google Store")).PopAll();
break;

case 72:
this.state = 73;
// Row 1 of lvlist3, which opens the developer page.
parent.mostCurrent._lvlist3.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._starter._secondstyledtext.getObject()),parent.mostCurrent.iconDrawable.getBitmap());
parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().ImageView.setGravity(Common.Gravity.CENTER);
// Two rows plus 5 dip for the last list.
parent.mostCurrent._lvlist3.setHeight(parent.mostCurrent._lvlist3.getTwoLinesAndBitmap().getItemHeight()*2+Common.DipToCurrent(5));
// The overlay covers the whole activity and is drawn above the content; its backdrop is black at
// alpha 40 of 255, a light dim, with no corner radius or border.
parent.mostCurrent._pnllang.SetLayout(0,0,parent.mostCurrent._activity.getWidth(),parent.mostCurrent._activity.getHeight());
parent.mostCurrent._pnllang.BringToFront();
_cd = new ColorDrawable();
_cd.Initialize2(Colors.ARGB(40,0,0,0),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.Colors.White);
parent.mostCurrent._pnllang.setBackground(_cd.getObject());
break;

case 73:
this.state = 78;
// Portrait (width below height) sizes the card from the width, landscape from the height.
if (parent.mostCurrent._activity.getWidth()<parent.mostCurrent._activity.getHeight()) { 
this.state = 75;
}else {
this.state = 77;
}
break;

case 75:
this.state = 78;
// Width is set before SetLayout so the centering math reads the new width; on a 1080 x 1920
// activity the card is 864 wide at left (1080 - 864) / 2 = 108, and its designer height is
// centered the same way.
parent.mostCurrent._pnllangchange.setWidth(Common.PerXToCurrent(80.0F,mostCurrent.activityBA));
parent.mostCurrent._pnllangchange.SetLayout((int) ((parent.mostCurrent._pnllang.getWidth()-parent.mostCurrent._pnllangchange.getWidth())/2d),(int) ((parent.mostCurrent._pnllang.getHeight()-parent.mostCurrent._pnllangchange.getHeight())/2d),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),parent.mostCurrent._pnllangchange.getHeight());
break;

case 77:
this.state = 78;
// In landscape the card width is 80 percent of the height, so it stays narrow on wide screens.
parent.mostCurrent._pnllangchange.setWidth(Common.PerYToCurrent(80.0F,mostCurrent.activityBA));
parent.mostCurrent._pnllangchange.SetLayout((int) ((parent.mostCurrent._pnllang.getWidth()-parent.mostCurrent._pnllangchange.getWidth())/2d),(int) ((parent.mostCurrent._pnllang.getHeight()-parent.mostCurrent._pnllangchange.getHeight())/2d),Common.PerYToCurrent(80.0F,mostCurrent.activityBA),parent.mostCurrent._pnllangchange.getHeight());
break;

case 78:
this.state = 79;
// _cd is reused as the dialog card: white with 10 dip corners.
_cd.Initialize2(Common.Colors.White,Common.DipToCurrent(10),Common.DipToCurrent(0),Common.Colors.White);
parent.mostCurrent._pnllangchange.setBackground(_cd.getObject());
parent.mostCurrent._pnllangchange.setElevation(Common.DipToCurrent(4));
// rblang1 stands for ar and rblang2 for fr, as btnok_click maps them; their labels stay the same
// whatever the current language.
parent.mostCurrent._rblang1.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.Black).Size(14).Bold().Append(BA.ObjectToCharSequence("\u0627\u0644\u0639\u0631\u0628\u064a\u0629")).PopAll().getObject()));
parent.mostCurrent._rblang2.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Color(Common.Colors.Black).Size(14).Bold().Append(BA.ObjectToCharSequence("Fran\u00e7ais")).PopAll().getObject()));
break;

case 79:
this.state = 84;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 81;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 83;
}
break;

case 81:
this.state = 84;
// Dialog title for the ar branch, right aligned; state 84 reads it from the builder.
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(18).Bold().Append(BA.ObjectToCharSequence("\u062a\u062d\u062f\u064a\u062f \u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0636")).PopAll();
parent.mostCurrent._lblmsgtitle.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
break;

case 83:
this.state = 84;
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._boldtypeface.getObject()).Color(Common.Colors.Black).Size(18).Bold().Append(BA.ObjectToCharSequence("S\u00e9lectionnez la langue d'affichage")).PopAll();
parent.mostCurrent._lblmsgtitle.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
break;

case 84:
this.state = 85;
// The title sits 10 dip inside the card and gets the height measured for its text at that width.
parent.mostCurrent._lblmsgtitle.setWidth(parent.mostCurrent._pnllangchange.getWidth()-Common.DipToCurrent(20));
parent.mostCurrent._lblmsgtitle.setLeft(Common.DipToCurrent(10));
parent.mostCurrent._lblmsgtitle.setTop(Common.DipToCurrent(10));
parent.mostCurrent._lblmsgtitle.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject()));
parent.mostCurrent._lblmsgtitle.setHeight(parent.mostCurrent.stringUtils.MeasureMultilineTextHeight(parent.mostCurrent._lblmsgtitle.getObject(),BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.getObject())));
// Radio buttons are inset 20 dip on each side; each button is one third of the card width.
parent.mostCurrent._rblang1.setWidth(parent.mostCurrent._pnllangchange.getWidth()-Common.DipToCurrent(40));
parent.mostCurrent._rblang1.setLeft(Common.DipToCurrent(20));
parent.mostCurrent._rblang2.setWidth(parent.mostCurrent._pnllangchange.getWidth()-Common.DipToCurrent(40));
parent.mostCurrent._rblang2.setLeft(Common.DipToCurrent(20));
parent.mostCurrent._btncancel.setWidth((int) (parent.mostCurrent._pnllangchange.getWidth()/3d));
parent.mostCurrent._btnok.setWidth((int) (parent.mostCurrent._pnllangchange.getWidth()/3d));
break;

case 85:
this.state = 90;
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 87;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 89;
}
break;

case 87:
this.state = 90;
parent.mostCurrent._btnok.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Size(16).Append(BA.ObjectToCharSequence("\u0645\u0648\u0627\u0641\u0640\u0642")).PopAll().getObject()));
parent.mostCurrent._btncancel.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Size(16).Append(BA.ObjectToCharSequence("\u0625\u0644\u063a\u0640\u0627\u0621")).PopAll().getObject()));
parent.mostCurrent._rblang1.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._rblang2.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
// For ar, Cancel is on the right and OK on the left, each 20 dip from the edge; fr mirrors this.
// With an 864 px card each button is 288 wide and the right one starts at 864 - 288 - 60 = 516.
parent.mostCurrent._btncancel.setLeft(parent.mostCurrent._pnllangchange.getWidth()-parent.mostCurrent._btncancel.getWidth()-Common.DipToCurrent(20));
parent.mostCurrent._btnok.setLeft(Common.DipToCurrent(20));
break;

case 89:
this.state = 90;
parent.mostCurrent._btnok.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Size(16).Append(BA.ObjectToCharSequence("Ok")).PopAll().getObject()));
parent.mostCurrent._btncancel.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Size(16).Append(BA.ObjectToCharSequence("Annuler")).PopAll().getObject()));
parent.mostCurrent._rblang1.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._rblang2.setGravity(Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._btncancel.setLeft(Common.DipToCurrent(20));
parent.mostCurrent._btnok.setLeft(parent.mostCurrent._pnllangchange.getWidth()-parent.mostCurrent._btnok.getWidth()-Common.DipToCurrent(20));
break;

case 90:
this.state = 91;
_cd1 = new ColorDrawable();
_cd2 = new ColorDrawable();
// Transparent fill, 60 dip corners and a 2 dip border: light gray while pressed, white otherwise.
_cd1.Initialize2(Colors.ARGB(0,0,0,0),Common.DipToCurrent(60),Common.DipToCurrent(2),Common.Colors.White);
_cd2.Initialize2(Colors.ARGB(0,0,0,0),Common.DipToCurrent(60),Common.DipToCurrent(2),Common.Colors.LightGray);
_cd3 = new ColorDrawable();
_cd4 = new ColorDrawable();
_cd3.Initialize2(Colors.ARGB(0,0,0,0),Common.DipToCurrent(60),Common.DipToCurrent(2),Common.Colors.White);
_cd4.Initialize2(Colors.ARGB(0,0,0,0),Common.DipToCurrent(60),Common.DipToCurrent(2),Common.Colors.LightGray);
_sld1 = new StateListDrawable();
_sld2 = new StateListDrawable();
_sld1.Initialize();
// The pressed state is added before the enabled one because a state list uses the first matching
// entry; reversed, an enabled button would never show the pressed look.
_sld1.AddState(android.R.attr.state_pressed,_cd2.getObject());
_sld1.AddState(android.R.attr.state_enabled,_cd1.getObject());
_sld2.Initialize();
_sld2.AddState(android.R.attr.state_pressed,_cd4.getObject());
_sld2.AddState(android.R.attr.state_enabled,_cd3.getObject());
parent.mostCurrent._btncancel.setBackground(_sld1.getObject());
parent.mostCurrent._btnok.setBackground(_sld2.getObject());
parent.mostCurrent._btnok.setTypeface(parent.mostCurrent._starter._regulartypeface.getObject());
parent.mostCurrent._btnok.setGravity(Common.Gravity.CENTER);
parent.mostCurrent._btnok.setTextColor(parent.mostCurrent.themeHelper.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
parent.mostCurrent._btncancel.setGravity(Common.Gravity.CENTER);
parent.mostCurrent._btncancel.setTextColor(parent.mostCurrent.themeHelper.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
parent.mostCurrent._btncancel.setTypeface(parent.mostCurrent._starter._regulartypeface.getObject());
// panel1 ends at the bottom of lvlist3 and the scroll content matches it, so scrolling reaches all
// three sections.
parent.mostCurrent._panel1.setHeight(parent.mostCurrent._lvlist3.getTop()+parent.mostCurrent._lvlist3.getHeight());
parent.mostCurrent._scvpanel.getPanel().setHeight(parent.mostCurrent._panel1.getHeight());
// panel1 fades in over 500 ms after being hidden in state 12.
parent.mostCurrent._panel1.SetVisibleAnimated(500,Common.True);
parent.mostCurrent._panel1.setColor(Common.Colors.White);
parent.mostCurrent._scvpanel.setColor(Common.Colors.White);
parent.mostCurrent._scvpanel.getPanel().setColor(Common.Colors.White);
break;

case 91:
this.state = 96;
// The checked radio follows the current language; any other code leaves both as the layout set
// them.
if (parent.mostCurrent._starter._lang.equals("ar")) { 
this.state = 93;
}else if(parent.mostCurrent._starter._lang.equals("fr")) { 
this.state = 95;
}
break;

case 93:
this.state = 96;
parent.mostCurrent._rblang1.setChecked(Common.True);
parent.mostCurrent._rblang2.setChecked(Common.False);
break;

case 95:
this.state = 96;
parent.mostCurrent._rblang1.setChecked(Common.False);
parent.mostCurrent._rblang2.setChecked(Common.True);
break;

case 96:
this.state = 101;
// Reads the static flag, so an overlay that was open before recreation is shown again.
if (langPanelVisible) { 
this.state = 98;
}else {
this.state = 100;
}
break;

case 98:
this.state = 101;
// Shows the overlay with a 100 ms animation; the other branch hides it at once.
parent.mostCurrent._pnllang.SetVisibleAnimated(100,Common.True);
break;

case 100:
this.state = 101;
parent.mostCurrent._pnllang.setVisible(Common.False);
break;

case 101:
this.state = 102;
// The banner raises its events under the BannerAd prefix, which reach the bannerad subs below.
parent.mostCurrent.bannerAd.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",AdViewWrapper.SIZE_SMART_BANNER);
_height = 0;
break;

case 102:
this.state = 115;
// Screens below 6.0 on the approximate size scale get 70 dip in landscape and 90 dip in portrait;
// larger screens always get 90 dip.
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6.0) { 
this.state = 104;
}else {
this.state = 114;
}
break;

case 104:
// States 104 and 112 only pass control on, as the entry and exit of the nested orientation check.
this.state = 105;
break;

case 105:
this.state = 112;
// Landscape test: full width in pixels compared with full height.
if (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)>Common.PerYToCurrent(100.0F,mostCurrent.activityBA)) { 
this.state = 107;
}else {
this.state = 109;
}
break;

case 107:
this.state = 112;
_height = Common.DipToCurrent(70);
break;

case 109:
this.state = 112;
_height = Common.DipToCurrent(90);
break;

case 112:
this.state = 115;
break;

case 114:
this.state = 115;
_height = Common.DipToCurrent(90);
break;

case 115:
this.state = 116;
// The timer gets its 20 s interval here but starts only when one of the ad result subs enables it.
adTimer.Initialize(processBA,"tmrAd",(long) (20000));
// Sleep hands control back to the message loop for 1000 ms; with the state then set to 120, the
// next resume adds the banner.
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 120;
return;
case 120:
this.state = 116;
// The banner spans the activity width at its bottom; with a 1920 px activity and a 270 px height
// it sits at top 1650, hidden until bannerad_receivead shows it.
parent.mostCurrent._activity.AddView(parent.mostCurrent.bannerAd.getObject(),Common.DipToCurrent(0),parent.mostCurrent._activity.getHeight()-_height,parent.mostCurrent._activity.getWidth(),_height);
parent.mostCurrent.bannerAd.setVisible(Common.False);
parent.mostCurrent.bannerAd.setColor(Common.Colors.White);
break;

case 116:
this.state = 119;
// The ad is requested only when the banner was initialized in state 101.
if (parent.mostCurrent.bannerAd.IsInitialized()) { 
this.state = 118;
}
break;

case 118:
this.state = 119;
parent.mostCurrent.bannerAd.LoadAd();
break;

case 119:
this.state = -1;
// The overlay is raised again because the banner view was added after it and would otherwise be
// drawn on top.
parent.mostCurrent._pnllang.BringToFront();
break;

            }
        }
    }
}
/**
 * Back with the language overlay visible closes it and consumes the key; every other case returns
 * false, which makes runDirectly finish the activity on back.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyEvent.KEYCODE_BACK && mostCurrent._pnllang.getVisible()) { 
mostCurrent._pnllang.SetVisibleAnimated(200,Common.False);
langPanelVisible = Common.False;
return true;
 };
return false;
}
/**
 * When the screen is closed by the user and drawerSuppressed is false, home's drawers are closed
 * and home is started; the keyboard is hidden in every case.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
mostCurrent.ime.HideKeyboard(mostCurrent.activityBA);
if (_userclosed && drawerSuppressed==Common.False) { 
Common.CallSubNew(processBA,mostCurrent._home.getObject(),"CloseDrawers");
Common.StartActivity(processBA,mostCurrent._home.getObject());
 };
return "";
}
public static String _activity_resume() throws Exception{
mostCurrent.ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _bannerad_adscreendismissed() throws Exception{
return "";
}
/**
 * On failure the scroll view regains the full height under the toolbar, the banner is hidden, and
 * the enabled timer retries through tmrad_tick every 20 s.
 */
public static String  _bannerad_failedtoreceivead(String _error) throws Exception{
adTimer.setEnabled(Common.True);
mostCurrent._scvpanel.SetLayout(0,mostCurrent._toolbar.getHeight(),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()-mostCurrent._toolbar.getHeight());
mostCurrent.bannerAd.setVisible(Common.False);
return "";
}
public static String  _bannerad_presentscreen() throws Exception{
return "";
}
/**
 * On success the scroll view is shortened by the banner height so the banner does not cover the
 * lists; with a 1920 px activity, a 168 px toolbar and a 270 px banner it gets height 1482.
 */
public static String  _bannerad_receivead() throws Exception{
adTimer.setEnabled(Common.True);
mostCurrent._scvpanel.SetLayout(0,mostCurrent._toolbar.getHeight(),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()-mostCurrent._toolbar.getHeight()-mostCurrent.bannerAd.getHeight());
mostCurrent.bannerAd.setVisible(Common.True);
return "";
}
/**
 * Closes the overlay over 200 ms without changing the language.
 */
public static String  _btncancel_click() throws Exception{
mostCurrent._pnllang.SetVisibleAnimated(200,Common.False);
langPanelVisible = Common.False;
return "";
}
/**
 * The checked radio decides the new language; with neither checked the language stays as it was.
 * Settings are reloaded and activity_create runs again from state 0 to rebuild texts, locale and
 * layout direction.
 */
public static String  _btnok_click() throws Exception{
if (mostCurrent._rblang1.getChecked()) { 
mostCurrent._global._setlanguage(mostCurrent.activityBA,"ar");
mostCurrent._starter._lang = "ar";
 }else if(mostCurrent._rblang2.getChecked()) { 
mostCurrent._global._setlanguage(mostCurrent.activityBA,"fr");
mostCurrent._starter._lang = "fr";
 };
mostCurrent._global._loadsettings(mostCurrent.activityBA);
mostCurrent._pnllang.SetVisibleAnimated(200,Common.False);
langPanelVisible = Common.False;
_activity_create(Common.False);
return "";
}
/**
 * Wraps the current context and calls its setLocale method by reflection with the language code,
 * which lands in setLocale near the end of this class.
 */
public static String  _applylocale(String _lang) throws Exception{
JavaObject _ctx = null;
_ctx = new JavaObject();
_ctx.InitializeContext(processBA);
_ctx.RunMethod("setLocale",new Object[]{_lang});
return "";
}
/**
 * Raised by onActionModeStarted with the action mode and the focused view; the state machine runs
 * until it waits for a click.
 */
public static void  _contextmenu_create(JavaObject _actionmode,ConcreteViewWrapper _focusedview) throws Exception{
ResumableSub_ContextMenu_Create rsub = new ResumableSub_ContextMenu_Create(null,_actionmode,_focusedview);
rsub.resume(processBA, null);
}
public static class ResumableSub_ContextMenu_Create extends BA.ResumableSub {
public ResumableSub_ContextMenu_Create(com.telmerix.tunisia.settings parent,JavaObject _actionmode,ConcreteViewWrapper _focusedview) {
this.parent = parent;
this._actionmode = _actionmode;
this._focusedview = _focusedview;
}
com.telmerix.tunisia.settings parent;
JavaObject _actionmode;
ConcreteViewWrapper _focusedview;
int _size = 0;
JavaObject _menu = null;
int _i = 0;
JavaObject _item = null;
String _title = "";
String _methodname = "";
Object[] _args = null;
int step4;
int limit4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The menu of the action mode is wrapped so its size and items can be read by reflection.
_menu = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _actionmode.RunMethod("getMenu",(Object[])(Common.Null)));
_size = (int)(BA.ObjectToNumber(_menu.RunMethod("size",(Object[])(Common.Null))));
break;

case 1:
this.state = 4;
step4 = 1;
// An empty menu gives a limit of -1, so the body never runs.
limit4 = _size-1;
_i = 0;
this.state = 5;
break;

case 5:
this.state = 4;
// Generic loop test: a positive step runs while _i <= limit, a negative one while _i >= limit;
// with 3 items _i takes 0, 1 and 2, then control goes to state 4.
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
break;

case 6:
this.state = 5;
_i = 0 + _i + step4;
break;

case 3:
this.state = 6;
_item = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _menu.RunMethod("getItem",new Object[]{_i}));
_title = BA.ObjectToString(_item.RunMethod("getTitle",(Object[])(Common.Null)));
// Each item title is rebuilt as styled text in the regular typeface and written back to the item.
parent.mostCurrent._starter._firststyledtext.Initialize().Typeface(parent.mostCurrent._starter._regulartypeface.getObject()).Append(BA.ObjectToCharSequence(_title)).PopAll();
_item.RunMethodJO("setTitle",new Object[]{parent.mostCurrent._starter._firststyledtext.getObject()});
break;

case 4:
this.state = -1;
// Waits for contextmenuclick_event; the machine returns here and resumes in state 7, with the
// event's two arguments in result.
Common.WaitFor("contextmenuclick_event", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = -1;
_methodname = (String) result[0];
_args = (Object[]) result[1];
// A click on any item ends the action mode.
_actionmode.RunMethod("finish",(Object[])(Common.Null));
break;

            }
        }
    }
}
public static void  _contextmenuclick_event(String _methodname,Object[] _args) throws Exception{
}
public static String  _closeactivity() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Each shape sub initializes shapeHelper on the current context and calls the named helper by
 * reflection, wrapping the returned Bitmap for the caller.
 */
public static CanvasWrapper.BitmapWrapper  _bubbleshape(CanvasWrapper.BitmapWrapper _bitmap1) throws Exception{
mostCurrent.shapeHelper.InitializeContext(processBA);
return (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent.shapeHelper.RunMethod("getBubbleBitmap",new Object[]{_bitmap1.getObject()}))));
}
public static CanvasWrapper.BitmapWrapper  _hexagonshape(CanvasWrapper.BitmapWrapper _bitmap1) throws Exception{
mostCurrent.shapeHelper.InitializeContext(processBA);
return (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent.shapeHelper.RunMethod("getHexagonShape",new Object[]{_bitmap1.getObject()}))));
}
public static CanvasWrapper.BitmapWrapper  _roundshape(CanvasWrapper.BitmapWrapper _bitmap1) throws Exception{
mostCurrent.shapeHelper.InitializeContext(processBA);
return (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent.shapeHelper.RunMethod("getRoundBitmap",new Object[]{_bitmap1.getObject()}))));
}
/**
 * Gives mostCurrent a new wrapper for every view and helper; run through initializeGlobals before
 * activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltitle1 = new LabelWrapper();
mostCurrent._lbltitle2 = new LabelWrapper();
mostCurrent._lbltitle3 = new LabelWrapper();
mostCurrent._lvlist1 = new ListViewWrapper();
mostCurrent._lvlist2 = new ListViewWrapper();
mostCurrent._lvlist3 = new ListViewWrapper();
mostCurrent._toolbar = new ACToolbarLightWrapper();
mostCurrent._scvpanel = new ScrollViewWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent.shapeHelper = new JavaObject();
mostCurrent.themeHelper = new AppCompatBase();
mostCurrent.layoutBuilder = new XmlLayoutBuilder();
mostCurrent.stringUtils = new StringUtils();
mostCurrent.iconDrawable = new BitmapDrawable();
mostCurrent._lblmsgtitle = new LabelWrapper();
mostCurrent._pnllang = new PanelWrapper();
mostCurrent._pnllangchange = new PanelWrapper();
mostCurrent._rblang1 = new ACRadioButtonWrapper();
mostCurrent._rblang2 = new ACRadioButtonWrapper();
mostCurrent._btncancel = new ButtonWrapper();
mostCurrent._btnok = new ButtonWrapper();
mostCurrent.ime = new IME();
mostCurrent.bannerAd = new AdViewWrapper();
return "";
}
public static String  _ime_heightchanged(int _oldheight,int _newheight) throws Exception{
return "";
}
/**
 * Only row 0 exists in lvlist1; it opens the overlay with a 100 ms animation and records it as
 * open.
 */
public static String  _lvlist1_itemclick(int _itemposition,Object _value) throws Exception{
if (_itemposition==0) { 
mostCurrent._pnllang.SetVisibleAnimated(100,Common.True);
langPanelVisible = Common.True;
 };
return "";
}
/**
 * Positions follow the order rows were added in states 42, 48 and 54: feedback, rating, share.
 */
public static String  _lvlist2_itemclick(int _itemposition,Object _value) throws Exception{
if (_itemposition==0) { 
_sendfeedbackemail();
 }else if(_itemposition==1) { 
_openstorerating();
 }else if(_itemposition==2) { 
_shareapp();
 };
return "";
}
/**
 * Positions follow states 66 and 72: row 0 opens the website, row 1 the developer page.
 */
public static String  _lvlist3_itemclick(int _itemposition,Object _value) throws Exception{
if (_itemposition==0) { 
_openwebsite();
 }else if(_itemposition==1) { 
_opendeveloperpage();
 };
return "";
}
public static String  _sendfeedbackemail() throws Exception{
Phone.Email _email = null;
IntentWrapper _emailintent = null;
try {
_email = new Phone.Email();
_emailintent = new IntentWrapper();
// The subject depends on the language; any other code leaves it at the Email object's default.
if (mostCurrent._starter._lang.equals("ar")) { 
_email.Subject = "\u062a\u0637\u0628\u064a\u0642 \u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629";
 }else if(mostCurrent._starter._lang.equals("fr")) { 
_email.Subject = "Application Constitution de la r\u00e9publique tunisienne";
 };
_email.Body = "";
// The recipient comes from _starter._feedbackemail.
_email.To.Add(mostCurrent._starter._feedbackemail);
_emailintent = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), _email.GetIntent());
// The intent is pinned to one compose activity of a mail app by component name; if any step
// throws, the catch shows a not-available toast in the current language.
_emailintent.SetComponent("com.google.android.gm/.ComposeActivityGmailExternal");
Common.StartActivity(processBA,_emailintent.getObject());
if (mostCurrent._starter._lang.equals("ar")) { 
mostCurrent._starter._firststyledtext.Initialize().Typeface(mostCurrent._starter._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u0641\u062a\u062d \u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0628\u0631\u064a\u062f \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a GMAIL...")).PopAll();
 }else if(mostCurrent._starter._lang.equals("fr")) { 
mostCurrent._starter._firststyledtext.Initialize().Typeface(mostCurrent._starter._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("Lancement de l'application GMAIL...")).PopAll();
 };
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._firststyledtext.getObject()),Common.True);
 } 
       catch (Exception e) {
			// The exception is stored on the process BA and not passed on, so the caller never
			// sees it.
			processBA.setLastException(e);
if (mostCurrent._starter._lang.equals("ar")) { 
mostCurrent._starter._firststyledtext.Initialize().Typeface(mostCurrent._starter._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("\u062a\u0637\u0628\u064a\u0642 GMAIL \u063a\u064a\u0631 \u0645\u062a\u0627\u062d...")).PopAll();
 }else if(mostCurrent._starter._lang.equals("fr")) { 
mostCurrent._starter._firststyledtext.Initialize().Typeface(mostCurrent._starter._regulartypeface.getObject()).Size(14).Append(BA.ObjectToCharSequence("GMAIL n'est ps disponibe...")).PopAll();
 };
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._firststyledtext.getObject()),Common.True);
 };
return "";
}
public static String  _opendeveloperpage() throws Exception{
String _url = "";
IntentWrapper _browsintent = null;
// The developer page address is built from _starter._developerid and opened with a VIEW intent.
_url = ("https://play.google.com/store/apps/dev?id="+mostCurrent._starter._developerid+"");
_browsintent = new IntentWrapper();
_browsintent.Initialize("android.intent.action.VIEW",_url);
Common.StartActivity(processBA,_browsintent.getObject());
return "";
}
public static String  _pnllang_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
langPanelVisible = Common.False;
drawerSuppressed = false;
adTimer = new Timer();
return "";
}
public static String  _openstorerating() throws Exception{
String _url = "";
IntentWrapper _browsintent = null;
// The store details page is identified by this app's package name.
_url = ("https://play.google.com/store/apps/details?id="+Common.Application.getPackageName()+"");
_browsintent = new IntentWrapper();
_browsintent.Initialize("android.intent.action.VIEW",_url);
Common.StartActivity(processBA,_browsintent.getObject());
return "";
}
public static String  _shareapp() throws Exception{
IntentWrapper _shareintent = null;
String _txt = "";
_shareintent = new IntentWrapper();
_txt = "";
if (mostCurrent._starter._lang.equals("ar")) { 
_txt = "\u0623\u0642\u062a\u0631\u062d \u0639\u0644\u064a\u0643 \u0623\u0646 \u062a\u0642\u0648\u0645 \u0628\u062a\u062d\u0645\u064a\u0644 \u062a\u0637\u0628\u064a\u0642 \u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u0629 \u0645\u0646 \u0645\u062a\u062c\u0631 \u062c\u0648\u062c\u0644";
 }else if(mostCurrent._starter._lang.equals("fr")) { 
_txt = "Je vous sugg\u00e8re de t\u00e9l\u00e9charger l'application Constitution de la r\u00e9publique tunisienne \u00e0 partir de Google Store";
 };
// A plain-text SEND intent; an unknown language code leaves the text empty and only the share link
// is sent.
_shareintent.Initialize("android.intent.action.SEND","");
_shareintent.SetType("text/plain");
// The share text is followed by a newline and _starter._sharelink.
_shareintent.PutExtra("android.intent.extra.TEXT",_txt+"\n"+mostCurrent._starter._sharelink);
// The chooser title is the same in every language.
_shareintent.WrapAsIntentChooser("Partager avec");
Common.StartActivity(processBA,_shareintent.getObject());
return "";
}
/**
 * Each timer tick requests a new ad, provided the banner was initialized.
 */
public static String  _tmrad_tick() throws Exception{
if (mostCurrent.bannerAd.IsInitialized()) { 
mostCurrent.bannerAd.LoadAd();};
return "";
}
/**
 * Clears the overlay flag, closes home's drawers, finishes this screen and starts home.
 */
public static String  _toolbar_navigationitemclick() throws Exception{
langPanelVisible = Common.False;
Common.CallSubNew(processBA,mostCurrent._home.getObject(),"CloseDrawers");
mostCurrent._activity.Finish();
Common.StartActivity(processBA,mostCurrent._home.getObject());
return "";
}
public static String  _openwebsite() throws Exception{
IntentWrapper _browsintent = null;
_browsintent = new IntentWrapper();
// Opens the fixed website address with a VIEW intent.
_browsintent.Initialize("android.intent.action.VIEW","https://constitution.example");
Common.StartActivity(processBA,_browsintent.getObject());
return "";
}
@Override
public void onActionModeStarted(ActionMode mode) {
// contextmenu_create is raised before the listeners are set, so its state machine restyles the
// titles and starts waiting first.
processBA.raiseEvent(this, "contextmenu_create", AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mode), AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getCurrentFocus()));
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
/**
 * Selection length as end minus start; a selection from 3 to 8 gives 5, and a collapsed cursor
 * gives 0.
 */
public static int getSelectionLength(EditText edittext) {
	return Selection.getSelectionEnd(edittext.getText()) - Selection.getSelectionStart(edittext.getText());
}

/**
 * Makes the language the default locale and writes it, with its layout direction, into both this
 * activity's and the base context's resource configuration, so later lookups use it; ar yields
 * right-to-left.
 */
public void setLocale(String lang) {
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

	/**
	 * Clips the source, scaled to 300 x 300, to a hexagon: a = b = 150, _y = 150 x sqrt(3) / 2 ≈
	 * 129.9, _p = 75. The path runs (0,129.9), (75,0), (225,0), (300,129.9), (225,259.8),
	 * (75,259.8) and back, leaving the strip below 259.8 transparent.
	 */
	public Bitmap getHexagonShape(Bitmap bitmap) {
	final int width = 300;
	final int height = 300;
	Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(outputBitmap);
	Path hp = new Path();
	float a = width / 2;
	float b = height / 2;
	
	float _y = (float)(b * Math.sqrt(3) / 2);
	float _p = a / 2;
	float _y2 = (float)(b * Math.sqrt(3) / 2);
	
	hp.moveTo(0, _y);
	hp.rLineTo(_p, -_y);
	hp.rLineTo(a, 0);
	hp.rLineTo(a / 2, _y);
	hp.rLineTo(-a / 2, _y2);
	hp.rLineTo(-a, 0);
	hp.rLineTo(-a / 2, -_y2);
	
	canvas.clipPath(hp);
	canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
	return outputBitmap;
}
	/**
	 * Scales the source to 300 x 300 and clips it to a circle centered at (149.5, 149.5) with
	 * radius 150.
	 */
	public static Bitmap getRoundBitmap(Bitmap bitmap) {
	final int width = 300;
	final int height = 300;
	Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(outputBitmap);
	Path path = new Path();
	path.addCircle((width - 1.0F) / 2.0F, (height - 1.0F) / 2.0F, Math.min((float) width, (float) height) / 2.0F, Path.Direction.CCW);
	canvas.clipPath(path);
	canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
	return outputBitmap;
}
	/**
	 * Scales the source to 300 x 300 and clips it to a triangle with its apex at the top middle
	 * and its base along the bottom edge.
	 */
	public Bitmap getTriangleShape(Bitmap bitmap) {
	final int width = 300;
	final int height = 300;
	Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(outputBitmap);
	Path path = new Path();
	path.moveTo(width / 2.0F, 0.0F);
	path.lineTo(width, height);
	path.lineTo(0.0F, height);
	path.lineTo(width / 2.0F, 0.0F);
	canvas.clipPath(path);
	canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
	return outputBitmap;
}
	/**
	 * Scales the source to 300 x 300 and clips it to a bubble: the arc covers three quarters of
	 * the circle clockwise from the right middle to the top middle, and the triangle contour
	 * squares off the top-right quarter, since both close along the same chord.
	 */
	public static Bitmap getBubbleBitmap(Bitmap bitmap) {
	final int width = 300;
	final int height = 300;
	Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(outputBitmap);
	Path path = new Path();
	path.moveTo(width / 2.0F, 0.0F);
	path.lineTo(width, 0.0F);
	path.lineTo(width, height / 2);
	RectF oval = new RectF();
	oval.set(0.0F, 0.0F, width, height);
	path.addArc(oval, 0.0F, 270.0F);
	canvas.clipPath(path);
	canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
	return outputBitmap;
}
/**
 * Polls the layout every 5 ms until it has a size, then hands over to afterFirstLayout on the
 * current instance once.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        // Stops when the first layout was already handled or no instance is current.
        if (settings.afterFirstLayout || settings.mostCurrent == null)
            return;
        // Width 0 means the first layout pass has not happened yet; the check is posted again in 5
        // ms.
        if (settings.mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
        } else {
            // Pins the layout params to the measured size, so later layout passes keep the first
            // measured width and height.
            settings.mostCurrent.layout.getLayoutParams().height = settings.mostCurrent.layout.getHeight();
            settings.mostCurrent.layout.getLayoutParams().width = settings.mostCurrent.layout.getWidth();
            settings.afterFirstLayout = true;
            settings.mostCurrent.afterFirstLayout();
        }
    }
}
}
