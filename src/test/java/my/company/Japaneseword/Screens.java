package my.company.Japaneseword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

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

	/** Writes an RSS feed, each item a title, pubDate and description, where the server finds address. */
	static void writeFeed(Path folder, String address, String encoding, String[]... items) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?><rss><channel>");
		for (String[] item : items) {
			xml.append("<item><title>").append(item[0]).append("</title><pubDate>").append(item[1])
					.append("</pubDate><description><![CDATA[").append(item[2]).append("]]></description></item>");
		}
		xml.append("</channel></rss>");
		URI uri = URI.create(address);
		Path file = folder.resolve(uri.getHost() + uri.getPath());
		Files.createDirectories(file.getParent());
		Files.write(file, xml.toString().getBytes(encoding));
	}
}
