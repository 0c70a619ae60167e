package my.company.Japaneseword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;

import java.nio.file.Paths;

import newssites.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric with the news sites' stand-in serving stubs/feeds, and prints
 * the launcher's rows; with -Drow=N it taps row N and prints what the opened screen shows.
 * With -Dnews=address it starts engnews1 as its caller would, with that address in "news".
 * Not a test: its name is outside surefire's patterns, so it runs only when named (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Stops the server even when a screen fails to start or print.
		try (FeedServer server = new FeedServer(Paths.get("stubs/feeds"))) {
			String row = System.getProperty("row", "");
			String news = System.getProperty("news", "");
			// A news address wins when both properties are given.
			if (!news.isEmpty()) {
				print(Screens.start(new Intent(RuntimeEnvironment.getApplication(), engnews1.class)
						.putExtra("news", news)).get());
			} else if (row.isEmpty()) {
				print(Robolectric.buildActivity(JapanesewordActivity.class).setup().get());
			} else {
				// -Drow counts from 1 like the printed list, the launcher from 0; a non-number
				// throws NumberFormatException.
				print(Screens.openFromLauncher(Integer.parseInt(row) - 1).get());
			}
		}
	}

	private static void print(Activity screen) throws InterruptedException {
		System.out.println("== " + screen.getClass().getSimpleName());
		if (screen instanceof ListActivity) {
			// Returns at once for the launcher, whose adapter is set in onCreate.
			ListAdapter rows = Screens.loaded(screen).getListAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				System.out.println((i + 1) + ". " + rows.getItem(i));
			}
		} else {
			// Every other screen is taken to hold R.id.webViewExample.
			WebView web = screen.findViewById(R.id.webViewExample);
			System.out.println(shadowOf(web).getLastLoadedUrl());
		}
	}
}
