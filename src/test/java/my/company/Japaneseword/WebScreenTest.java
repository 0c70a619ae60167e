/*
 * Checks screens that show a page in a WebView: the three dictionary screens opened from launcher
 * rows 27 to 29, and engnews1 started directly with a "news" extra. The dictionary test expects
 * each progress dialog to be showing at first and closed after about three seconds.
 */
package my.company.Japaneseword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that show a page in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

	private static String loadedUrl(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webViewExample)).getLastLoadedUrl();
	}

	@Test
	public void dictionariesLoadTheirSitesBehindAThreeSecondDialog() throws Exception {
		// Rows 27, 28 and 29 are dic1Activity, dic2Activity and dic3Activity.
		Activity daum = Screens.openFromLauncher(27).get();
		Activity japanese = Screens.openFromLauncher(28).get();
		Activity chinese = Screens.openFromLauncher(29).get();
		// Reads each screen's progressDialog field directly, so that field must stay reachable
		// from this package.
		ProgressDialog[] dialogs = {((dic1Activity) daum).progressDialog,
				((dic2Activity) japanese).progressDialog, ((dic3Activity) chinese).progressDialog};

		assertEquals("http://dic.daum.net", loadedUrl(daum));
		assertEquals("http://dic.daum.net/index.do?dic=jp", loadedUrl(japanese));
		assertEquals("http://dic.daum.net/index.do?dic=ch", loadedUrl(chinese));
		for (ProgressDialog dialog : dialogs) {
			assertTrue(dialog.isShowing());
		}
		// Sleeps in real time and then runs the main looper, so dismissals posted by the screens
		// can land; four seconds leaves a margin over three.
		Thread.sleep(4000);
		shadowOf(Looper.getMainLooper()).idle();
		for (ProgressDialog dialog : dialogs) {
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void englishNewsLoadsTheGivenUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), engnews1.class)
				.putExtra("news", "http://www.example.com/news/1.html");
		// engnews1 loads its "news" extra as a URL rather than showing it as text.
		assertEquals("http://www.example.com/news/1.html", loadedUrl(Screens.start(intent).get()));
	}
}
