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

/**
 * List screen for one RSS feed; loads the items in onCreate and lets the user append item
 * descriptions to a text buffer shared with other screens through the "cache" preferences key
 * "savedesc".
 */
public class ch12Activity extends ListActivity implements
		OnItemClickListener {
	//RSS사용을 위한 변수들
	URL feedUrl;
	String feedAddress="http://www.chinanews.com/rss/health.xml";
	Vector titles;
	Vector descriptions;
	String currentTag="";
	String currentTitle="";
	String currentDescription="";
	
	String savedText;
	String savedTime;
	
	//Toast를 출력해주는 함수
	private void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_LONG).show();
	}

	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		//해당 변수 초기화
		SharedPreferences pref=getSharedPreferences("cache", 0);
		savedText=pref.getString("savedesc", "");
		
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//Rss 기사 가져오기
		titles = new Vector();
		descriptions = new Vector();
		new Thread(() -> {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			feedUrl = new URL(feedAddress);
			// The feed is read on its own thread, so onCreate returns at once; the rows reach the list
			// on the UI thread once the whole feed has been read or has failed.
			parser.setInput(feedUrl.openStream(), "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					// currentTag keeps the open tag name until its closing tag clears it; text events are
					// routed by it, so whitespace text after a closing tag joins no field.
					currentTag = parser.getName();
					if (currentTag.equals("item")) { currentTitle=""; currentDescription=""; }
				} else if (eventType == XmlPullParser.TEXT) {
					if (currentTag.equals("title")) {
						currentTitle = currentTitle + parser.getText();
					}

					if (currentTag.equals("pubDate")) {
						// pubDate text is appended to the title, so each list row shows title and
						// date run together with no separator.
						currentTitle = currentTitle + parser.getText();
					}

					if (currentTag.equals("description")) {
						currentDescription = currentDescription+ parser.getText();
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					// An item is emitted on its closing tag; its title and description start empty when it
					// opens, so the channel header's text stays out of the first item's row.
					currentTag = "";
					if (parser.getName().equals("item")) {
						titles.addElement(currentTitle);
						// titles and descriptions are appended together, so index i of both
						// vectors belongs to the same item.
						descriptions.addElement(currentDescription);
						currentTitle = "";
						currentDescription = "";
					}

				}
				eventType = parser.next();
			}
		} catch (Exception ex) {
			// Any parse or network failure ends parsing silently; items added before the failure
			// stay, and an unreachable feed leaves an empty list.
			ex.printStackTrace();
		}

		//array형태로 리스트화
		runOnUiThread(() -> setListAdapter(new ArrayAdapter(this,
				R.layout.listviewstyle2, titles)));
		}).start();
		
		// 리스트의 애니메이션 주기
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);// 동작 추가

		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		animation.setDuration(300);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		ListView listView = getListView();
		listView.setLayoutAnimation(controller);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		
		//리스트 롱클릭시 기사 저장
		showToast("Long Click:뉴스 저장 가능함.");	
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				//리스트 롱클릭시 저장된시간 기록
				SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy.MM.dd.HH시mm분", Locale.KOREA );
				Date currentTime = new Date ( );
				// Example: 14:05 on the 3rd of March 2024 formats as "2024.03.03.14시05분".
				savedTime = formatter.format ( currentTime );						
				showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
				
				//저장된시간과 기사를 저장된 기사에 덧붙임.
				savedText=savedText+"Saved Time:"+savedTime+"\n";
				// A filtered list renumbers its rows, so the row's title gives its index in
				// descriptions.
				savedText=savedText+(String)descriptions.get(titles.indexOf(arg0.getItemAtPosition(position)))+"\n--------------------------\n";									
				// Returning true consumes the long click so a normal item click does not also
				// fire.
				return true;
			}
			
		});
		
	}
	
	//메뉴키생성
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0, "저장된 기사보기");
		return true;
	}
	
	//리스트항목선택시 기사내용출력
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent=new Intent().setClass(this,newsdetatilcbcActivity.class);			
		intent.putExtra("news", (String)descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
		startActivity(intent);					
		
	}
	
	//메뉴선택시 다이얼로그 출력(저장된 기사를 보여줌)
	public boolean onOptionsItemSelected(MenuItem mi) {
		
		// Item id 1 is the only menu entry added in onCreateOptionsMenu.
		if (mi.getItemId() == 1) {

			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("저장된 기사보기");
			ad.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
			ad.setPositiveButton("확인",new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(ch12Activity.this,newsdetail1.class);									
									intent.putExtra("news", savedText);
									startActivity(intent);
								}
							});
					ad.setNegativeButton("초기화",new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,int which) {
									showToast("저장된 기사가 초기화 되었습니다.");
									// Clears the buffer in memory only; preferences take it in onPause.
									savedText="";
								}
							});

					ad.create().show(); // 알림창 객체 생성
		}
			return true;
		}


	
	//변수의 값 복귀
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		SharedPreferences pref=getSharedPreferences("cache", 0);
		// Unlike onCreate, the fallback here is a notice text, so a missing key shows that message
		// instead of an empty buffer.
		savedText=pref.getString("savedesc", "저장된 기사가 없습니다.");			
	
	}
	
	//변수의값 임시저장
	protected void onPause() {
		super.onPause();
		
		SharedPreferences pref=getSharedPreferences("cache", 0);
		SharedPreferences.Editor editor=pref.edit();
		editor.putString("savedesc", savedText);
		// commit writes synchronously, so the buffer is on disk before the activity can be killed.
		editor.commit();
				
	}
}
