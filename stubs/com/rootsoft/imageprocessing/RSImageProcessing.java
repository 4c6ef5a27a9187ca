// Stand-in for RSImageProcessing (com.rootsoft.imageprocessing): rotates bitmaps and writes them to files.
package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class RSImageProcessing {
    public void Initialize() {
    }

    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // A name ending in .png is written as PNG, any other as JPEG.
    public void writeBitmapToFile(Bitmap bitmap, String dir, String fileName, int quality) throws IOException {
        boolean png = fileName.toLowerCase(Locale.US).endsWith(".png");
        OutputStream out = new FileOutputStream(new File(dir, fileName));
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        out.close();
    }
}
