// Stand-in for the JpegUtils library's ExifUtils (anywheresoftware.b4a.agraham.jpegutils): reads the EXIF tags
// of a JPEG file.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(String dir, String fileName) throws IOException {
        exif = new ExifInterface(new File(dir, fileName).getPath());
    }

    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }
}
