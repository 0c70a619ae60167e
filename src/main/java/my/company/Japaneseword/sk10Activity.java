/*
 * Lists the entries of one RSS news feed and keeps chosen article descriptions in a text that
 * survives restarts. onCreate loads the kept text from preferences, then starts a worker thread
 * that downloads and pull-parses the feed into parallel title and description vectors and posts a
 * list adapter to the UI thread. A tap opens the matching description, and a long press appends a
 * time stamp and that description to the kept text. The menu shows or clears that text, and
 * onPause stores it again.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class sk10Activity extends ListActivity implements OnItemClickListener {
    URL feedUrl;
    String savedTime;
    /**
     * Feed address that the worker thread opens; it is read once per onCreate.
     */
    String feedLink="http://sankei.jp.msn.com/rss/news/science.xml";
    String currentTag="";
    String currentTitle="";
    String currentDescription="";
    String savedDescription;
    /**
     * Parallel lists: entry i of titles is a row's text and entry i of descriptions is its body,
     * so both are added in the same step.
     */
    Vector<String> titles;
    Vector<String> descriptions;
    private void showToast(String msg) 
    {
    	Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
    @Override
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);
        // Kept articles live in the private "cache" preferences under "savedesc". nhk8Activity and
        // sk11Activity use the same file and key, so each screen starts from whatever text was
        // last written in onPause.
        SharedPreferences settings=getSharedPreferences("cache", MODE_PRIVATE);
        savedDescription=settings.getString("savedesc", "");
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        titles=new Vector<String>();
        descriptions=new Vector<String>();
        // Network work runs off the main thread and onCreate carries on at once, so the list stays
        // empty until the adapter is posted.
        new Thread(() -> {
        try
        {
         XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
         factory.setNamespaceAware(true);
         XmlPullParser parser = factory.newPullParser();
         feedUrl=new URL(feedLink);
         InputStream is=feedUrl.openStream();
         parser.setInput(is, "UTF-8");
         int eventType=parser.getEventType();
         // currentTag keeps the open tag until its closing tag clears it, so text after a closing tag
         // (such as whitespace) counts toward no field.
         while(eventType !=parser.END_DOCUMENT)
         {
          if(eventType==parser.START_TAG)
          {
            currentTag=parser.getName();
            if(currentTag.equals("item")) { currentTitle=""; currentDescription=""; }
          }
          else if(eventType==parser.TEXT)
          {
           if(currentTag.equals("title"))  currentTitle+=parser.getText();
           // The date text is appended straight after the title with no separator, so each row
           // shows title and date run together.
           if(currentTag.equals("pubDate"))  currentTitle+=parser.getText();
           if(currentTag.equals("description")) currentDescription+=parser.getText();
          }
          else if(eventType==parser.END_TAG)
          {          
           currentTag="";
           if(parser.getName().equals("item"))
           {
            titles.add(currentTitle);
            descriptions.add(currentDescription);
            // Buffers reset here and when an item opens, so channel-level title or description text
            // before the first item stays out of it.
            currentTitle="";
            currentDescription="";
           }          
          }          
          eventType=parser.next();
         }
         
        }
        catch(Exception e)
        {
         // On any failure the loop stops, but the items finished so far are still listed; if none
         // were finished, the list is empty.
         e.printStackTrace();
        }
        ArrayAdapter<String> aa=new ArrayAdapter<String>(this,R.layout.listviewstyle2,titles);
        // setListAdapter changes views, so the worker posts it to the UI thread.
        runOnUiThread(() -> setListAdapter(aa));
        }).start();
                AnimationSet set = new AnimationSet(true);
                Animation ani;
                
                //애니메이션 지속 시간 설정
                ani = new AlphaAnimation(0.0f, 1.0f);
                ani.setDuration(300);
                set.addAnimation(ani);
                
                // Offsets are fractions of the row's own size: x stays 0 and y goes from -1.0, one
                // row height above, down to 0.
                ani = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, -1.0f,  Animation.RELATIVE_TO_SELF, 0.0f         
                        );
                ani.setDuration(300);
                
                
                set.addAnimation(ani);
                
                // A delay of 0.5 offsets each row by half the 300 ms duration, so row 0 starts at
                // 0 ms, row 1 at 150 ms and row 3 at 450 ms.
                LayoutAnimationController controller =
                        new LayoutAnimationController(set, 0.5f);      
                ListView lv = getListView();
                lv.setLayoutAnimation(controller);
       // Filtering changes row positions, so the handlers find the vector index by looking up the
       // row's title rather than by using the position.
       lv.setTextFilterEnabled(true);
       lv.setOnItemClickListener(this);
       showToast("Long Click:뉴스 저장 가능함.");
       lv.setOnItemLongClickListener(new OnItemLongClickListener() {			
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			SimpleDateFormat formatter=new SimpleDateFormat("yyyy.MM.dd.HH시mm분", Locale.KOREA);
			Date curdate=new Date();
			savedTime=formatter.format(curdate);
			showToast("기사가 저장되었습니다.\n스마트폰의 메뉴버튼을 누르시면 다시 볼수 있습니다.");
			savedDescription=savedDescription+"Saved Time:"+savedTime+"\n";
			// Each save appends a time line, the description and a dashed line. The lookup takes
			// the first equal title, so items with identical title and date text all give the
			// first one's body.
			savedDescription=savedDescription+descriptions.get(titles.indexOf(arg0.getItemAtPosition(position)))+"\n--------------------------\n";
			// Returning true consumes the long press, so no tap is delivered.
			return true;
		}
    	   
       });
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
     super.onCreateOptionsMenu(menu);
     menu.add(Menu.NONE,Menu.FIRST,Menu.NONE,"저장된 기사보기");
     return true;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id)
    {
     Intent i= new Intent().setClass(this, newsdetail.class);
     i.putExtra("news", descriptions.get(titles.indexOf(arg0.getItemAtPosition(position))));
     this.startActivity(i);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
     switch(item.getItemId())
     {
     case Menu.FIRST:        
      {
       AlertDialog.Builder builder = new AlertDialog.Builder(this);
       builder.setTitle("저장된 기사보기");
       builder.setMessage("1.저장된 기사를 다시 볼수 있습니다..\n\n2.초기화를 누르시면 저장된 기사가 초기화됩니다.");
       builder.setPositiveButton("확인",new DialogInterface.OnClickListener() 
       {
        @Override
        public void onClick(DialogInterface dialog, int which) 
        {
         Intent i=new Intent();
         i.setClass(sk10Activity.this, newsdetail1.class);
         i.putExtra("news", savedDescription);
         startActivity(i);
        }      
       });

       builder.setNegativeButton("초기화",new DialogInterface.OnClickListener() 
       {
      @Override
      public void onClick(DialogInterface dialog, int which) 
      {
       showToast("저장된 기사가 초기화 되었습니다.");
       // Clears only the in-memory text; the stored copy changes in onPause.
       savedDescription="";
      }      
       });
       AlertDialog about=builder.create();        
       about.show();
      }
      return true;
     }
     return true;
    }
    @Override
    protected void onPause() 
    {
     super.onPause();
     SharedPreferences settings= getSharedPreferences("cache",MODE_PRIVATE);
     SharedPreferences.Editor ed=settings.edit();
     ed.putString("savedesc", savedDescription);
     ed.commit();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle inState)
    {
     super.onRestoreInstanceState(inState);
     SharedPreferences settings= getSharedPreferences("cache",MODE_PRIVATE);
     // Runs only when the activity is recreated with saved state. If the key was never written, a
     // fixed placeholder message is used instead of the empty default that onCreate uses.
     savedDescription=settings.getString("savedesc", "저장된 기사가 없습니다.");
    }

}
