/*
 * Lists headlines from a news RSS feed and lets the reader open or save stories. onCreate starts a
 * worker thread that pull-parses the feed into two parallel vectors, then hands the titles to the
 * list on the UI thread. A tap sends the matching description to newsdetail. A long press appends
 * it with a timestamp to savedText, which onPause stores in shared preferences under savedesc and
 * onCreate reads back. The options menu shows that buffer through newsdetail1 or clears it.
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

public class nhk1Activity extends ListActivity implements  AdapterView.OnItemClickListener {
	
	
	URL feedUrl;
	/**
	 * Saved stories as one text block, shared by the long-press handler, the menu and onPause.
	 */
	String savedText; 
	String feedUrlText="http://www3.nhk.or.jp/rss/news/cat0.xml";   	
	/**
	 * titles and descriptions stay index-aligned, with entry i of each coming from the same item;
	 * the click handlers rely on this.
	 */
	Vector<String> titles;
	Vector<String> descriptions;
	/**
	 * Parser state: the name of the open tag, cleared at its closing tag, and the text gathered
	 * for the current item.
	 */
	String currentTag = "";
	String currentTitle = "";
	String currentDescription = "";
	String savedTime;
	
	
	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Mode 0 is MODE_PRIVATE; an empty default means nothing has been saved yet.
		SharedPreferences cache = getSharedPreferences("cache", 0);
		savedText= 	cache.getString("savedesc", "");	
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		titles = new Vector<String>();
		descriptions = new Vector<String>();
		new Thread(() -> {
		try
		{
			XmlPullParserFactory factory =	   
								 XmlPullParserFactory.newInstance();			
			factory.setNamespaceAware(true);			
			XmlPullParser parser = factory.newPullParser();
			feedUrl = new URL(feedUrlText); 	     
			// The feed is read on its own thread, so onCreate returns at once; the rows reach the list
			// on the UI thread once the whole feed has been read or has failed.
			parser.setInput(feedUrl.openStream(), "UTF-8");
			int eventType = parser.getEventType();
			while (eventType!=XmlPullParser.END_DOCUMENT) 
			{
				// currentTag is cleared at each end tag, so text that follows a closing tag is credited to
				// no field.
				if (eventType==XmlPullParser.START_TAG)
				{
					currentTag = parser.getName();
					// Resetting at each item start keeps channel-level title text read before the
					// first item out of the first row.
					if (currentTag.equals("item")) { currentTitle = ""; currentDescription = ""; }
				}
				else if(eventType==XmlPullParser.TEXT)
				{
					if (currentTag.equals("title"))	
					{ 
						currentTitle += parser.getText();						 
					}
					// pubDate text is appended to the same title buffer, so each row reads as the
					// headline followed directly by its date, with no separator.
					if (currentTag.equals("pubDate"))	
					{ 
						currentTitle += parser.getText();						 
					}					
					else if (currentTag.equals("description"))	
					{ 
						// Text inside one tag can arrive as several TEXT events, so each is
						// appended rather than assigned.
						currentDescription += parser.getText();						  
					}
				}
				else if(eventType==XmlPullParser.END_TAG)
				{
					currentTag = "";
					if (parser.getName().equals("item"))
					{
						// Both vectors grow together here, once per closing item tag.
						titles.add(currentTitle);
						descriptions.add(currentDescription);
						currentTitle = "";
						currentDescription = "";						   
					}
				}
				eventType = parser.next();
			}			
		}
		catch(Exception e)
		{e.printStackTrace();}

		// On a read or parse failure the catch falls through to this line, so the list still shows
		// every item completed before the error, possibly none.
		runOnUiThread(() -> setListAdapter(new ArrayAdapter<String>(this,R.layout.listviewstyle2, titles)));
		}).start();		
		ListView listView = getListView(); 

		// Each row fades in and slides down from one row height above over 300 ms; the
		// controller's 0.5 delay starts each row 150 ms after the previous one.
		AnimationSet set = new AnimationSet(true);
	    //animation alpha
	    Animation animation = new AlphaAnimation(0, 1);
	    animation.setDuration(300);
	    set.addAnimation(animation);
	    //animation position
	    animation = new TranslateAnimation(
	        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
	        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
	    );
	    animation.setDuration(300);
	    set.addAnimation(animation);
	    //configure the layoutanimationcontroller
	    LayoutAnimationController controller =
	        new LayoutAnimationController
	            (set, 0.5f);
	    //apply the controller to the listview
	    listView.setLayoutAnimation(controller);

		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		showToast("Long Click:뉴스 저장 가능함.");

		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> myadapter,
					View view, int position, long id) {
				  // Stamp format is year.month.day.hour시minute분, built with the Korean locale.
				  SimpleDateFormat format = new SimpleDateFormat ("yyyy.MM.dd.HH시mm분", Locale.KOREA);
				  Date time = new Date();
				  savedTime=format.format(time);  
				
				showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
				// Saving only appends to the buffer in memory. It reaches storage in onPause.
				savedText += "Saved Time:" + savedTime + "\n";
				// indexOf returns the first equal title, so when two rows share identical
				// title-and-date text, both save the first item's description.
				savedText += descriptions.get(titles.indexOf(myadapter.getItemAtPosition(position))) + "\n--------------------------\n"; 
					
				return true;
			}
			
		});
	
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0,"저장된 기사보기");
		return true;
	}	
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		// Matches the single item, id 1, added in onCreateOptionsMenu; true is returned for any
		// item.
		case 1:	  
		AlertDialog.Builder ad=new AlertDialog.Builder(nhk1Activity.this);
		ad.setTitle("저장된 기사보기");
		 ad.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
		 
		 ad.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			 
				public void onClick(DialogInterface dlg, int sumthin) {
					
					Intent intent = new Intent();
	    			intent.setClass(nhk1Activity.this, newsdetail1.class);
	    			intent.putExtra("news", savedText);
	    			startActivity(intent);
				}
				}
		);
		 ad.setNegativeButton("초기화", new DialogInterface.OnClickListener() {
				 
				public void onClick(DialogInterface dlg, int sumthin) {
					showToast("저장된 기사가 초기화 되었습니다.");
					// Clears only memory; the empty buffer replaces the stored one at the next
					// onPause.
					savedText = "";
				}
				}
		);
		 
		 ad.create().show();
		}
		return true;
	}
	protected void onRestoreInstanceState(Bundle state) {
	    super.onRestoreInstanceState(state);
		SharedPreferences cache = getSharedPreferences("cache", 0);
		// Unlike onCreate, the default here is a notice text, which becomes the start of savedText
		// if nothing was stored.
		savedText= 	cache.getString("savedesc", "저장된 기사가 없습니다.");	
	}
	protected void onPause() {
		super.onPause();
		SharedPreferences cache = getSharedPreferences("cache", 0);
		SharedPreferences.Editor editor = cache.edit();
		editor.putString("savedesc", savedText);
		// commit writes synchronously, so the buffer is stored before onPause returns.
		editor.commit();
	}

	public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {		
		Intent intent=new Intent().setClass(
					this, newsdetail.class);	   
	   //start the new activity
	    intent.putExtra("news", descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
	   //description is transferred to newsdetail.java for display
	    startActivity(intent);
	}
}
