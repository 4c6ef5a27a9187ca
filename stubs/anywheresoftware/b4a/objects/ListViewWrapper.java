// Stand-in for B4A's ListViewWrapper (anywheresoftware.b4a.objects): a ListView with two-line rows
// (with or without a bitmap). Each row copies the place, size, colour, typeface, gravity and text
// size of the template views of its layout (getTwoLinesLayout / getTwoLinesAndBitmap) when it is
// shown. A click on a row raises eventName_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Item> items = new ArrayList<>();
    private TwoLinesLayout twoLines;
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private Adapter adapter;

    public static class TwoLinesLayout {
        public LabelWrapper Label;
        public LabelWrapper SecondLabel;
        int itemHeight;

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    public static class TwoLinesAndBitmapLayout extends TwoLinesLayout {
        public ImageViewWrapper ImageView;
    }

    private static class Item {
        CharSequence text1;
        CharSequence text2;
        Bitmap bitmap;
        Object value;
        TwoLinesLayout layout;
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        // The keepOldObject argument is ignored and true is always passed on, unlike B4A, where
        // false makes Initialize create a new ListView.
        super.innerInitialize(ba, eventName, true);
        Context c = ba.context;
        twoLines = new TwoLinesLayout();
        twoLines.itemHeight = Common.DipToCurrent(60);
        twoLines.Label = label(c, 5, 0, 35, 18, Color.WHITE);
        twoLines.SecondLabel = label(c, 5, 35, 25, 14, Color.GRAY);
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout();
        twoLinesAndBitmap.itemHeight = Common.DipToCurrent(70);
        twoLinesAndBitmap.Label = label(c, 74, 0, 35, 18, Color.WHITE);
        twoLinesAndBitmap.SecondLabel = label(c, 74, 35, 35, 14, Color.GRAY);
        twoLinesAndBitmap.ImageView = new ImageViewWrapper();
        twoLinesAndBitmap.ImageView.setObject(new ImageView(c));
        twoLinesAndBitmap.ImageView.getObject().setScaleType(ImageView.ScaleType.FIT_XY);
        twoLinesAndBitmap.ImageView.SetLayout(Common.DipToCurrent(5), Common.DipToCurrent(3),
                Common.DipToCurrent(64), Common.DipToCurrent(64));
        adapter = new Adapter();
        getObject().setAdapter(adapter);
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position).value));
    }

    private static LabelWrapper label(Context c, int left, int top, int height, float textSize, int color) {
        LabelWrapper label = new LabelWrapper();
        label.setObject(new TextView(c));
        label.SetLayout(Common.DipToCurrent(left), Common.DipToCurrent(top), ViewGroup.LayoutParams.MATCH_PARENT,
                Common.DipToCurrent(height));
        label.getObject().setTextSize(textSize);
        label.setTextColor(color);
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return label;
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return twoLines;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
        add(text1, text2, null, value, twoLines);
    }

    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
        add(text1, text2, bitmap, text1, twoLinesAndBitmap);
    }

    private void add(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value, TwoLinesLayout layout) {
        Item item = new Item();
        item.text1 = text1;
        item.text2 = text2;
        item.bitmap = bitmap;
        item.value = value;
        item.layout = layout;
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }

    private static void place(View template, View view) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) template.getLayoutParams();
        view.setLayoutParams(new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height));
    }

    private static void copy(TextView template, TextView view, CharSequence text) {
        place(template, view);
        view.setTextColor(template.getCurrentTextColor());
        view.setTypeface(template.getTypeface());
        view.setGravity(template.getGravity());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        view.setText(text);
    }

    private class Adapter extends BaseAdapter {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position).value;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).layout == twoLines ? 0 : 1;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = items.get(position);
            BALayout row = (BALayout) convertView;
            if (row == null) {
                row = new BALayout(parent.getContext());
                row.addView(new TextView(parent.getContext()));
                row.addView(new TextView(parent.getContext()));
                if (item.layout == twoLinesAndBitmap) {
                    row.addView(new ImageView(parent.getContext()));
                }
            }
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.layout.itemHeight));
            copy(item.layout.Label.getObject(), (TextView) row.getChildAt(0), item.text1);
            copy(item.layout.SecondLabel.getObject(), (TextView) row.getChildAt(1), item.text2);
            if (item.layout == twoLinesAndBitmap) {
                ImageView template = twoLinesAndBitmap.ImageView.getObject();
                ImageView image = (ImageView) row.getChildAt(2);
                place(template, image);
                image.setScaleType(template.getScaleType());
                image.setImageBitmap(item.bitmap);
            }
            return row;
        }
    }
}
