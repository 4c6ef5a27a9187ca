// Stand-in for the BitmapLibrary (com.rootsoft.bitmaplibrary): bitmap transformations.
package com.rootsoft.bitmaplibrary;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import anywheresoftware.b4a.BA;

public class BitmapLibrary {
    // The library raises no events for the calls used here.
    public void Initialize(BA ba, String eventName) {
    }

    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
