/*
 * Checks the shared helpers of myfunctions and the shape functions of main, home and settings
 * under Robolectric. Before each test the process's static state is reset and the data file is put
 * in the cache. start then builds the wanted activity and runs the looper until its activityBA
 * exists, and that BA is passed to every helper. Bitmap results are checked by size and by the
 * colour of chosen pixels of a 40x20 red-and-blue image, toasts by the text, gravity, offsets and
 * duration of the latest one.
 */
package com.telmerix.tunisia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Files directory where saved bitmaps, the test photo and the version folders of the copied
     * database go.
     */
    private final File dir = app.getFilesDir();

    @Before
    public void newProcess() throws Exception {
        AppProcess.restart();
        // The data file is in place, so main starts without a download.
        AppProcess.installData();
    }

    /**
     * Building the activity is not enough: its activityBA may only be set by messages still
     * queued, so the looper runs until the supplier returns non-null, for at most 20 s.
     */
    private static <T> T start(Class<? extends Activity> c, Supplier<T> activityBA) throws Exception {
        Robolectric.buildActivity(c).setup();
        AppProcess.runUntil(() -> activityBA.get() != null);
        return activityBA.get();
    }

    private static BA startMain() throws Exception {
        // mostCurrent is null until main's activity exists, hence the guard.
        return start(main.class, () -> main.mostCurrent == null ? null : main.mostCurrent.activityBA);
    }

    // A 40x20 bitmap, red on the left half, blue on the right.
    private static BitmapWrapper redBlue() {
        int[] colours = new int[800];
        for (int i = 0; i < 800; i++) {
            // i % 40 is the column of a row-major 40-wide image, so columns 0 to 19 are red; e.g.
            // i = 45 is column 5, red.
            colours[i] = i % 40 < 20 ? Color.RED : Color.BLUE;
        }
        return AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(),
                Bitmap.createBitmap(colours, 40, 20, Bitmap.Config.ARGB_8888));
    }

    // Checks the size and, at each x,y, the colour: r(ed), b(lue) or t(ransparent).
    private static void assertPixels(Object bitmap, String sizeAndColours, int... xy) {
        // Accepts a raw Bitmap too, as returned by getTriangleShape.
        Bitmap b = bitmap instanceof Bitmap ? (Bitmap) bitmap : ((BitmapWrapper) bitmap).getObject();
        StringBuilder seen = new StringBuilder(b.getWidth() + "x" + b.getHeight());
        for (int i = 0; i < xy.length; i += 2) {
            int p = b.getPixel(xy[i], xy[i + 1]);
            // Unclassified colours show as hex, so a failure shows the actual pixel.
            seen.append(' ').append(Color.alpha(p) < 128 ? "t" : Color.red(p) > 200 && Color.blue(p) < 50 ? "r"
                    : Color.blue(p) > 200 && Color.red(p) < 50 ? "b" : Integer.toHexString(p));
        }
        assertEquals(sizeAndColours, seen.toString());
    }

    private byte[] read(String name) throws Exception {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    private Bitmap image(String name) throws Exception {
        return BitmapFactory.decodeByteArray(read(name), 0, read(name).length);
    }

    @Test
    public void bitmaps() throws Exception {
        BA ba = startMain();
        // Taller target: the width limits the scale (1.5), 60x30 centred; wider target: the height (1.0).
        assertPixels(myfunctions._fitbitmapinside(ba, redBlue(), 60, 60), "60x60 t r b t", 5, 5, 5, 30, 55, 30, 30, 50);
        // 100x20: scale 1 keeps 40x20, centred at columns 30 to 69, so columns 10 and 90 are
        // outside.
        assertPixels(myfunctions._fitbitmapinside(ba, redBlue(), 100, 20), "100x20 t r b t",
                10, 10, 35, 10, 65, 10, 90, 10);
        // Turned to 20x40 and scaled by 1.5 to 30x60 at columns 15 to 44: the red half ends on top
        // here and at the bottom for 270, and column 5 is outside.
        assertPixels(myfunctions._fitbitmaprotated90(ba, redBlue(), 60, 60), "60x60 r b t", 30, 5, 30, 55, 5, 30);
        assertPixels(myfunctions._fitbitmaprotated270(ba, redBlue(), 60, 60), "60x60 b r t", 30, 5, 30, 55, 5, 30);
        // The halves swap sides while the image shrinks to 20x10, so blue comes first.
        assertPixels(myfunctions._flipbitmaptosize(ba, redBlue(), 20, 10), "20x10 b r", 2, 5, 18, 5);
        // A quarter turn gives 20x40 with the red half on top.
        assertPixels(myfunctions._rotatebitmap(ba, redBlue(), 90), "20x40 r b", 10, 5, 10, 35);
        myfunctions._savebitmaptofile(ba, redBlue(), dir.getPath(), "saved.png");
        assertPixels(image("saved.png"), "40x20 r b", 5, 5, 35, 5);
        myfunctions._saveandcompressbitmappng(ba, redBlue(), dir.getPath(), "small.png");
        // Bytes 1 to 3 of any PNG file spell PNG.
        assertEquals("PNG", new String(read("small.png"), 1, 3));
        assertPixels(image("small.png"), "40x20 r b", 5, 5, 35, 5);
        BitmapWrapper source = redBlue();
        // The drawable wraps the very same Bitmap object, not a copy.
        assertTrue(source.getObject() == myfunctions._convertbitmaptodrawable(ba, source).getObject().getBitmap());
        // The shapes of the three screens: 300x300, the source stretched, outside the shape transparent.
        start(settings.class, () -> settings.mostCurrent == null ? null : settings.mostCurrent.activityBA);
        // A language is set before home is opened, the same order that openHome in the selection
        // tests uses.
        global._setlanguage(main.processBA, "ar");
        start(home.class, () -> home.mostCurrent == null ? null : home.mostCurrent.activityBA);
        for (BitmapWrapper round : new BitmapWrapper[]{main._toroundbitmap(redBlue()), home._toround(redBlue()),
                settings._roundshape(redBlue())}) {
            // Stretched to 300x300, the left half stays red and the right blue; the corners fall
            // outside the round shape.
            assertPixels(round, "300x300 t r b t", 5, 5, 100, 150, 200, 150, 295, 295);
        }
        for (BitmapWrapper hexagon : new BitmapWrapper[]{main._tohexagonbitmap(redBlue()), home._tohexagon(redBlue()),
                settings._hexagonshape(redBlue())}) {
            // The bottom-centre point lies outside the hexagon.
            assertPixels(hexagon, "300x300 t r b t", 5, 5, 100, 150, 200, 150, 150, 295);
        }
        for (BitmapWrapper bubble : new BitmapWrapper[]{main._tobubblebitmap(redBlue()), home._tobubble(redBlue()),
                settings._bubbleshape(redBlue())}) {
            // Here the top-right corner is still inside, showing blue, while the bottom-right one
            // is outside.
            assertPixels(bubble, "300x300 t b r t", 5, 5, 295, 5, 100, 150, 295, 295);
        }
        for (BA module : new BA[]{main.processBA, home.processBA, settings.processBA}) {
            // getTriangleShape is reached by reflection through each module's context; both top
            // corners are outside the shape, the bottom edge inside.
            assertPixels(new JavaObject().InitializeContext(module).RunMethod("getTriangleShape",
                    new Object[]{redBlue().getObject()}), "300x300 t t r b", 5, 5, 295, 5, 100, 290, 200, 290);
        }
    }

    @Test
    public void exifOrientation() throws Exception {
        BA ba = startMain();
        // Orientation 3 turns the photo by 180 degrees, 6 by 90, 8 by 270; none leaves it as it is.
        String[][] cases = {{"3", "40x20 b"}, {"6", "20x40 r"}, {"8", "20x40 b"}, {null, "40x20 r"}};
        for (String[] c : cases) {
            // The photo is written afresh for each case, so no earlier tag carries over.
            FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"));
            // Full quality keeps the JPEG colours close enough to pure red and blue for the
            // thresholds.
            redBlue().getObject().compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            if (c[0] != null) {
                ExifInterface exif = new ExifInterface(new File(dir, "photo.jpg").getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, c[0]);
                exif.saveAttributes();
            }
            assertPixels(myfunctions._loadbitmapcorrectorientation(ba, dir.getPath(), "photo.jpg", 40, 20, true),
                    c[1], 2, 2);
        }
    }

    @Test
    public void viewsAndToasts() throws Exception {
        BA ba = startMain();
        main screen = main.mostCurrent;
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(ba, "");
        screen._activity.AddView(panel.getObject(), 10, 100, 200, 200);
        TextView label = new TextView(screen);
        panel.AddView(label, 5, 20, 100, 30);
        EditText edit = new EditText(screen);
        panel.AddView(edit, 5, 60, 100, 30);
        // Given the panel, the typeface reaches both the label and the text box inside it.
        myfunctions._settypeface(ba, wrap(panel.getObject()), "bold");
        // Compared by identity with the typeface objects held by starter.
        assertTrue(label.getTypeface() == starter._boldtypeface.getObject());
        assertTrue(edit.getTypeface() == starter._boldtypeface.getObject());
        myfunctions._settypeface(ba, wrap(label), "normal");
        assertTrue(label.getTypeface() == starter._regulartypeface.getObject());
        View decor = screen.getWindow().getDecorView();
        // Layout directions: 1 = right to left, 0 = left to right.
        myfunctions._setviewlayoutdirectionrtl(ba, wrap(label));
        myfunctions._setdecorlayoutdirectionrtl(ba);
        assertEquals("1 1", label.getLayoutDirection() + " " + decor.getLayoutDirection());
        myfunctions._setviewlayoutdirectionltr(ba, wrap(label));
        myfunctions._setdecorlayoutdirectionltr(ba);
        assertEquals("0 0", label.getLayoutDirection() + " " + decor.getLayoutDirection());
        myfunctions._setviewshadow(ba, wrap(label), 4f, 2f, 3f, Color.GREEN);
        assertEquals("4.0 2.0 3.0 " + Color.GREEN, label.getShadowRadius() + " " + label.getShadowDx() + " "
                + label.getShadowDy() + " " + label.getShadowColor());
        myfunctions._setsystembarscolor(ba, Color.GREEN);
        assertEquals(Color.GREEN + " " + Color.GREEN,
                screen.getWindow().getStatusBarColor() + " " + screen.getWindow().getNavigationBarColor());
        myfunctions._showtoastat(ba, 30, 40, "at", true);
        // The requested 30,40 come back as the offsets unchanged.
        assertEquals("at 51 30 40 1", toast());
        // The label is at 15,120 on the screen: the toast goes 60dip above it.
        int offset = Common.DipToCurrent(60);
        myfunctions._showtoastabovepanel(ba, wrap(label), "above");
        assertEquals("above 51 15 " + (120 - offset) + " 0", toast());
        // Near the top of the screen it goes 60dip below instead.
        panel.setTop(0);
        // With the panel at the top, the label sits at screen y 20, and the toast goes to 20 plus
        // 60dip.
        myfunctions._showtoastabovepanel(ba, wrap(label), "below");
        assertEquals("below 51 15 " + (20 + offset) + " 0", toast());
        // Inside a scroll view (at 0,300, scrolled by 50) the scroll position counts.
        ScrollViewWrapper scroll = new ScrollViewWrapper();
        scroll.Initialize(ba, "");
        screen._activity.AddView(scroll.getObject(), 0, 300, 200, 100);
        scroll.getPanel().setHeight(1000);
        TextView inner = new TextView(screen);
        scroll.getPanel().AddView(inner, 7, 130, 100, 30);
        // Lets the added views be laid out before scrolling.
        AppProcess.idle(100);
        scroll.getObject().scrollTo(0, 50);
        myfunctions._showtoastabovepanel(ba, wrap(inner), "scrolled");
        // Screen y of the inner view: 300 + 130 - 50 = 380, minus 60dip.
        assertEquals("scrolled 51 7 " + (300 + 130 - 50 - offset) + " 0", toast());
        edit.setText("hello world");
        edit.setSelection(6, 11);
        // Selection 6 to 11 of "hello world" is "world", 5 characters.
        assertEquals(5, home.getSelectionLength(edit));
        Selection.setSelection(edit.getText(), 11, 6);
        // With the selection made from 11 back to 6, the expected length is 6 - 11 = -5: its sign
        // follows the direction.
        assertEquals(-5, settings.getSelectionLength(edit));
    }

    private static ConcreteViewWrapper wrap(View view) {
        // Wraps a plain view so it can be passed to helpers that take a view wrapper.
        return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view);
    }

    // The latest toast: text, gravity, x and y offsets, duration.
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return ShadowToast.getTextOfLatestToast() + " " + t.getGravity() + " " + t.getXOffset() + " " + t.getYOffset()
                + " " + t.getDuration();
    }

    @Test
    public void misc() throws Exception {
        // No activity has been started yet in this fresh process.
        assertFalse(main.isAnyActivityVisible());
        BA ba = start(settings.class, () -> settings.mostCurrent == null ? null : settings.mostCurrent.activityBA);
        assertTrue(main.isAnyActivityVisible());
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setDataState(TelephonyManager.DATA_CONNECTED);
        // Mobile data connected counts as online.
        assertTrue(myfunctions._checkinternetconnection(ba));
        phone.setDataState(TelephonyManager.DATA_DISCONNECTED);
        Settings.Global.putString(app.getContentResolver(), "wifi_on", "1");
        // So does wifi_on set to 1 with mobile data off; with neither, the next check is offline.
        assertTrue(myfunctions._checkinternetconnection(ba));
        Settings.Global.putString(app.getContentResolver(), "wifi_on", "0");
        assertFalse(myfunctions._checkinternetconnection(ba));
        // As Java text, the input is it's 50% o\ff: the existing backslash is dropped while the
        // quote and the percent sign each get one.
        assertEquals("it\\'s 50\\% off", myfunctions._escapestring(ba, "it's 50% o\\ff"));
        Locale before = Locale.getDefault();
        // The default locale is swapped for France and put back afterwards, so later tests see the
        // original.
        Locale.setDefault(Locale.FRANCE);
        assertEquals("fran\u00e7ais (France)", myfunctions._getlocaledisplayname(ba));
        Locale.setDefault(before);
        // The name is lower-cased in the path.
        assertEquals("file:///android_asset/myfont2.ttf", myfunctions._getassetpath(ba, "MyFont2.TTF"));
        settings._closeactivity();
        // closeactivity finishes the current settings activity.
        assertTrue(settings.mostCurrent.isFinishing());
    }

    @Test
    public void copyDatabaseFromAssets() throws Exception {
        BA ba = startMain();
        // The key-value store: two keys whose values are bytes encrypted with the password "pw".
        File store = new File(app.getCacheDir(), "store.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(store, null);
        // Same table layout as keyvaluestore creates.
        db.execSQL("CREATE TABLE main(key TEXT PRIMARY KEY, value BLOB)");
        for (String key : new String[]{"alpha", "beta"}) {
            // Each value is the bytes of a string, encrypted with pw as keyvaluestore expects.
            db.execSQL("INSERT INTO main VALUES (?, ?)", new Object[]{key,
                    RandomAccessFile.encryptObject(("bytes of " + key).getBytes(), "pw")});
        }
        db.close();
        addAsset("store.db", store);
        // Folders of versions 1 and 2 with a file each; version 1 removes nothing.
        for (String old : new String[]{"1/old.txt", "2/old.txt"}) {
            new File(dir, old).getParentFile().mkdirs();
            Files.write(new File(dir, old).toPath(), new byte[]{1});
        }
        // Version 1 writes each key's decrypted bytes into folder 1 and leaves the other version
        // folders alone.
        myfunctions._copydatabasefromassets(ba, "store.db", "pw", 1);
        assertTrue(new File(dir, "1/old.txt").exists() && new File(dir, "2/old.txt").exists());
        assertEquals("bytes of beta", new String(read("1/beta")));
        // Version 3 removes the older folders, copies the asset as 526.db and writes each key out.
        myfunctions._copydatabasefromassets(ba, "store.db", "pw", 3);
        assertFalse(new File(dir, "1").exists() || new File(dir, "2").exists());
        // The asset is copied byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(store.toPath()), read("3/526.db")));
        assertEquals("bytes of alpha", new String(read("3/alpha")));
        assertEquals("bytes of beta", new String(read("3/beta")));
        // A second call with the same version does nothing.
        new File(dir, "3/alpha").delete();
        myfunctions._copydatabasefromassets(ba, "store.db", "pw", 3);
        // The deleted file stays missing, showing nothing was written again.
        assertFalse(new File(dir, "3/alpha").exists());
        // A failed extraction (wrong password) leaves no 526.db, so the next call extracts again.
        assertThrows(Exception.class, () -> myfunctions._copydatabasefromassets(ba, "store.db", "no", 4));
        myfunctions._copydatabasefromassets(ba, "store.db", "pw", 4);
        assertEquals("bytes of alpha", new String(read("4/alpha")));
    }

    // Makes file an asset of the app: a package holding assets/<name>, added to the app's AssetManager (assets
    // come from the resource package built by aapt, so a test cannot put one in src/main/assets at run time).
    private void addAsset(String name, File file) throws Exception {
        // The package is written next to the file, with the .apk suffix.
        File apk = new File(file.getPath() + ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("assets/" + name));
        zip.write(Files.readAllBytes(file.toPath()));
        zip.close();
        // addAssetPath is called by reflection, as the SDK does not expose it.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(app.getAssets(), apk.getPath());
    }
}
