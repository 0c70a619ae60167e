/*
 * Shows the "news" extra, cleaned the same way as in newsdetail, without the translate, dictionary
 * or timer features.
 */
package my.company.Japaneseword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class newsdetail1 extends Activity{


	String newsText;
	String translateQuery = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nnewsdetail1);


		Intent intent = getIntent();

		newsText = intent.getExtras().getString("news");

		// Deletes every paragraph closing tag and every copy of the literal notice before display.
		newsText = newsText.replaceAll("</p>", "");
		newsText = newsText.replaceAll("FOR PERSONAL USE ONLY", "");


		TextView descr = (TextView) findViewById(R.id.textnewsdetail);
		descr.setText(newsText);
	}

}
