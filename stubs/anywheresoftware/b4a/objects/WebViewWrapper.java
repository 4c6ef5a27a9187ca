// Stand-in for B4A's WebViewWrapper (anywheresoftware.b4a.objects): a WebView. Html is loaded with
// the assets folder as base, so file:///android_asset/ urls (fonts) resolve.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
