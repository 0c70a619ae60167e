/*
 * Loads one news feed on a background thread into a list screen and lets the user read or keep
 * articles. The worker thread puts each item's title and pubDate text into titles and its
 * description into descriptions, then hands titles to an ArrayAdapter on the UI thread. A tap
 * sends the matching description to a detail screen, and a long press appends a timestamp and that
 * description to savedDescription. savedDescription is read from the "cache" preferences in
 * onCreate and onRestoreInstanceState and written back in onPause; the options menu either shows
 * it or clears it.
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

public class ep5Activity extends ListActivity implements AdapterView.OnItemClickListener {

	/**
	 * Feed opened by the worker thread in onCreate; its bytes are always decoded as gb2312.
	 */
	String feedUrl = "http://finance.ce.cn/stock/index_6304.xml";
	/**
	 * Parser state shared across events: currentTag holds the name of the element last opened, and
	 * the two strings below collect text for the item being read.
	 */
	String currentTag = "";
	String currentTitle = "";
	String currentDescription = "";
	/**
	 * Every kept article, each stored as a time line, the description and a dashed separator; this
	 * is the value stored under "savedesc".
	 */
	String savedDescription;
	String savedTime;
	/**
	 * titles and descriptions are parallel lists: index i in both belongs to the same feed item,
	 * and titles is what the rows show.
	 */
	Vector<String> titles;
	Vector<String> descriptions;
	URL url;

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//기사 저장관련.
		SharedPreferences prefs = getSharedPreferences("cache", MODE_PRIVATE);
		// The empty default matters because a long press appends with +=, and appending to null
		// would start the text with the word null.
		savedDescription = prefs.getString("savedesc", "");

		//화면세로로 고정.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		titles = new Vector<String>();
		descriptions = new Vector<String>();
		// The network read runs off the main thread, and the rest of onCreate carries on
		// meanwhile, so the list is empty until the adapter is set.
		new Thread(() -> {
		try {
			XmlPullParserFactory factory;
			factory = XmlPullParserFactory.newInstance();
			// With namespaces on, getName returns the local name without its prefix, so the plain
			// tag comparisons below match.
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();

			url = new URL(feedUrl);
			// Passing a charset makes the parser decode the stream with it instead of detecting
			// the encoding.
			parser.setInput(url.openStream(), "gb2312");// 반드시gb2312이어야 한다.
			int eventType = parser.getEventType();

			String name;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					currentTag = parser.getName();
					// Opening an item clears both strings, which drops text gathered earlier from
					// channel-level title or description elements.
					if (currentTag.equals("item")) { currentTitle = ""; currentDescription = ""; }
				} else if (eventType == XmlPullParser.TEXT) {
					if (currentTag.equals("title"))
						currentTitle += parser.getText();
					// pubDate text goes into the same string as the title, so an item with title X
					// and pubDate Y shows the row text XY.
					if (currentTag.equals("pubDate"))
						currentTitle += parser.getText();
					if (currentTag.equals("description"))
						currentDescription += parser.getText();
				} else if (eventType == XmlPullParser.END_TAG) {
					name = parser.getName();
					// Clearing currentTag at the closing tag stops whitespace after it from
					// being appended to the field that just closed.
					currentTag = "";
					if (name.equals("item")) {
						// One entry is added to both vectors per closing item, so titles and
						// descriptions stay index-aligned.
						titles.add(currentTitle);
						descriptions.add(currentDescription);

						currentTitle = ""; // 리셋.
						currentDescription = "";
					}
				}
				eventType = parser.next();
			}// while문
		} catch (Exception e) {
			// On any failure the loop stops, and the adapter below is still set with the items
			// collected so far, possibly none.
			e.printStackTrace();
		}

		// The adapter is bound on the UI thread once the feed thread has parsed the feed.
		runOnUiThread(() -> setListAdapter(new ArrayAdapter<String>(this,R.layout.listviewstyle2,titles)));
		}).start();
		// 모든 뉴스Title을 어댑터에 붙여넣는다.
			
		//애니메이션 불러오기.
		AnimationSet set = new AnimationSet(true);
					
			//첫번째 애니메이션
			Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
			animation1.setDuration(300);
			set.addAnimation(animation1);
			
			//두번째 애니메이션
			animation1 = new TranslateAnimation(
				  Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,
				  0.0f,Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF,
				  0.0f);
			// Together with the fade, each row slides from one row height above down to its place
			// over 300 ms.
			animation1.setDuration(300);
			set.addAnimation(animation1);
			
			//애니메이션 뷰에 삽입.
			LayoutAnimationController controller =
				
	            new LayoutAnimationController(set, 0.5f);
			ListView listView = getListView();
			
			// The 0.5 delay is a fraction of the 300 ms duration, so each row starts 150 ms after
			// the one before; the third row begins at 300 ms.
			listView.setLayoutAnimation(controller);
			
			//위 설정 관련 추가.
			listView.setTextFilterEnabled(true);
			// Because the text filter can narrow the rows, both click handlers look an item up by
			// its row text rather than by its position.
			listView.setOnItemClickListener(this);
			
			showToast("Long Click:뉴스 저장 가능함.");
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
				
				public boolean onItemLongClick(AdapterView parent,View v , int position,
						long id) {
					SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyy.MM.dd.HH시mm분", Locale.KOREA);
					Date now = new Date();
					savedTime = sdfCurrent.format(now);
                     showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
                     savedDescription += "Saved Time:"+savedTime+"\n";
					// The row's title gives its index in descriptions, which was filled in the same order.
					savedDescription += descriptions.get(titles.indexOf(parent.getItemAtPosition(position)))+"\n--------------------------\n";
	                // Returning true consumes the long press, so the click handler does not fire
	                // as well.
	                return true;
				}
	        });
	
	}// 함수 oncreat

	
	// 메뉴 
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Item id 1 is the id that onOptionsItemSelected checks before opening the saved-articles
		// dialog.
		menu.add(0, 1, 0, "저장된 기사보기");
		return true;
	}

	// 리스트 내용 클릭시
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent i =new Intent().setClass(this, newsdetatilcbcActivity.class);
		// The tapped row's text is found in titles, and that index picks the matching description,
		// sent under the extra key news.
		i.putExtra("news", descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
		 startActivity(i);
	}
	
	// 메뉴아이템 클릭시.-------------------------------------------
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == 1) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			 alert.setTitle("저장된 기사보기");
			alert.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
			alert.setPositiveButton("확인",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(ep5Activity.this, newsdetail1.class);
							intent.putExtra("news", savedDescription);
							// savedDescription의 내용을 상세보기 액티비티에 붙여넣음.
							startActivity(intent);
						}
					});
			// 버튼 생성.
			alert.setNegativeButton("초기화", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					showToast("저장된 기사가 초기화 되었습니다.");
					// Clearing only empties the field; the stored preference changes in onPause.
					savedDescription = "";
				}
			});
			// 버튼 생성.

			AlertDialog alertDialog = alert.create();
			alertDialog.show();

		}
		// Returns true for every item, so any selection counts as handled.
		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences("cache", MODE_PRIVATE);
		// Runs only when the activity is rebuilt from saved state; the default message is used
		// only if nothing was ever stored.
		savedDescription = prefs.getString("savedesc", "저장된 기사가 없습니다.");

	}

	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences prefs = getSharedPreferences("cache", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("savedesc", savedDescription);
		// commit writes synchronously, so the text reflects every append and clear made before
		// this pause.
		editor.commit();
	}


	
}// 마지막 닫음.
