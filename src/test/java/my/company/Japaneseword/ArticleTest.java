/*
 * Opens newsdetail and newsdetatilcbcActivity with a "news" extra, as the feed lists do. It checks
 * the shown text, the translate button's view Intent, the help screen, the dictionary search and a
 * 15-second stopwatch that hides the article. Each pair of tests shares one helper, and the two
 * screens differ only in the expected translator or dictionary address. The screens dismiss their
 * dialogs from their own threads, so the tests advance main-looper time and then poll with
 * Screens.idleUntil.
 */
package my.company.Japaneseword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** newsdetail and newsdetatilcbcActivity, started as the feed lists start them. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	/**
	 * Holds a hyphen, a double space, a newline, a closing p tag and a trailing marker, so the
	 * shown text and the translate query reveal how each one is handled.
	 */
	private static final String NEWS = "東京-大阪 間の  新幹線\n運転再開</p>FOR PERSONAL USE ONLY";

	private static Activity open(Class<? extends Activity> screen) {
		return Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("news", NEWS)).get();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private static int visibility(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	/** The screen's own thread dismisses its waiting dialog after a few seconds. */
	private static void closes(Dialog dialog) throws InterruptedException {
		// Polls for up to 6 seconds, running main-looper work every 10 ms, because the dismissal
		// comes from the screen's own thread.
		Screens.idleUntil(() -> !dialog.isShowing(), 6000);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void japaneseArticleReadsTranslatesAndTimesOut() throws InterruptedException {
		readTranslateAndStopwatch(newsdetail.class, "http://translate.google.com/#ja/ko/");
	}

	@Test
	public void chineseArticleReadsTranslatesAndTimesOut() throws InterruptedException {
		readTranslateAndStopwatch(newsdetatilcbcActivity.class, "http://translate.google.com/#zh-CN/ko/");
	}

	private static void readTranslateAndStopwatch(Class<? extends Activity> screenClass, String translator)
			throws InterruptedException {
		Activity screen = open(screenClass);
		// The text is cut at the closing p tag, which drops the marker, while the hyphen, the
		// spaces and the newline are kept.
		assertEquals("東京-大阪 間の  新幹線\n運転再開", ((TextView) screen.findViewById(R.id.textnewsdetail)).getText().toString());

		click(screen, R.id.buttontrans);
		// Taken right after the click, the latest dialog is the one the translate button opened;
		// closes() checks it at the end.
		Dialog translating = ShadowDialog.getLatestDialog();
		Intent translate = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, translate.getAction());
		// The query drops the hyphen and turns each run of spaces, and the newline, into a single
		// plus, so the double space gives one +.
		assertEquals(translator + "東京大阪+間の+新幹線+運転再開", translate.getDataString());

		click(screen, R.id.buttontrans1);
		// buttontrans1 starts the help screen, which shows the err1 string in its textnewsdetail.
		Activity help = Screens.start(shadowOf(screen).getNextStartedActivity()).get();
		assertEquals(help.getString(R.string.err1), ((TextView) help.findViewById(R.id.textnewsdetail)).getText().toString());

		// Fifteen seconds of main-looper time run the stopwatch out, and it reports them as 00:15.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals("Elapsed time 00:15. Stop watch terminated.", ((TextView) screen.findViewById(R.id.ttttt)).getText().toString());
		// Once the stopwatch stops, the article is hidden and description1 is shown; clicking
		// description1 swaps them back.
		assertEquals(View.GONE, visibility(screen, R.id.textnewsdetail));
		assertEquals(View.VISIBLE, visibility(screen, R.id.description1));
		click(screen, R.id.description1);
		assertEquals(View.VISIBLE, visibility(screen, R.id.textnewsdetail));
		assertEquals(View.GONE, visibility(screen, R.id.description1));
		closes(translating);
	}

	@Test
	public void japaneseDictionarySearchEncodesTheWord() throws InterruptedException {
		// The searched text is percent-encoded from its UTF-8 bytes, with the space as %20 rather
		// than +. The two screens differ only in https versus http.
		search(newsdetail.class, "https://dic.daum.net/search.do?q=%E7%B5%8C%E6%B8%88%20%E6%96%B0%E8%81%9E");
	}

	@Test
	public void chineseDictionarySearchEncodesTheWord() throws InterruptedException {
		search(newsdetatilcbcActivity.class, "http://dic.daum.net/search.do?q=%E7%B5%8C%E6%B8%88%20%E6%96%B0%E8%81%9E");
	}

	/** Searches in the first second, then lets the stopwatch run out over the dictionary page. */
	private static void search(Class<? extends Activity> screenClass, String page) throws InterruptedException {
		Activity screen = open(screenClass);
		// button1 switches to search mode: the word field and button2 appear, and button1 and both
		// translate buttons are hidden.
		click(screen, R.id.button1);
		assertEquals(View.VISIBLE, visibility(screen, R.id.autoCompleteTextView));
		assertEquals(View.VISIBLE, visibility(screen, R.id.button2));
		for (int hidden : new int[] {R.id.button1, R.id.buttontrans, R.id.buttontrans1}) {
			assertEquals(View.GONE, visibility(screen, hidden));
		}

		((EditText) screen.findViewById(R.id.autoCompleteTextView)).setText("経済 新聞");
		click(screen, R.id.button2);
		Dialog loading = ShadowDialog.getLatestDialog();
		// The search page loads into the screen's own WebView rather than starting another
		// activity.
		assertEquals(page, shadowOf((WebView) screen.findViewById(R.id.webViewExample)).getLastLoadedUrl());

		// The stopwatch keeps running while the dictionary page is shown, and ends at 00:15 as
		// well.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals("Elapsed time 00:15. Stop watch terminated.", ((TextView) screen.findViewById(R.id.ttttt)).getText().toString());
		closes(loading);
	}
}
