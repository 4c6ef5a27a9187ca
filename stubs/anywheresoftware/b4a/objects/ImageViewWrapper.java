// Stand-in for B4A's ImageViewWrapper (anywheresoftware.b4a.objects): an ImageView whose gravity
// is its scale type (FILL stretches, CENTER fits inside, other values fit at the start).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new ImageView(ba.context));
            getObject().setScaleType(ImageView.ScaleType.FIT_XY);
        }
        super.innerInitialize(ba, eventName, true);
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY
                : gravity == Gravity.CENTER ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_START);
    }
}
