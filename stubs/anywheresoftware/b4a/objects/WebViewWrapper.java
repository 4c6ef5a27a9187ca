// Stand-in for B4A's WebViewWrapper (anywheresoftware.b4a.objects): a WebView. Html is loaded with
// the assets folder as base, so file:///android_asset/ urls (fonts) resolve.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new WebView(ba.context));
        }
        super.innerInitialize(ba, eventName, true);
    }

    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
