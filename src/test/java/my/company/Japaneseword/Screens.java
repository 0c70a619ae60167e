package my.company.Japaneseword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens screens as the app joins them, and writes the feeds that the news sites' stand-in serves. */
final class Screens {

	private Screens() {
	}

	/** Taps a launcher row and starts the screen it asks for. */
	static ActivityController<? extends Activity> openFromLauncher(int row) {
		JapanesewordActivity launcher = Robolectric.buildActivity(JapanesewordActivity.class).setup().get();
		launcher.getListView().performItemClick(null, row, row);
		return start(shadowOf(launcher).getNextStartedActivity());
	}

	/** Starts the screen that an Intent names, by its class and that Intent. */
	static ActivityController<? extends Activity> start(Intent intent) {
		try {
			Class<? extends Activity> screen =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs what other threads post to the main looper until done holds, or millis have passed. */
	static void idleUntil(BooleanSupplier done, int millis) throws InterruptedException {
		// Sleeps in real time so other threads progress; after millis it returns quietly even if
		// done never held.
		for (int waited = 0; !done.getAsBoolean() && waited < millis; waited += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets a feed list's own thread read its feed, and the rows reach the screen. */
	static ListActivity loaded(Activity screen) throws InterruptedException {
		ListActivity list = (ListActivity) screen;
		idleUntil(() -> list.getListAdapter() != null, 10000);
		// Checked again because idleUntil gives no sign of a timeout.
		if (list.getListAdapter() == null) {
			throw new AssertionError(screen.getClass().getSimpleName() + " never listed its feed");
		}
		return list;
	}

	/**
	 * Writes an RSS feed, one line a tag as feeds come, with the channel's own title, date and
	 * description, then items of title, pubDate and description, where the server finds address.
	 */
	static void writeFeed(Path folder, String address, String encoding, String[]... items) throws IOException {
		// The same encoding names the declaration and the bytes written, so the two always agree;
		// an unknown name throws from getBytes.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n<rss>\n<channel>\n"
				+ "<title>News</title>\n<pubDate>Sun, 05 Apr 2026</pubDate>\n<description>Top stories</description>\n");
		for (String[] item : items) {
			// CDATA keeps markup such as "<p>" in a description as text.
			xml.append("<item>\n<title>").append(item[0]).append("</title>\n<pubDate>").append(item[1])
					.append("</pubDate>\n<description><![CDATA[").append(item[2]).append("]]></description>\n</item>\n");
		}
		xml.append("</channel>\n</rss>\n");
		URI uri = URI.create(address);
		// Only the address's host and path pick the file, so a query or port is ignored.
		Path file = folder.resolve(uri.getHost() + uri.getPath());
		Files.createDirectories(file.getParent());
		Files.write(file, xml.toString().getBytes(encoding));
	}
}
