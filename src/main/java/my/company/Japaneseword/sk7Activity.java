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
 * Shows the entertainment feed with the same parsing, saving and menu rules as the other feed
 * screens.
 */
public class sk7Activity extends ListActivity implements
		ListView.OnItemClickListener {
	 Vector<String> titles;
	 /**
	  * Kept in step with titles so an index selects the matching description.
	  */
	 Vector<String> descriptions;
	 String feedAddress=
	 "http://sankei.jp.msn.com/rss/news/entertainments.xml";
	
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
		// Uses the "cache" file and "savedesc" key common to all feed screens.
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

            //RSS주소로부터 파싱객체를 가져온다.
            feedUrl = new URL(feedAddress);
            // The feed is read on its own thread, so onCreate returns at once; the rows reach the list
            // on the UI thread once the whole feed has been read or has failed.
            xpp.setInput(feedUrl.openStream(), "UTF-8");//참조 url의 문서 내용을 읽는다.
            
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
                    	currentTitle+=xpp.getText();
                        
                    }
                    if (currentTag.equals("pubDate"))
                    {
                    	// The pubDate text joins the title directly with no separator.
                    	currentTitle+=xpp.getText();
                    }
                    if(currentTag.equals("description"))
                    {
                        currentDescription+=xpp.getText();
                    }
                }else if(eventType == XmlPullParser.END_TAG){
                    currentTag = "";
                    // Entries are added when an item closes and start empty when it opens, so channel-level
                    // title text before the first item stays out of it.
                    if(xpp.getName().equals("item"))
                    {
                        titles.add(currentTitle);
                        descriptions.add(currentDescription);
                        currentTitle = "";
                        currentDescription="";
                    }
                }
            eventType = xpp.next();
            }
        }catch(Exception e){
            // Errors are swallowed, leaving whatever items were completed before the failure.
            e.printStackTrace();
        }
		
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				R.layout.listviewstyle2, titles);
		//이 값을 발생시켜 listview에 내용을 집어넣는다.
		//listviewstyle2 xml 파일을 이용한다.
		
		runOnUiThread(() -> setListAdapter(aa));
		}).start(); 
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
    animation.setDuration(300);
    set.addAnimation(animation);

    animation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
    );
    animation.setDuration(300);
    set.addAnimation(animation);

    // A 0.5 delay starts each row 150 ms after the one before.
    LayoutAnimationController controller =
            new LayoutAnimationController(set, 0.5f);
    ListView listView = getListView();
    listView.setLayoutAnimation(controller);
    listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(this);

		 showToast("Long Click:뉴스 저장 가능함.");
		 listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener () {
			 public boolean onItemLongClick (AdapterView<?> parent, View v, int position, long id) {
			 // 롱클릭한 기사를 저장 시각과 함께 저장한다.
				 
				 SimpleDateFormat sdf;

				 // Gives strings like "2024.03.05.14시07분" in 24-hour time.
				 sdf = new SimpleDateFormat("yyyy.MM.dd.HH시mm분", Locale.KOREA);

				 Date date = new Date();

				 savedTime = sdf.format(date);
				 
// 기사가 저장된 것을 알려준다.
				 showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
				 
				 savedNews += "Saved Time:"+savedTime+"\n"; 
	 			 // Each save appends the whole description plus a separator, growing the string
	 			 // until it is reset.
	 			 savedNews += (descriptions.get(titles.indexOf(parent.getItemAtPosition(position)))) + "\n--------------------------\n";
				 
	 return true;
				 }
			 });	
	        
	}
	
	/*메뉴키를 누를시 동작되는 메소드*/
    public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		
		int base = Menu.FIRST;
		// Menu.FIRST is 1, matching the case handled on selection.
		menu.add(0, base, 0, "저장된 기사보기");
		
		return true;
	}
    
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	     
	      Intent intent = new Intent().setClass(this,newsdetail.class);
	     
	      intent.putExtra("news", descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
	     
		startActivity(intent);

}
/* Menu 선택 메소드*/  
    public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = true;
		//AlertDialog 생성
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
				intent.setClass(sk7Activity.this, newsdetail1.class);
				intent.putExtra("news", savedNews);
				startActivity(intent);
				}
				});
				
				//초기화 버튼시 저장된 기사가 사라진다.
				ad.setNegativeButton("초기화", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						showToast("저장된 기사가 초기화 되었습니다.");
						 // Resets only the field; the preference takes it in onPause.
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


	// 저장된 뉴스기사를 SharedPreferences에서 불러온다.
	protected void onRestoreInstanceState (Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	
	SharedPreferences share = getSharedPreferences("cache", 0);
	// If the key is missing this message becomes the start of the saved string, unlike the empty
	// default in onCreate.
	savedNews = share.getString("savedesc", "저장된 기사가 없습니다.");
	} 
	
	
	//저장된 뉴스 기사를 SharedPreferences에 저장한다. 
	protected void onPause() {
	super.onPause();
	
	SharedPreferences share = getSharedPreferences("cache", 0);
	SharedPreferences.Editor editor = share.edit();
	// Persisting happens whenever the screen pauses, so leaving it with Back keeps recent saves
	// or a reset.
	editor.putString("savedesc", savedNews);
	editor.commit();
	}
	
	
}
