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

/**
 * Shows one RSS feed as a list of item titles with a pubDate appended; a tap opens the item's
 * description and a long tap appends it to a saved-news string shared through the "cache"
 * preferences.
 */
public class sk5Activity extends ListActivity implements
		ListView.OnItemClickListener {
	 /**
	  * Filled in step with descriptions, one entry per closed item, so an index is the same
	  * item in both vectors.
	  */
	 Vector<String> titles;
	 Vector<String> descriptions;
	String feedAddress =
		  "http://sankei.jp.msn.com/rss/news/world.xml";//world news 

	URL feedUrl;
	String currentTag="";
	String currentTitle="";
	String currentDescription="";
	String savedNews;
	String savedTime;
	      
	private void showToast(String msg) {    
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // Reads the same "cache" file and "savedesc" key that the other feed screens write, so
        // saved articles are shared across them.
        SharedPreferences share = getSharedPreferences("cache", 0);
		savedNews = share.getString("savedesc", "");//저장된 기사를 불러온다.
		
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      
        //RSS Reader
    	titles = new Vector<String>();
    	descriptions = new Vector<String>();
    	
    	//xml pullparsing에 대한 예외처리
        new Thread(() -> {
        try{
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            feedUrl = new URL(feedAddress);//주소 주입
            // The feed is read on its own thread, so onCreate returns at once; the rows reach the list
            // on the UI thread once the whole feed has been read or has failed.
            xpp.setInput(feedUrl.openStream(), "UTF-8");//RSS주소로부터 정보를 읽어온다.
            
            int eventType = xpp.getEventType();
            
            while(eventType != XmlPullParser.END_DOCUMENT){
                if(eventType == XmlPullParser.START_TAG){
                    // currentTag holds the open tag until its closing tag clears it, so text between tags
                    // matches no field.
                    currentTag = xpp.getName();//현재 태그를 반환한다.
                    if(currentTag.equals("item")) { currentTitle=""; currentDescription=""; }
                }else if(eventType == XmlPullParser.TEXT){
                    if(currentTag.equals("title"))//만약 현재 태그가 title과 일치할 때
                    {
                    	currentTitle+=xpp.getText();//title내부의 텍스트를 반환한다.
                    }
                    if (currentTag.equals("pubDate"))//현재 태그가 pubdate와 일치한다면
                    {
                    	// The pubDate text is glued straight onto the title with no separator, so
                    	// the list row shows both.
                    	currentTitle+=xpp.getText();
                    }
                    if(currentTag.equals("description"))//현재 태그가 description과 일치한다면
                    {
                        currentDescription+=xpp.getText();
                    }
                }else if(eventType == XmlPullParser.END_TAG){
                    currentTag = "";
                    // An item is recorded on its closing tag and starts empty when it opens, so channel text
                    // before it, such as the channel title, stays out of it.
                    if(xpp.getName().equals("item"))//현재 태그가 item과 일치한다면
                    {
                        titles.add(currentTitle);//titless Vector변수에 값을 저장한다.
                        descriptions.add(currentDescription);//descrptions 변수에 값을 저장한다.
                        currentTitle = "";
                        currentDescription="";
                    }
                }
            eventType = xpp.next();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
		
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				R.layout.listviewstyle2, titles);
		//이 값을 발생시켜 listview에 내용을 집어넣는다.
		//listviewstyle2 xml 파일을 이용한다.
		
		runOnUiThread(() -> setListAdapter(aa));
		}).start(); 
		//일련의 애니메이션을 준다.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		// Each row slides down from one row height above its final place while fading in.
		animation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
	    );
    animation.setDuration(300);
    set.addAnimation(animation);

    // A delay of 0.5 starts each row's animation half a duration (150 ms) after the previous
    // row's.
    LayoutAnimationController controller =
            new LayoutAnimationController(set, 0.5f);
    
    ListView listView = getListView();
    listView.setLayoutAnimation(controller);
	   
      // ListView주소를 변수에 저장한다.
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(this);

		 showToast("Long Click:뉴스 저장 가능함.");
		 lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener () {
			 public boolean onItemLongClick (AdapterView<?> parent, View v, int position, long id) {
			 // 롱클릭한 기사를 저장 시각과 함께 저장한다.
				 
				 SimpleDateFormat sdf;

				 // The pattern gives a value like "2024.03.05.14시07분", with a 24-hour hour.
				 sdf = new SimpleDateFormat("yyyy.MM.dd.HH시mm분", Locale.KOREA);

				 Date date = new Date();
	 
				 savedTime = sdf.format(date);
				 
	// 기사가 저장된 것을 알려준다.
				 showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
				 savedNews += "Saved Time:"+savedTime+"\n"; 
	 			 // Saved entries are appended in full with a dashed separator, so the string grows
	 			 // without limit until it is cleared.
	 			 savedNews += (descriptions.get(titles.indexOf(parent.getItemAtPosition(position)))) + "\n--------------------------\n";
				 
	 return true;
				 }
			 });	
	        
	}
	/*스마트폰의 메뉴키를 누를시 동작되는 메소드*/
    public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		
		int base = Menu.FIRST;
		// The item id is Menu.FIRST, which is 1 and matches the case in onOptionsItemSelected.
		menu.add(0, base, 0, "저장된 기사보기");
		
		return true;
	}
    
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	      // 메뉴 리스트 클릭시 해당 기사로 이동한다.
	      Intent intent = new Intent().setClass(sk5Activity.this,newsdetail.class);
	     
	      intent.putExtra("news", descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
	     
		 startActivity(intent);
}
    
/* Menu 선택 메소드*/ 
public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = true;
		//저장된 기사를 볼 수 있다. 
		switch (item.getItemId()) {
		
		case 1:
			{	AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle("저장된 기사보기");
				ad.setMessage(
				"1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다." );
				ad.setPositiveButton("확인", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) {
				//OK 버튼을 누를 시 저장된 뉴스를 다시 보여준다. 	
				Intent intent = new Intent();
				intent.setClass(sk5Activity.this, newsdetail1.class);
				intent.putExtra("news", savedNews);
				startActivity(intent);
				}
				});
				
				//초기화 버튼시 저장된 기사가 사라진다.
				ad.setNegativeButton("초기화", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						showToast("저장된 기사가 초기화 되었습니다.");
						 // Clearing changes only the field; the preference takes it in onPause.
						 savedNews = "";
					}
				});
			    
			  	AlertDialog dialog = ad.create();
				dialog.show();
			}
			result = true;
			break;
		}
		return result;
	}

	protected void onRestoreInstanceState (Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	
	// 저장된 기사를 SharedPreferences(share)에서 불러온다.
	SharedPreferences share = getSharedPreferences("cache", 0);
	// The fallback here differs from the empty default in onCreate, so later long taps append
	// after this text.
	savedNews = share.getString("savedesc", "저장된 기사가 없습니다.");
	} 
	
	protected void onPause() {
	super.onPause();
	
	SharedPreferences share = getSharedPreferences("cache", 0);
	SharedPreferences.Editor editor = share.edit();
	// Saved news is written whenever the screen pauses, so leaving it with Back keeps the
	// changes.
	editor.putString("savedesc", savedNews);
	editor.commit();
	}
	
}
