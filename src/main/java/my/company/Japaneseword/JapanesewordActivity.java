/*
 * Shows a launcher list whose labels come from the mainlist string array and starts the screen at
 * the same index of SCREENS when a row is tapped. The labels and SCREENS must keep the same order
 * and length, because the tapped position indexes SCREENS directly.
 */
package my.company.Japaneseword;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: lists every feed screen and dictionary screen and opens the one tapped.
 */
public class JapanesewordActivity extends ListActivity {

	/** In the order of the R.array.mainlist labels. */
	private static final Class<?>[] SCREENS = {
		sk1Activity.class, sk2Activity.class, sk3Activity.class, sk4Activity.class,
		sk5Activity.class, sk6Activity.class, sk7Activity.class, sk8Activity.class,
		sk10Activity.class, sk11Activity.class, sk12Activity.class, sk13Activity.class,
		nhk1Activity.class, nhk8Activity.class,
		ch9Activity.class, ch10Activity.class, ch11Activity.class, ch12Activity.class,
		ch13Activity.class, ch14Activity.class,
		ep1Activity.class, ep5Activity.class, ep6Activity.class, ep7Activity.class,
		ep10Activity.class, ep14Activity.class, ep15Activity.class,
		dic1Activity.class, dic2Activity.class, dic3Activity.class,
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each row is one string of R.array.mainlist drawn with the listviewstyle2 layout, so the
		// row count is the array's length.
		setListAdapter(ArrayAdapter.createFromResource(this, R.array.mainlist, R.layout.listviewstyle2));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// position is the row's index, so row 0 opens sk1Activity and row 27 opens dic1Activity.
		startActivity(new Intent(this, SCREENS[position]));
	}
}
