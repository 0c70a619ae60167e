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
 * Shows the sports feed with the same parsing, saving and menu rules as the other feed screens.
 */
public class sk6Activity extends ListActivity implements
		ListView.OnItemClickListener {
	 Vector<String> titles;
	 /**
	  * Appended together with titles on each closed item, so an index is the same item in both.
	  */
	 Vector<String> descriptions;
	 String feedAddress=
	 "http://sankei.jp.msn.com/rss/news/sports.xml";//sport news 
	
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
        SharedPreferences share = getSharedPreferences("cache", 0);
		// Shares the "cache" file and "savedesc" key with the other feed screens, so saved
		// articles are common to all of them.
		savedNews = share.getString("savedesc", "");//저장된 기사를 불러온다.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //RSS Reader
    	titles = new Vector<String>();
    	descriptions = new Vector<String>();
        new Thread(() -> {
        try{
            XmlPullParserFactory factory =XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            
            //RSS 주소로부터 파싱객체를 가져온다.            
            feedUrl = new URL(feedAddress);
            // The feed is read on its own thread, so onCreate returns at once; the rows reach the list
            // on the UI thread once the whole feed has been read or has failed.
            xpp.setInput(feedUrl.openStream(), "UTF-8");
            
            int eventType = xpp.getEventType();
            
            while(eventType != XmlPullParser.END_DOCUMENT){
                if(eventType == XmlPullParser.START_TAG){
                    // currentTag holds the open tag until its closing tag clears it, so text between tags
                    // matches no field.
                    currentTag = xpp.getName();
                    if(currentTag.equals("item")) { currentTitle=""; currentDescription=""; }
                }else if(eventType == XmlPullParser.TEXT){
                    if(currentTag.equals("title"))
                    {
                    	currentTitle+=xpp.getText();//title내부의 텍스트를 반환한다.
                    }
                    if (currentTag.equals("pubDate"))
                    {
                    	// The pubDate is appended to the title with no separator, so both show in
                    	// one row.
                    	currentTitle+=xpp.getText();
                    }
                    if(currentTag.equals("description"))
                    {
                        currentDescription+=xpp.getText();
                    }
                }else if(eventType == XmlPullParser.END_TAG){
                    currentTag = "";
                    // Titles and descriptions are committed when an item closes, and cleared when it opens, so
                    // text before the first item, such as the channel title, stays out of it.
                    if(xpp.getName().equals("item"))
                    {
                        titles.add(currentTitle);
                        descriptions.add(currentDescription);
                        currentTitle = "";
                        currentDescription="";
                    }
                }
            eventType = xpp.next();//구문을 다음으로 넘긴다.
            }
        }catch(Exception e){
            e.printStackTrace();
        }
		//ArrayAdapter 뉴스 기사를 결합한다.Adapter는 GUI에 나타나는 데이터를 연결해주는 객체를 의미한다.
		//setListAdapter()는 Title,그리고 어레이 어탭터 객체를 사용하여 데이터를 출력한다.
		
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				R.layout.listviewstyle2, titles);
		//이 값을 발생시켜 listview에 내용을 집어넣는다.
		//listviewstyle2 xml 파일을 이용한다.
		
		runOnUiThread(() -> setListAdapter(aa));
		}).start(); 
		
		//애니메이션을 제어하기 위해 클래스 생성.
		//이를 set의 이름으로 생성된 객체에 추가한다. set.addAnimation
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
    animation.setDuration(300);
    set.addAnimation(animation);

    // Rows move from one own-height above into place while fading in over 300 ms.
    animation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,//상대위치:
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
    );
    animation.setDuration(300);
    set.addAnimation(animation);

    //Layout animation : 일련의 애니메이션을 줌.
    LayoutAnimationController controller =new LayoutAnimationController(set, 0.5f);
    
    //현재 객체의 레이아웃 애니메이션을 제어하는 클래스로 생성시킨 후 셋팅.
    ListView listView = getListView();
    listView.setLayoutAnimation(controller);
    listView.setTextFilterEnabled(true);
    listView.setOnItemClickListener(this);
	 
	showToast("Long Click:뉴스 저장 가능함.");
	listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener () {
		public boolean onItemLongClick (AdapterView<?> parent, View v, int position, long id) {
   
			 SimpleDateFormat sdf;

			 // Produces values such as "2024.03.05.14시07분" in 24-hour time.
			 sdf = new SimpleDateFormat("yyyy.MM.dd.HH시mm분", Locale.KOREA);

			 Date date = new Date();

			 savedTime = sdf.format(date);

// 기사가 저장된 것을 알려준다.
			 showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
			 savedNews += "Saved Time:"+savedTime+"\n"; 
 			 // The description is appended with a dashed separator; the saved string only grows
 			 // until the reset button clears it.
 			 savedNews += (descriptions.get(titles.indexOf(parent.getItemAtPosition(position)))) + "\n--------------------------\n";
 			

// listener 가 동작되었으면 true 를 리턴한다.
return true;
			 }
		 });	
	        
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		
		int base = Menu.FIRST;
		// Menu.FIRST equals 1, the id handled in onOptionsItemSelected.
		menu.add(0, base, 0, "저장된 기사보기");
		
		return true;
	}
    
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	      //함수: onItemClick
	      //기능: -이벤트가 발생할 때 자동적으로 실행됨:list의 항목이 클릭되었을 때
	      //     -리스너를 통해 이벤트 처리가 이루어질 때 리스너는 "발생자,View,위치,ID"4가지 정보를 전달함. 
	     
	      Intent intent = new Intent().setClass(this,newsdetail.class);
	     intent.putExtra("news", descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
	    startActivity(intent);
}
/* Menu 선택시 저장된 기사 보기*/  	
    public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = true;
		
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
				intent.setClass(sk6Activity.this, newsdetail1.class);
				intent.putExtra("news", savedNews);
				startActivity(intent);
				}
				});
				
				//초기화 버튼시 저장된 기사가 사라진다.
				ad.setNegativeButton("초기화", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						showToast("저장된 기사가 초기화 되었습니다.");
						 // Only the field is cleared; the stored preference is overwritten in onPause.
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
	
	SharedPreferences share = getSharedPreferences("cache", 0);
	// This fallback text becomes the start of the saved string if the key is absent, unlike the
	// empty default in onCreate.
	savedNews = share.getString("savedesc", "저장된 기사가 없습니다.");
	} 

	protected void onPause() {
	super.onPause();
	
	SharedPreferences share = getSharedPreferences("cache", 0);
	SharedPreferences.Editor editor = share.edit();
	// The preference is written whenever the screen pauses, so leaving it with Back keeps the
	// saved news.
	editor.putString("savedesc", savedNews);
	editor.commit();
	}

}
