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
 * Lists the items of one RSS feed; a tap opens an item's description, and a long press appends
 * that description to a text kept under the "savedesc" key of the "cache" preferences.
 */
public class sk4Activity extends ListActivity implements OnItemClickListener{
	
	/**
	 * Only this address differs between this class and the two other feed lists.
	 */
	String feedUrlText = "http://sankei.jp.msn.com/rss/news/economy.xml";
	Vector<String> titles;
	Vector<String> descriptions;
	URL feedUrl;
	/**
	 * Parse state kept between pull events; an item starts clean because its START_TAG, and
	 * the END_TAG of the one before, reset the title and description.
	 */
	String currentTag ="";
	String currentTitle ="";
	String currentDescription ="";
	
	private void showToast(String msg) {
    	Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

	public void onCreate(Bundle icicle) { 
		super.onCreate(icicle);
		SharedPreferences restore = getSharedPreferences("cache", 0);
		// The key and file are shared with the other feed lists, so articles saved from any of
		// them build up in one text.
		savedText = restore.getString("savedesc", "");
		
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 세로고징 시키기 

		 titles = new Vector<String>();
		 descriptions = new Vector<String>();
		 new Thread(() -> {
		 try { // rss fullurl 받아오기 
			 XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			 parserFactory.setNamespaceAware(true);
			 XmlPullParser parser = parserFactory.newPullParser();  
			 
			 feedUrl = new URL(feedUrlText);
			 parser.setInput(feedUrl.openStream(), "UTF-8"); 
 	
	// The feed is read on its own thread, so onCreate returns at once; the rows reach the list
	// on the UI thread once the whole feed has been read or has failed.
	int event = parser.getEventType();	 	
		while (event !=XmlPullParser.END_DOCUMENT){
			switch(event) {
			case XmlPullParser.START_TAG:
			    currentTag = parser.getName();
			    if (currentTag.equals("item")) { currentTitle =""; currentDescription =""; }
			    break;
			 case XmlPullParser.TEXT:
				 if (currentTag.equals("title")) { 
					 currentTitle += parser.getText();
					 } 
				 // pubDate text is appended straight onto the title, so each list row is the title
				 // followed by the date with no separator.
				 if (currentTag.equals("pubDate")) { 
					 currentTitle += parser.getText();
					 }
			       else if (currentTag.equals("description")) { 
					 currentDescription += parser.getText();
						 } break;
				     case XmlPullParser.END_TAG :
				       	// A closing tag clears currentTag, so text after it matches no field.
				       	currentTag = "";
				       		if (parser.getName().equals("item")) {
				       			// titles and descriptions are added together here, so index i in one always
				       			// matches index i in the other.
				       			titles.add(currentTitle);
				       			descriptions.add (currentDescription);
				       			currentTitle ="";
				               currentDescription ="";
				               
			             }
				    	break;
			}
			event = parser.next();
		}	

		 } //try {  main xml file  parsing  
		 catch (Exception e) {  
		    // If the download or parse fails, the items added so far stay and the list shows only
		    // them, possibly none.
		    e.printStackTrace(); 
		 } 
	
	  ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listviewstyle2, titles);
	  runOnUiThread(() -> setListAdapter(adapter));
	  }).start();

	    AnimationSet set = new AnimationSet(true);
	   
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);  //Fade in
        set.addAnimation(animation);
       
	   animation = new TranslateAnimation(
	   Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
	   Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
	   );//Slide in Delay..
	  animation.setDuration(300);
	  set.addAnimation(animation);
	   
	      // Each row starts its 300 ms fade and slide-in half a row duration after the row before,
	      // so rows cascade in.
	      LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
	                     ListView listView = getListView();
	                     listView.setLayoutAnimation(controller);
   
	 
	 ListView lv = getListView();
	 lv.setTextFilterEnabled(true);  //option in list...
	 lv.setOnItemClickListener(this);
	 
	 showToast("Long Click:뉴스 저장 가능함.");
	 lv.setOnItemLongClickListener(new OnItemLongClickListener() 
	 {
		@Override
	 public boolean onItemLongClick(AdapterView<?> v, View target, int index, long id) 
	 {
		     
		final SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd.HH시mm분", Locale.KOREA);
	    Date time1 = new Date();
	    // Example: 2:05 pm gives a timestamp like "yyyy.MM.dd.14시05분".
	    savedTime = format1.format(time1);
	    
		showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
		savedText +="Saved Time:"+savedTime+"\n"; //saved time order
		// A filtered list renumbers its rows, so the row's title gives its index in
		// descriptions.
		savedText += descriptions.get(titles.indexOf(v.getItemAtPosition(index)))+"\n--------------------------\n";
		  
		return true;
		}
	});
}

	 protected void onPause() {
		 super.onPause();
		 SharedPreferences sharedPreferences = getSharedPreferences("cache",0);
		 SharedPreferences.Editor editor = sharedPreferences.edit();
		  // This runs whenever the screen pauses, leaving it with Back included, not on every
		  // long press.
		  editor.putString("savedesc", savedText);
		  editor.commit();
	 }
	 protected void onRestoreInstanceState (Bundle outState) {
	 	super.onRestoreInstanceState(outState);
		  SharedPreferences restore1 = getSharedPreferences("cache", 0);
		  // This default applies only when the key is absent; onCreate uses "" instead, so
		  // whichever ran last sets the starting text.
		  savedText =restore1.getString("savedesc", "저장된 기사가 없습니다.");
		 
	 }

	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	   Intent intent = new Intent().setClass(this, newsdetail.class);  //short clicked 
	  // The tapped row's description is sent to the detail screen under the "news" extra.
	  intent.putExtra("news", descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
	  startActivity(intent);
	 } 

	  private static final int SAVEDNEWS =  Menu.FIRST;
	  String savedText;
	  String savedTime;
	  public boolean onCreateOptionsMenu(Menu menu){
		  super.onCreateOptionsMenu(menu);
		  menu.add(0, SAVEDNEWS, 0,"저장된 기사보기");
		  return true;
}
	 
	  public boolean onOptionsItemSelected(MenuItem item) {
  	 if (item.getItemId() == SAVEDNEWS )	{   
  	AlertDialog.Builder alertDlgBuilder2 = new AlertDialog.Builder(sk4Activity.this);
	alertDlgBuilder2.setTitle("저장된 기사보기");
    alertDlgBuilder2.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
	alertDlgBuilder2.setPositiveButton("확인", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichPart) {
		
		  Intent intent1 = new Intent();
		  intent1.setClass(sk4Activity.this,newsdetail1.class);
		  intent1.putExtra("news", savedText);
		  startActivity(intent1);
		} //onClick
		});
    alertDlgBuilder2.setNegativeButton("초기화", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichPart) {
	
	    showToast("저장된 기사가 초기화 되었습니다.");
	    // Only the in-memory text is cleared; the stored copy changes when the screen next
	    // pauses.
	    savedText ="";
		} //onClick
		});
	AlertDialog alert = alertDlgBuilder2.create(); alert.show();
	}	
  	 return true;	
      } 

}
