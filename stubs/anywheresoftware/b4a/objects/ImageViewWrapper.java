// Stand-in for B4A's ImageViewWrapper (anywheresoftware.b4a.objects): an ImageView whose gravity
// is its scale type (FILL stretches, CENTER fits inside, other values fit at the start).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY
                : gravity == Gravity.CENTER ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_START);
    }
}
