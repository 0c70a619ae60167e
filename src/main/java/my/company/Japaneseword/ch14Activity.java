/*
 * Lists the headings of one RSS feed with an entrance animation, opens an item's text on tap and
 * keeps chosen items on long press. A background thread pull-parses the feed into the parallel
 * vectors titles and descriptions, then installs an adapter over titles from the UI thread. Long
 * presses grow savedText, which the options menu displays through a dialog or empties. savedText
 * is loaded from the "cache" preferences key "savedesc" at creation and stored back on each pause,
 * the same key ch12Activity and ch13Activity use, so their saved items share one buffer.
 */
package my.company.Japaneseword;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ch14Activity extends ListActivity implements
OnItemClickListener {
	URL feedUrl;
	String feedAddress="http://www.chinanews.com/rss/estate.xml";
	Vector titles;
	Vector descriptions;
	String currentTag="";
	String currentTitle="";
	String currentDescription="";
	
	/**
	 * Each saved item adds a time line, the description and a dashed separator; savedTime is
	 * overwritten on every long press.
	 */
	String savedText;
	String savedTime;
	
	private void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_LONG).show();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences pref=getSharedPreferences("cache", 0);
		savedText=pref.getString("savedesc", "");
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		titles = new Vector();
		descriptions = new Vector();
		new Thread(() -> {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			// Failures while opening or parsing are caught below and only printed; whatever items
			// were completed before the failure remain listed.
			feedUrl = new URL(feedAddress);
			// The feed is read on its own thread, so onCreate returns at once; the rows reach the list
			// on the UI thread once the whole feed has been read or has failed.
			parser.setInput(feedUrl.openStream(), "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					currentTag = parser.getName();
					if (currentTag.equals("item")) { currentTitle=""; currentDescription=""; }
				} else if (eventType == XmlPullParser.TEXT) {
					if (currentTag.equals("title")) {
						currentTitle = currentTitle + parser.getText();
					}

					// The publication date is glued onto the title text, so a title "Foo" with
					// date "Mon" becomes the row "FooMon", which is the exact string later matched
					// by indexOf.
					if (currentTag.equals("pubDate")) {
						currentTitle = currentTitle + parser.getText();
					}

					if (currentTag.equals("description")) {
						currentDescription = currentDescription
								+ parser.getText();
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					currentTag = "";
					// Fields start empty when an item opens, so channel header text stays out of the first
					// item.
					if (parser.getName().equals("item")) {
						titles.addElement(currentTitle);
						// Both vectors grow together so one index addresses title and
						// description.
						descriptions.addElement(currentDescription);
						currentTitle = "";
						currentDescription = "";
					}

				}
				eventType = parser.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The list is bound only after the loop ends or fails, so the screen stays empty until
		// then; rows are the title strings held in the titles vector.
		runOnUiThread(() -> setListAdapter(new ArrayAdapter(this,
				R.layout.listviewstyle2, titles)));
		}).start();

		// Each row starts transparent and one row height higher, reaching full opacity and its
		// place after 300 ms.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		animation.setDuration(300);
		set.addAnimation(animation);

		// With delay 0.5, a row starts 150 ms after the one above it, so the fourth row (index 3)
		// begins at 450 ms.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		
		ListView listView = getListView();
		listView.setLayoutAnimation(controller);
		// Filtering by typed text changes which row sits at each position, so positions cannot
		// index the vectors directly.
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		
		showToast("Long Click:뉴스 저장 가능함.");	
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy.MM.dd.HH시mm분", Locale.KOREA );
				Date currentTime = new Date ( );
				savedTime = formatter.format ( currentTime );						
				showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
			
				savedText=savedText+"Saved Time:"+savedTime+"\n";
				// A filtered list renumbers its rows, so the row's title gives its index in
				// descriptions.
				savedText=savedText+(String)descriptions.get(titles.indexOf(arg0.getItemAtPosition(position)))+"\n--------------------------\n";									
				// True marks the long press as handled so no click follows it.
				return true;
			}
			
		});
		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0, "저장된 기사보기");
		return true;
	}
	

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent=new Intent().setClass(this,newsdetatilcbcActivity.class);			
		// A row whose title occurs twice resolves to the first occurrence's description.
		intent.putExtra("news", (String)descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
		startActivity(intent);					
		

	}
	
	/**
	 * Returns true for any item; only id 1, the item added in onCreateOptionsMenu, opens the
	 * dialog.
	 */
	public boolean onOptionsItemSelected(MenuItem mi) {

		if (mi.getItemId() == 1) {

			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("저장된 기사보기");
			ad.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
			ad.setPositiveButton("확인",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							Intent intent = new Intent();
							intent.setClass(ch14Activity.this,newsdetail1.class);									
							intent.putExtra("news", savedText);
							startActivity(intent);
						}
					});

			ad.setNegativeButton("초기화",
					new DialogInterface.OnClickListener() {						
						public void onClick(DialogInterface dialog,
								int which) {
							showToast("저장된 기사가 초기화 되었습니다.");
							// Clearing is persisted when the screen next pauses.
							savedText="";
						}						
					});

			ad.create().show(); // 알림창 객체 생성
		}

		return true;
	}
	
	/**
	 * Uses the preference instead of the bundle, and when none is stored it puts a notice text in
	 * the buffer rather than the empty default that onCreate uses.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		SharedPreferences pref=getSharedPreferences("cache", 0);
		savedText=pref.getString("savedesc", "저장된 기사가 없습니다.");			
	
	}
	
	
	protected void onPause() {
		super.onPause();
		
		SharedPreferences pref=getSharedPreferences("cache", 0);
		SharedPreferences.Editor editor=pref.edit();
		editor.putString("savedesc", savedText);
		// commit finishes the write before onPause returns, so a later onCreate reads the latest
		// buffer.
		editor.commit();
				
	}
}
