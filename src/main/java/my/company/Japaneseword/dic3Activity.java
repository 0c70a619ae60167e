/*
 * Same as dic1Activity and dic2Activity, differing only in the dic query value of the page loaded:
 * a cancelable loading dialog lasts about three seconds while a WebView with JavaScript and zoom
 * opens the dictionary page.
 */
package my.company.Japaneseword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class dic3Activity extends Activity {
    ProgressDialog progressDialog;

    public void onCreate(Bundle savedInstanceState) {
        // Created and shown before super.onCreate; the timer alone closes it, not page completion.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("\uC0AC\uC804 Loading\uC911..\n\uC7A0\uC2DC\uB9CC \uAE30\uB2E4\uB824\uC8FC\uC138\uC694..");
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.progressDialog.setIndeterminate(true);
        // The user can cancel it with back or an outside touch.
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
        new Thread(new Runnable() {
            public final void run() {
                try {
                    // keep the loading dialog up for three seconds
                    Thread.sleep(3000);
                }
                catch (Throwable e) {
                    // When the sleep is interrupted, the trace is printed and dismissal happens
                    // right away.
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        }).start();
        super.onCreate(savedInstanceState);
        // Shares the jonghapchart layout; webViewExample must exist in it.
        this.setContentView(R.layout.jonghapchart);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WebView webView = (WebView) this.findViewById(R.id.webViewExample);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webView.loadUrl("http://dic.daum.net/index.do?dic=ch");
    }
}
