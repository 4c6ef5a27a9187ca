// Stand-in for B4A's File (anywheresoftware.b4a.objects.streams): files in the app's folders and assets.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    private static final String ASSETS = "AssetsDir";
    public static String virtualAssetsFolder = null;

    public static String getUnpackedVirtualAssetFile(String name) {
        return name;
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    public static boolean Exists(String dir, String name) {
        if (!dir.equals(ASSETS)) {
            return new java.io.File(dir, name).exists();
        }
        try {
            OpenInput(dir, name).getObject().close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static long Size(String dir, String name) throws IOException {
        if (!dir.equals(ASSETS)) {
            return new java.io.File(dir, name).length();
        }
        InputStream in = OpenInput(dir, name).getObject();
        long size = 0;
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            size += n;
        }
        in.close();
        return size;
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static BA.IterableList ListFiles(String dir) {
        String[] names = new java.io.File(dir).list();
        return new BA.IterableList() {
            public Object Get(int index) {
                return names[index];
            }

            public int getSize() {
                return names.length;
            }
        };
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return out;
    }

    public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
        OutputStream out = new FileOutputStream(new java.io.File(dir2, name2));
        Copy2(OpenInput(dir1, name1).getObject(), out);
        out.close();
    }

    // Copies everything and closes the input stream; the output stays open.
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
    }

    /** A file of dir, or an asset when dir is getDirAssets(). */
    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name)
                : new FileInputStream(new java.io.File(dir, name)));
        return in;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] data, int start, int length) throws IOException {
            getObject().write(data, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
