// Stand-in for B4A's CSBuilder (anywheresoftware.b4a.objects): builds styled text; each style applies from
// where it was opened to PopAll.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object> spans = new ArrayList<>();
    private final ArrayList<Integer> starts = new ArrayList<>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        spans.clear();
        starts.clear();
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder Typeface(Typeface typeface) {
        return open(new FontSpan(typeface));
    }

    // Size in dip.
    public CSBuilder Size(int size) {
        return open(new AbsoluteSizeSpan(size, true));
    }

    public CSBuilder Color(int color) {
        return open(new ForegroundColorSpan(color));
    }

    public CSBuilder Bold() {
        return open(new StyleSpan(Typeface.BOLD));
    }

    /**
     * B4A's CSBuilder also has Pop, which closes only the latest style.
     */
    public CSBuilder PopAll() {
        for (int i = 0; i < spans.size(); i++) {
            getObject().setSpan(spans.get(i), starts.get(i), getObject().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        spans.clear();
        starts.clear();
        return this;
    }

    private CSBuilder open(Object span) {
        spans.add(span);
        starts.add(getObject().length());
        return this;
    }

    // Sets the typeface (TypefaceSpan takes a Typeface only from API 28).
    private static class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
