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

// RSS  means Really Simple Syndication. It is a standard method of obtaining up-to-date news on a web site.

public class ep14Activity extends ListActivity implements AdapterView.OnItemClickListener{
	// Links between <title> tags and a vector variable 
	Vector<String> titles; // Create a vector to contain all the titles
	/**
	 * Kept index-aligned with titles: the nth description belongs to the nth title, and clicks
	 * look it up by the row's title.
	 */
	Vector<String> descriptions;
		
	/**
	 * Holds the name of the open tag; its closing tag clears it, so text between tags is routed
	 * to no field.
	 */
	String currentTag = "";
	String currentTitle = "";
	String currentDescription = "";
	/**
	 * Saved articles text, kept in the "cache" preferences under "savedesc" and appended to on
	 * long click.
	 */
	String savedArticles;
	String savedTime;
	private void showToast(String msg)
	{
	  Toast callToast= Toast.makeText(this, msg, Toast.LENGTH_LONG);
	  callToast.show();
	}

	String feedAddress="http://bbs.ce.cn/bbs/rss.php?fid=467&auth=0";
	
	URL feedUrl;
	
	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{ 
	  super.onCreate(savedInstanceState);
	  SharedPreferences pref=getSharedPreferences("cache",0);
	  savedArticles=pref.getString("savedesc","");
	  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	   titles = new Vector <String>(); 
	   descriptions = new Vector<String>();
	  
	   new Thread(() -> {
	   try{
	    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	   factory.setNamespaceAware(true); 
	   XmlPullParser parser = factory.newPullParser(); 
	   
	   feedUrl = (new URL(feedAddress));
	   
	   // The feed is read with the gb2312 charset, on its own thread; the rows reach the list on
	   // the UI thread once it has been read or has failed.
	   parser.setInput(feedUrl.openStream(), "gb2312");
	   int eventType = parser.getEventType();
	   while (eventType != XmlPullParser.END_DOCUMENT) 
	   { 
	    if(eventType == XmlPullParser.START_TAG) 
	    { 
	     currentTag = parser.getName();
	     if (currentTag.equals("item")) { currentTitle = ""; currentDescription = ""; }
	    } 
	    else if (eventType == XmlPullParser.TEXT)
	    { 
	    	// A title is gathered from the item's start, so the channel title before the items stays
	    	// out of the first item's title.
	    	if (currentTag.equals("title"))
	    	{
	    		currentTitle += parser.getText();	    		
	    	} 
	    	// the publication date is shown as part of the title
	    	if (currentTag.equals("pubDate"))
	    	{
	    		// With no separator, a title "A" and a pubDate "B" show as "AB".
	    		currentTitle += parser.getText();
	    	}
	    	if (currentTag.equals("description"))
	    	{
	    		currentDescription += parser.getText();		    		
	    	}
	    }
	    else if (eventType == XmlPullParser.END_TAG)
	    {
	     currentTag = "";
	     // Only a closing item commits an entry, so both lists always grow together and the
	     // buffers reset for the next item.
	     if (parser.getName().equals("item")) {
	     //Add the titles and description strings to the arrays:
	     titles.add(currentTitle);
	     descriptions.add(currentDescription);
	     currentTitle = "";
	     currentDescription = "";
	 
	     }
	    }
	   
	    eventType = parser.next();
	   }
	  } catch (Exception e) {e.printStackTrace();} 

	
	  // On any parse or network failure the catch above leaves whatever items were read so far,
	  // possibly none, and the list still shows.
	  runOnUiThread(() -> setListAdapter(new ArrayAdapter<String>(this,R.layout.listviewstyle2,titles)));
	  }).start();
	 
	  AnimationSet set = new AnimationSet(true);

	  // Each row fades in and slides down from one row height above over 300 ms; rows start half a
	  // duration, 150 ms, apart.
	  Animation animation = new AlphaAnimation(0.0f, 1.0f);
	  animation.setDuration(300);
	  set.addAnimation(animation);

	  animation = new TranslateAnimation(
	 Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
	 Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
	);
	  animation.setDuration(300);
	  set.addAnimation(animation);

	  LayoutAnimationController controller =
	 new LayoutAnimationController(set, 0.50f);
	  ListView lv= getListView();
	  lv.setLayoutAnimation(controller);
	   lv.setTextFilterEnabled(true); 
	   lv.setOnItemClickListener(this);
	   showToast("Long Click:뉴스 저장 가능함.");
	   lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
	       public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) 	       
	       { 	    	   
	       SimpleDateFormat tf=new SimpleDateFormat("yyyy.MM.dd.HH시mm분",Locale.KOREA);
	       Date date=new Date();
	       // Format gives text like "2020.01.02.13시05분".
	       savedTime=tf.format(date);	    
	           showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
	           savedArticles+="Saved Time:"+savedTime+"\n";
	           // A filtered list renumbers its rows, so the row's title gives its index in
	           // descriptions.
	           savedArticles+=descriptions.get(titles.indexOf(parent.getItemAtPosition(position)))+"\n--------------------------\n";
	           
	           return true; 
	       } 
	   });  
   }
	
	
	/* Creates the menu items */
public boolean onCreateOptionsMenu(Menu menu)
{
	super.onCreateOptionsMenu(menu);
	
	 menu.add(0, 1, 0, "저장된 기사보기");
	 return true;
}

public void onItemClick(AdapterView<?> parent,View view,int position,long id){ 
  
   Intent intent=new Intent();
	   intent.setClass(ep14Activity.this, newsdetatilcbcActivity.class);
	   intent.putExtra("news", descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
	   startActivity(intent); 
   
 
	
}
/**
 * Every item returns true; item 1 is the only one with its own handling.
 */
public boolean onOptionsItemSelected(MenuItem item)
{
	switch (item.getItemId())
	{
	case 1:	
	  AlertDialog.Builder adlg=new AlertDialog.Builder(this);
	  adlg.setTitle("저장된 기사보기");
 	 adlg.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n"+"\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
 	 adlg.setPositiveButton("확인",new android.content.DialogInterface.OnClickListener(){
 		    public void onClick(DialogInterface arg0,int arg1)
 		     {
 		    	 Intent intent=new Intent();
 		    	 intent.setClass(ep14Activity.this, newsdetail1.class);
 		    	 intent.putExtra("news", savedArticles);
 		    	 startActivity(intent); 
 		     } });
 	 adlg.setNegativeButton("초기화",new android.content.DialogInterface.OnClickListener(){
 		    public void onClick(DialogInterface arg0,int arg1)
 		     {
 		         showToast("저장된 기사가 초기화 되었습니다.");
 		         // Only clears memory; the stored value changes in onPause.
 		         savedArticles="";		    	
 		     }});
 	 
 	 AlertDialog ad=adlg.create();
 	 ad.show();

 	
	}
	
	return true;
}
protected void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	SharedPreferences pref=getSharedPreferences("cache",0);
	
	// The default differs from onCreate's empty string, so with no stored value new saves append
	// after this message.
	savedArticles=pref.getString("savedesc", "저장된 기사가 없습니다.");
}
@Override
protected void onPause() {
	super.onPause();
	SharedPreferences pref=getSharedPreferences("cache",0);
	SharedPreferences.Editor editor = pref.edit();
	// The article list persists whenever the screen pauses, so leaving it with Back keeps the
	// saves.
	editor.putString("savedesc", savedArticles);
	editor.commit();
}
}
