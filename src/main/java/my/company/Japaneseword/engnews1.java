/*
 * Opens in a JavaScript-enabled, zoomable WebView the address passed in the "news" extra, with
 * local file access turned off.
 */
package my.company.Japaneseword;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TabHost;

public class engnews1 extends Activity {
    TabHost tabHost;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.engnewsdetail1);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WebView webView = (WebView) this.findViewById(R.id.webViewExample);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setAllowFileAccess(false);
        // The starting intent must carry extras; without them getExtras() returns null and this
        // line throws. The "news" value is loaded as a URL.
        webView.loadUrl(this.getIntent().getExtras().getString("news"));
    }
}
