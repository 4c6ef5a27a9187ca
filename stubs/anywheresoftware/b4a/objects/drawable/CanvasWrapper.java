// Stand-in for B4A's CanvasWrapper (anywheresoftware.b4a.objects.drawable): draws on a mutable bitmap; its
// nested BitmapWrapper and RectWrapper hold a Bitmap and a Rect.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    private Canvas canvas;

    public void Initialize2(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
    }

    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
        canvas.drawBitmap(bitmap, src, dest, null);
    }

    public void DrawBitmapFlipped(Bitmap bitmap, Rect src, Rect dest, boolean vertically, boolean horizontally) {
        canvas.save();
        canvas.scale(horizontally ? -1 : 1, vertically ? -1 : 1, dest.exactCenterX(), dest.exactCenterY());
        canvas.drawBitmap(bitmap, src, dest, null);
        canvas.restore();
    }

    public void DrawBitmapRotated(Bitmap bitmap, Rect src, Rect dest, float degrees) {
        canvas.save();
        canvas.rotate(degrees, dest.exactCenterX(), dest.exactCenterY());
        canvas.drawBitmap(bitmap, src, dest, null);
        canvas.restore();
    }

    // Fills the whole canvas: the colour replaces what was there (Transparent clears it).
    public void DrawColor(int color) {
        canvas.drawColor(color, PorterDuff.Mode.SRC);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            InputStream in = File.OpenInput(dir, fileName).getObject();
            // A file that BitmapFactory can't decode leaves this wrapper holding null, here and in
            // InitializeSample. B4A throws an error on loading such a bitmap instead.
            setObject(BitmapFactory.decodeStream(in));
            in.close();
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        // Halves the size while the result stays at least maxWidth x maxHeight.
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = File.OpenInput(dir, fileName).getObject();
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = File.OpenInput(dir, fileName).getObject();
            setObject(BitmapFactory.decodeStream(in, null, options));
            in.close();
        }

        public void WriteToStream(OutputStream out, int quality, Object format) {
            getObject().compress((Bitmap.CompressFormat) format, quality, out);
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
