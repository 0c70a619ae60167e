package my.company.Japaneseword;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Tells the reader what to do when the translation page does not open or shows an error.
 */
public class err1Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Borrows the nnewsdetail1 layout; only its textnewsdetail view is filled, with the err1
		// string.
		setContentView(R.layout.nnewsdetail1);

		TextView descr = (TextView) findViewById(R.id.textnewsdetail);
		descr.setText(R.string.err1);
	}

}
