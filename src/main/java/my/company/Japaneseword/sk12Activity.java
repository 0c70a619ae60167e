/*
 * Shows one RSS feed as a list of rows. onCreate starts a thread that reads the feed with an
 * XmlPullParser, collects each item's title and date text and its description into two parallel
 * vectors, then hands the titles to an ArrayAdapter on the UI thread. A tap opens newsdetail with
 * the matching description, and a long tap appends a timestamped copy of it to savedDesc.
 * savedDesc is read from the "cache" preferences in onCreate and written back under "savedesc" in
 * onPause; sk13Activity and sk1Activity use the same file and key, so saved articles are shared
 * between these screens.
 */
package my.company.Japaneseword;

import android.app.Activity;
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

public class sk12Activity extends ListActivity implements AdapterView.OnItemClickListener{
    String savedDesc,savedTime;
    /**
     * The two vectors are index-aligned: the row text at index i in titles belongs to the
     * description at index i in descriptions, because both are added together when an item closes.
     */
    Vector<String> titles, descriptions;
    String feedAddress="http://sankei.jp.msn.com/rss/news/region.xml"; 
	URL feedUrl;
	String currentTag="";
	String currentTitle="", currentDescription="";
	
	private void showToast(CharSequence msg){
		  Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		 }

	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		 SharedPreferences saved = getSharedPreferences("cache", Activity.MODE_PRIVATE);
		 savedDesc = saved.getString("savedesc", "");

		 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		  titles = new Vector<String> ();
		  descriptions = new Vector<String> ();

		  new Thread(() -> {
		  try {
		   XmlPullParserFactory f = XmlPullParserFactory.newInstance();
		   f.setNamespaceAware(true);
		   XmlPullParser x = f.newPullParser();
		   feedUrl = new URL(feedAddress);
		   // The feed is read on its own thread, so onCreate returns at once; the rows reach the list
		   // on the UI thread once the whole feed has been read or has failed.
		   x.setInput(feedUrl.openStream(), "UTF-8");
		   int cur = x.getEventType();

		   // currentTag is the tag that is open; a closing tag clears it, so text between tags joins
		   // no field.
		   while(cur != XmlPullParser.END_DOCUMENT) {
		    if(cur == XmlPullParser.START_TAG) {
		     currentTag = x.getName();
		     if(currentTag.equals("item")) { currentTitle = ""; currentDescription = ""; }
		    }
		    else if(cur == XmlPullParser.TEXT) {
		     if(currentTag.equals("title"))
		     {
		      currentTitle += x.getText();

		     }
		     // Title text and pubDate text both go into currentTitle, so a row shows the title
		     // followed directly by the date; for title "A" and pubDate "B" the row reads "AB".
		     if(currentTag.equals("pubDate"))
		     {
		      currentTitle += x.getText();
		     }
		     else if(currentTag.equals("description")) {
		      currentDescription += x.getText();
		     }
		    }
		    else if(cur == XmlPullParser.END_TAG) {
		     currentTag = "";
		     // Only a closing item tag adds a pair, so both vectors always grow together and keep
		     // the same length.
		     if(x.getName().equals("item")) {
		      titles.add(currentTitle);
		      descriptions.add(currentDescription);

		      // They are also cleared when an item opens, so channel text before the first item stays
		      // out of it.
		      currentTitle = "";
		      currentDescription = "";
		     }
		    }
		    cur = x.next();
		   }
		  }catch(Exception e) {
		   // The exception is only printed. Items finished before it stay in the vectors and the
		   // adapter is still set below, so a failed read shows an empty or partial list.
		   e.printStackTrace();
		  }

		  runOnUiThread(() -> setListAdapter(new ArrayAdapter<String>(this, R.layout.listviewstyle2, titles)));
		  }).start();

		  AnimationSet set = new AnimationSet(true);
		  Animation animation = new AlphaAnimation(0.0f, 1.0f);
		  animation.setDuration(300);
		  set.addAnimation(animation);

		  animation = new TranslateAnimation(
		  Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
		  0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
		  Animation.RELATIVE_TO_SELF, 0.0f);
		  animation.setDuration(300);
		  set.addAnimation(animation);

		  // The 0.5 delay is a fraction of the 300 ms duration, so each row starts its
		  // fade-and-slide 150 ms after the row before it.
		  LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		  ListView lv = getListView();
		  lv.setLayoutAnimation(controller);
		  // Typing filters the rows, so a row's position may not match its index in titles; the
		  // click handlers therefore look a row up by its text.
		  lv.setTextFilterEnabled(true);
		  lv.setOnItemClickListener(this);
		  
		  showToast("Long Click:뉴스 저장 가능함.");
		  
		  lv.setOnItemLongClickListener(new OnItemLongClickListener() {
		    @Override
		    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

		    		  SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy.MM.dd.HH시mm분", Locale.KOREA);
			          Date date = new Date();
			          savedTime = sdfNow.format(date);
			          
			          showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
		    		  // Only the in-memory string changes here; it reaches preferences in onPause.
		    		  savedDesc += "Saved Time:" + savedTime + "\n";
			    	  // indexOf finds the first entry equal to the row's text, so when two rows
			    	  // have the same text the earlier row's description is saved. Each save adds
			    	  // a "Saved Time:" line, the description and a dashed separator line.
			    	  savedDesc += "" + descriptions.get(titles.indexOf(parent.getItemAtPosition(position))) + "\n" + "--------------------------\n";


		      return true;
		   }
		  });
		 }
	
	 public boolean onCreateOptionsMenu(Menu menu)
	  {
	  
	   super.onCreateOptionsMenu(menu);
	   menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "저장된 기사보기");	   
	   return true;
	  }
	
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		  Intent i = new Intent().setClass(this, newsdetail.class);
		  i.putExtra("news", descriptions.get(titles.indexOf(av.getItemAtPosition(position))));
		  startActivity(i);
		 }
	
	public boolean onOptionsItemSelected(MenuItem item)
	 {
	  
	  // The method returns true for every item, whether or not it is this one.
	  if(item.getItemId() == Menu.FIRST)
	  {
	   AlertDialog.Builder alert = new AlertDialog.Builder(this);
	   alert.setTitle("저장된 기사보기");
	   alert.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
	 
	   alert.setPositiveButton("확인", 
	    new DialogInterface.OnClickListener()
	   {
	    public final void onClick(DialogInterface dialog, int which)
	    {
	     Intent intent = new Intent();
	     intent.setClass(sk12Activity.this, newsdetail1.class);
	     intent.putExtra("news", savedDesc);
	     startActivity(intent);

	    } });
	   alert.setNegativeButton("초기화", 
	    new DialogInterface.OnClickListener()
	   {
	    public final void onClick(DialogInterface dialog, int which)
	    {
	     showToast("저장된 기사가 초기화 되었습니다.");
	     // This clears memory only; the stored value is replaced in onPause.
	     savedDesc = "";

	    } });
	   AlertDialog alert1 = alert.create();
	   alert1.show();
	  }
	  

	  return true;
	 }
	
	
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		 super.onRestoreInstanceState(savedInstanceState);

		 SharedPreferences saved = getSharedPreferences("cache", Activity.MODE_PRIVATE);
		 // This replaces the value read in onCreate and uses a fixed message when nothing is
		 // stored, so a later save is appended after that message rather than to an empty string.
		 savedDesc = saved.getString("savedesc", "저장된 기사가 없습니다.");
		}
		 
		 protected void onPause() {
		 super.onPause();
		 
		 SharedPreferences saved = getSharedPreferences("cache", Activity.MODE_PRIVATE);
		 SharedPreferences.Editor editor = saved.edit();

		        // commit writes synchronously before onPause returns, so an activity created next
		        // that reads "savedesc" gets this text.
		        editor.putString("savedesc", savedDesc);
		        editor.commit();
		}
}
