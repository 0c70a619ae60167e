package my.company.Japaneseword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.webkit.WebView;
import android.widget.ListAdapter;

import java.nio.file.Paths;

import newssites.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric with the news sites' stand-in serving stubs/feeds, and prints
 * the launcher's rows; with -Drow=N it taps row N and prints what the opened screen shows.
 * Not a test: its name is outside surefire's patterns, so it runs only when named (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		try (FeedServer server = new FeedServer(Paths.get("stubs/feeds"))) {
			String row = System.getProperty("row", "");
			if (row.isEmpty()) {
				print(Robolectric.buildActivity(JapanesewordActivity.class).setup().get());
			} else {
				print(Screens.openFromLauncher(Integer.parseInt(row) - 1).get());
			}
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		if (screen instanceof ListActivity) {
			ListAdapter rows = ((ListActivity) screen).getListAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				System.out.println((i + 1) + ". " + rows.getItem(i));
			}
		} else {
			WebView web = screen.findViewById(R.id.webViewExample);
			System.out.println(shadowOf(web).getLastLoadedUrl());
		}
	}
}
