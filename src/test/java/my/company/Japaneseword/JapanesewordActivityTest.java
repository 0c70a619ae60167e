/*
 * Taps every launcher row and checks that it starts the activity named at the same index of
 * SCREENS, and that its label begins with the source name listed for the class name's prefix.
 */
package my.company.Japaneseword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JapanesewordActivityTest {

	/** The source each screen's feed address names, by the class name's prefix. */
	private static final Map<String, String> SOURCES = Map.of(
			"sk", "산케이", "nhk", "NHK", "ch", "중국신문망", "ep", "중국경제망", "dic", "다음");

	/**
	 * Kept in launcher order, and its length must equal the row count.
	 */
	private static final String[] SCREENS = ("sk1 sk2 sk3 sk4 sk5 sk6 sk7 sk8 sk10 sk11 sk12 sk13 nhk1 nhk8"
			+ " ch9 ch10 ch11 ch12 ch13 ch14 ep1 ep5 ep6 ep7 ep10 ep14 ep15 dic1 dic2 dic3").split(" ");

	@Test
	public void everyRowStartsTheScreenItNames() {
		JapanesewordActivity launcher = Robolectric.buildActivity(JapanesewordActivity.class).setup().get();
		ListView list = launcher.getListView();
		assertEquals(SCREENS.length, list.getCount());
		for (int row = 0; row < list.getCount(); row++) {
			list.performItemClick(null, row, row);
			Intent next = shadowOf(launcher).getNextStartedActivity();
			// The short class name is relative to the package and begins with a dot, which
			// substring(1) drops, so row 0 must give sk1Activity.
			assertEquals(SCREENS[row] + "Activity", next.getComponent().getShortClassName().substring(1));
			String label = (String) list.getItemAtPosition(row);
			// Removing the digits turns, for example, nhk8 into nhk for the SOURCES lookup; the
			// label serves as the failure message.
			assertTrue(label, label.startsWith(SOURCES.get(SCREENS[row].replaceAll("[0-9]", ""))));
		}
	}
}
