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
 * Same list-and-save behaviour as ch10Activity for a different feed; both write the same
 * "savedesc" key, so saved articles from either screen share one string.
 */
public class ch11Activity extends ListActivity implements AdapterView.OnItemClickListener
{
	private void showToast(String e)
	{
		Toast.makeText(this, e, Toast.LENGTH_LONG).show();
	}
	
	String feedLink="http://www.chinanews.com/rss/edu.xml" ;
	
	String savedDesc, savedTime;
	URL feedUrl;
	String currentTag = "";
	String currentTitle = "";
	String currentDescription = "";
	Vector<String> titles,descriptions;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 캐시메모리에 저장된 값 가져오기
		SharedPreferences pref = getSharedPreferences("cache", 0);
		// Starts from earlier saved articles so new long-click saves append to them.
		savedDesc = pref.getString("savedesc", "");		
				
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		titles = new Vector<String>();
		descriptions = new Vector<String>();
		
		new Thread(() -> {
		try
		{
			XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
			xmlFactory.setNamespaceAware(true);
	
			XmlPullParser xpp = xmlFactory.newPullParser();
			
			feedUrl = new URL(feedLink);
			// The feed is read on its own thread, so onCreate returns at once; the rows reach the list
			// on the UI thread once the whole feed has been read or has failed.
			xpp.setInput(feedUrl.openStream(),"UTF-8");
		
			int eventType = xpp.getEventType();
	        // Text is accumulated by the open tag's name, and end tags clear currentTag, so text after a
	        // closing tag is counted under no field.
	        while (eventType != XmlPullParser.END_DOCUMENT)
	        {

	            if (eventType == XmlPullParser.START_TAG)
	            {
	            	currentTag = xpp.getName();
	            	if(currentTag.equals("item")) { currentTitle = ""; currentDescription = ""; }
	            }
	            else if (eventType == XmlPullParser.TEXT)
	            {
	            	if(currentTag.equals("title"))
	            	{
	            		currentTitle = currentTitle + xpp.getText();
	            	}
	            	if(currentTag.equals("pubDate"))
	            	{
	            		
	            		// pubDate text is appended to the title, so each list entry shows the
	            		// title followed directly by its date.
	            		currentTitle = currentTitle + xpp.getText();
	            	}
	            	if(currentTag.equals("description"))
	            	{
	            		
	            		currentDescription = currentDescription + xpp.getText();
	            	}
	            }
	            else if (eventType == XmlPullParser.END_TAG)
	            {
	            	currentTag = "";
	            	
	            	// An item is recorded at its closing tag and starts empty when it opens; titles and
	            	// descriptions grow together, so the same index picks a row's title and description.
	            	if(xpp.getName().equals("item"))
	            	{
	            		titles.add(currentTitle);
	            		descriptions.add(currentDescription);
	            		currentTitle ="";
	            		currentDescription ="";
	            	}
	            }
	            eventType = xpp.next();
	        }
        }
        catch(Exception e)
        {
        	// Any network or parse failure is only printed; items completed before the failure are
        	// still listed.
        	e.printStackTrace();
		}
		
		// The adapter is built on titles, so a row's title gives its index in descriptions.
		runOnUiThread(() -> setListAdapter(new ArrayAdapter<String>(this, R.layout.listviewstyle2, titles)));
		}).start();
		
		AnimationSet set = new AnimationSet(true);
		
		Animation animation = new AlphaAnimation(0.0f,1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);	
		
		// Each row slides down from one row height above while fading in over 300 ms.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
		Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,-1.0f,
		Animation.RELATIVE_TO_SELF,0.0f );
		animation.setDuration(300);
		set.addAnimation(animation);
		
		LayoutAnimationController controller =
			new LayoutAnimationController(set, 0.5f);
		ListView listView = getListView();
		listView.setLayoutAnimation(controller);		
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		
		showToast("Long Click:뉴스 저장 가능함.");
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{			
			@Override
			public boolean onItemLongClick(AdapterView<?> a, View v, int position, long id) 
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH시mm분", Locale.KOREA);
				Date date = new Date(); 
				savedTime = sdf.format(date);
				
				showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
				// Each save appends a time line, the description and a separator line, so saved
				// articles build up in order without deduplication.
				savedDesc +=  "Saved Time:" + savedTime+"\n";
				savedDesc += descriptions.get(titles.indexOf(a.getItemAtPosition(position))) + "\n--------------------------\n";

				return true;
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	super.onCreateOptionsMenu(menu);
	// Item id 1 is the one handled in onOptionsItemSelected.
	menu.add(0, 1, 0, "저장된 기사보기");
	return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) 
	{
		Intent intent = new Intent().setClass(this, newsdetatilcbcActivity.class);
		intent.putExtra("news", descriptions.get(titles.indexOf(a.getItemAtPosition(position))));
		startActivity(intent);
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case 1:
			{
				// 알림창 제작
				AlertDialog.Builder ab = new AlertDialog.Builder(this);
				ab.setTitle("저장된 기사보기");
				ab.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
								
				ab.setPositiveButton("확인", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Intent intent = new Intent();
						intent.setClass(ch11Activity.this, newsdetail1.class);
						// Shows the whole accumulated string of saved articles.
						intent.putExtra("news", savedDesc);
						startActivity(intent);
					}
				});

				ab.setNegativeButton("초기화", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						showToast("저장된 기사가 초기화 되었습니다.");
						// Clears only the in-memory copy; the preference takes it in onPause.
						savedDesc = "";
					}
				});
				AlertDialog ad = ab.create();
				ad.show();
								
				break;
			}
		}
		// Returns true for every item, including ids this switch does not handle.
		return true;
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
		// 캐시메모리에 저장된 값 가져오기
		SharedPreferences pref = getSharedPreferences("cache", 0);
		// Unlike onCreate, a missing key yields the placeholder text, which later saves then
		// append after.
		savedDesc = pref.getString("savedesc", "저장된 기사가 없습니다.");
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// 캐시메모리에 값 저장하기
		SharedPreferences pref = getSharedPreferences("cache", 0);
		SharedPreferences.Editor editor = pref.edit();
		// Saving happens whenever the screen pauses, not on each long click, so leaving it with Back
		// keeps what was saved.
		editor.putString("savedesc", savedDesc);
		editor.commit();
	}

}
