/*
 * Downloads an RSS feed on a background thread, lists each item's title text, and keeps a text log
 * of the articles the user chose to save. The parser fills two parallel vectors, titles and
 * descriptions. The click and long-click handlers join them through a title's position in titles.
 * Saved articles build up in savedDescription, which onCreate reads from the "cache" preferences,
 * the options menu shows, and onPause writes back.
 */
package my.company.Japaneseword;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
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

public class sk8Activity extends ListActivity implements OnItemClickListener
{
	/**
	 * Filled only by the parse thread, and the adapter is attached only after parsing ends, so
	 * list clicks always read the finished vectors.
	 */
	Vector<String> titles;
	Vector<String> descriptions;
	String feedAddress = "http://sankei.jp.msn.com/rss/news/life.xml";
	URL feedUrl;
	/**
	 * Holds the element whose text is being gathered; it is reset on every end tag, so whitespace
	 * between elements is not added to a field.
	 */
	String currentTag = "";
	String currentTitle = "";
	String currentDescription = "";
	String savedTime;
	/**
	 * Accumulated saved-article log; each entry is a time line, the description, and a dashed
	 * separator.
	 */
	String savedDescription;
	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// A missing key yields an empty log, so a first run starts with nothing saved.
		SharedPreferences sp = getSharedPreferences("cache", Context.MODE_PRIVATE);
		savedDescription = sp.getString("savedesc", "");
		
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		titles = new Vector<String>();
		descriptions = new Vector<String>();

		// The network read runs off the main thread, and the adapter is then posted back to the UI
		// thread.
		new Thread(() -> {
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			XmlPullParser xpp = parserFactory.newPullParser();
			
			feedUrl = new URL(feedAddress);
			xpp.setInput(feedUrl.openStream(), "UTF-8");
			int eventType = xpp.getEventType();
			
			while(eventType != XmlPullParser.END_DOCUMENT)
			{
				if(eventType==XmlPullParser.START_TAG)
				{
					currentTag = xpp.getName();
					// Starting an item discards title or description text gathered from
					// channel-level elements before the first item.
					if(currentTag.equals("item")) { currentTitle = ""; currentDescription = ""; }
				}
				
				else if(eventType == XmlPullParser.TEXT)
				{
					// the publication date is appended to the item's title text
					if(currentTag.equals("title"))
						currentTitle+=xpp.getText();
					if(currentTag.equals("pubDate"))
						currentTitle+=xpp.getText();
					else if(currentTag.equals("description"))
						currentDescription+=xpp.getText();
				}
				
				else if(eventType == XmlPullParser.END_TAG)
				{
					currentTag = "";
					
					// Titles and descriptions are added together, so a row's title gives its index in
					// descriptions for clicks and long clicks.
					if(xpp.getName().equals("item"))
					{
						titles.add(currentTitle);
						descriptions.add(currentDescription);
						currentTitle="";
						currentDescription="";
					}
				}
				eventType = xpp.next();
			}
		} catch(Exception ex) {
			// Any failure ends parsing early; the adapter below is still set and shows whatever
			// items were finished before the error.
			ex.printStackTrace();
		}
		
		
			runOnUiThread(() -> setListAdapter(new ArrayAdapter<String>(this, R.layout.listviewstyle2, titles)));
			}).start();
			
			AnimationSet set = new AnimationSet(true);
			Animation animation = new AlphaAnimation(0.0f,1.0f);
			animation.setDuration(300);
			set.addAnimation(animation);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(300);
			set.addAnimation(animation);
			// A delay of 0.5 staggers the rows by half of the 300 ms animation, so each row starts
			// fading in and sliding down from one row-height above 150 ms after the previous one.
			LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);

			ListView listView = getListView();
			listView.setLayoutAnimation(controller);

			listView.setTextFilterEnabled(true);
			
			listView.setOnItemClickListener(this);
			
		
		showToast("Long Click:뉴스 저장 가능함.");
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> arg0, View view, int index,
				long arg3) {
			SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy.MM.dd.HH시mm분", Locale.KOREA );
			Date currentTime = new Date();
			// Formats with the Korean locale; for example, 14:05 gives a time part of 14시05분 after
			// the date.
			savedTime = formatter.format(currentTime);
			showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
			savedDescription += "Saved Time:" + savedTime + "\n";
			// indexOf returns the first equal title, so rows with identical text both resolve to
			// the first one's description.
			savedDescription += descriptions.get(titles.indexOf(arg0.getItemAtPosition(index))) + "\n--------------------------\n";
			return true;
			}
		});
		
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item id 1 is the id that onOptionsItemSelected handles.
		menu.add(0, 1, Menu.NONE, "저장된 기사보기");
		
		return true;
	}
	
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) 
	{
		Intent i = new Intent().setClass(sk8Activity.this, newsdetail.class);
		// Passes the single description to the detail screen under the key "news".
		i.putExtra("news", descriptions.get(titles.indexOf(arg0.getItemAtPosition(pos))));
		startActivity(i);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch(item.getItemId()){
		case 1:
			
			AlertDialog.Builder ab=new AlertDialog.Builder(this);
			
			ab.setTitle("저장된 기사보기");
			ab.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
			
			ab.setPositiveButton("확인", new DialogInterface.OnClickListener() {
		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setClass(sk8Activity.this, newsdetail1.class);
				// Sends the whole accumulated log under the same "news" key that single articles
				// use.
				intent.putExtra("news", savedDescription);
				startActivity(intent);
				}
			});
			
			ab.setNegativeButton("초기화", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showToast("저장된 기사가 초기화 되었습니다.");
				// This clears only the in-memory text; the stored copy is overwritten in onPause.
				savedDescription = "";// 저장 공간 비우기
				}
			});
			
			ab.create().show();
			
			break;
		}
		
		// Returns true for any item, so every selection is reported as handled.
		return true;
	}
	
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences sp = getSharedPreferences("cache", Context.MODE_PRIVATE);
		// Here a missing key yields a fallback message rather than the empty string used in
		// onCreate, so the saved-article screen shows that text when nothing was stored.
		savedDescription = sp.getString("savedesc", "저장된 기사가 없습니다.");
		}
	
	protected void onPause() {
		super.onPause();
		SharedPreferences.Editor editor = getSharedPreferences("cache", Context.MODE_PRIVATE).edit();
		// "cache"라는 이름으로 SharedPreferences에 데이터를 저장함.
		editor.putString("savedesc", savedDescription);// 텍스트값 저장
		// commit writes the value to storage before returning, rather than scheduling the write
		// for later.
		editor.commit();
		}
}
