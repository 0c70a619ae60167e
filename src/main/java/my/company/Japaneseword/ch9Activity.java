/*
 * Downloads an RSS feed on a worker thread and shows one list row per item. The user can tap a row
 * to open that item's description, or long-tap it to save the description. XmlPullParser fills the
 * parallel titles and descriptions vectors, and then titles are handed to an ArrayAdapter on the
 * UI thread. savedNews is read from the "cache" preferences key "savedesc" in onCreate and written
 * back in onPause. ep10Activity uses the same key, so both screens share one list of saved
 * articles.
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

public class ch9Activity extends ListActivity implements AdapterView.OnItemClickListener {
    private void showToast(String message) {
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, message, 1).show();
    }

    /**
     * The fixed feed location, opened and parsed as UTF-8 inside the worker thread in onCreate.
     */
    String feedAddress = "http://www.chinanews.com/rss/culture.xml";
    URL feedUrl;
    /**
     * Name of the most recent start tag. It is cleared on every end tag, so whitespace or text
     * that sits between elements is not appended to any field.
     */
    String currentTag = "";
    /**
     * Accumulates the text of the item being parsed; title and pubDate text both land here.
     */
    String currentTitle = "";
    String currentDescription = "";
    /**
     * Parallel vectors: index i in titles and index i in descriptions always come from the same
     * item, because both are added together at the item's end tag.
     */
    Vector<String> titles;
    Vector<String> descriptions;
    /**
     * Every saved article as one growing string; each entry is a time line, the description and a
     * dashed separator.
     */
    String savedNews;
    String savedTime;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Loaded before the long-click listener exists, so appends always extend the persisted
        // text; an empty string is used when nothing was stored yet.
        this.savedNews = this.getSharedPreferences("cache", 0).getString("savedesc", "");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.titles = new Vector<String>();
        this.descriptions = new Vector<String>();
        // The feed is fetched and parsed here, off the UI thread, because opening the URL stream
        // does network I/O.
        new Thread(() -> {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            this.feedUrl = new URL(this.feedAddress);
            xpp.setInput(this.feedUrl.openStream(), "UTF-8");
            int eventType = xpp.getEventType();
            // XmlPullParser event codes: 1 END_DOCUMENT ends the loop, 2 START_TAG, 3 END_TAG, 4
            // TEXT.
            while (eventType != 1) {
                if (eventType == 2) {
                    this.currentTag = xpp.getName();
                    // Resetting at each item start discards text gathered from channel-level title
                    // or description elements before the first item.
                    if (this.currentTag.equals("item")) { this.currentTitle = ""; this.currentDescription = ""; }
                } else if (eventType == 4) {
                    if (this.currentTag.equals("title")) {
                        this.currentTitle = this.currentTitle + xpp.getText();
                    }

                    if (this.currentTag.equals("pubDate")) {
                        // pubDate text is appended straight onto the title with no separator, so
                        // title "A" and date "B" give the row text "AB".
                        this.currentTitle = this.currentTitle + xpp.getText();
                    }

                    if (this.currentTag.equals("description")) {
                        this.currentDescription = this.currentDescription + xpp.getText();
                    }
                } else if (eventType == 3) {
                    this.currentTag = "";
                    if (xpp.getName().equals("item")) {
                        // An item is recorded only when its closing tag is reached, so a feed cut
                        // off mid-item leaves that item out.
                        this.titles.add(this.currentTitle);
                        this.descriptions.add(this.currentDescription);
                        this.currentTitle = "";
                        this.currentDescription = "";
                    }
                }

                eventType = xpp.next();
            }
        } catch (Exception e) {
            // Items completed before the failure stay in the vectors, and the adapter below is
            // still set, possibly with an empty list.
            e.printStackTrace();
        }

        // Runs after the parse loop ends or fails; the adapter must be set on the UI thread, which
        // shows the list of titles.
        runOnUiThread(() -> this.setListAdapter(new ArrayAdapter<String>(this, R.layout.listviewstyle2, this.titles)));
        }).start();
        AnimationSet animationSet = new AnimationSet(true);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        animationSet.addAnimation(fadeIn);
        // RELATIVE_TO_SELF (type 1) on every axis: each row slides down from one full row height
        // above its final place while it fades in.
        Animation slideDown = new TranslateAnimation(1, 0f, 1, 0f, 1, ((float) -1), 1, 0f);
        slideDown.setDuration(300);
        animationSet.addAnimation(slideDown);
        // A delay of 0.5 staggers the rows by half of the 300 ms duration, so row 0 starts at 0
        // ms, row 1 at 150 ms and row 2 at 300 ms.
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.5f);
        ListView listView = this.getListView();
        listView.setLayoutAnimation(controller);
        // With filtering on, adapter positions no longer match vector indexes, which is why the
        // click handlers look items up by title text.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(this);
        this.showToast("Long Click:\uB274\uC2A4 \uC800\uC7A5 \uAC00\uB2A5\uD568.");
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH\uc2dcmm\ubd84", Locale.KOREA);
                Date date = new Date();
                savedTime = dateFormat.format(date);
                showToast("\uAE30\uC0AC\uAC00 \uC800\uC7A5\uB418\uC5C8\uC2B5\uB2C8\uB2E4.\n\uC2A4\uB9C8\uD2B8\uD3F0\uC758 \uBA54\uB274\uBC84\uD2BC\uC744 \uB204\uB974\uC2DC\uBA74 \uB2E4\uC2DC \uBCFC\uC218 \uC788\uC2B5\uB2C8\uB2E4.");
                savedNews = savedNews + "Saved Time:" + savedTime + "\n";
                // indexOf finds the first equal title, so when two items share a title the first
                // one's description is saved.
                savedNews = savedNews + descriptions.get(titles.indexOf(parent.getItemAtPosition(position))) + "\n--------------------------\n";
                // Returning true consumes the long press, so onItemClick is not also fired.
                return true;
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the value onOptionsItemSelected checks for.
        menu.add(0, 1, 0, "\uC800\uC7A5\uB41C \uAE30\uC0AC\uBCF4\uAE30");
        return true;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent().setClass(this, newsdetatilcbcActivity.class);
        // Maps the clicked row back to its description by title; with duplicate titles, the first
        // match wins.
        intent.putExtra("news", descriptions.get(titles.indexOf(parent.getItemAtPosition(position))));
        startActivity(intent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("\uC800\uC7A5\uB41C \uAE30\uC0AC\uBCF4\uAE30");
            builder1.setMessage("1.\uC800\uC7A5\uB41C \uAE30\uC0AC\uB97C \uB2E4\uC2DC \uBCFC\uC218 \uC788\uC2B5\uB2C8\uB2E4..\n\n2.\uCD08\uAE30\uD654\uB97C \uB204\uB974\uC2DC\uBA74 \uC800\uC7A5\uB41C \uAE30\uC0AC\uAC00 \uCD08\uAE30\uD654\uB429\uB2C8\uB2E4.");
            builder1.setPositiveButton("\uD655\uC778", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setClass(ch9Activity.this, newsdetail1.class);
                    // Passes the whole accumulated savedNews string, including time lines and
                    // separators.
                    intent.putExtra("news", savedNews);
                    startActivity(intent);
                }
            });
            builder1.setNegativeButton("\uCD08\uAE30\uD654", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    showToast("\uC800\uC7A5\uB41C \uAE30\uC0AC\uAC00 \uCD08\uAE30\uD654 \uB418\uC5C8\uC2B5\uB2C8\uB2E4.");
                    // Clears only the in-memory copy; the empty value reaches preferences at the
                    // next onPause.
                    savedNews = "";
                }
            });
            builder1.create().show();
        }

        // Returns true for every item, including ids other than 1.
        return true;
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-reads the stored value after restoration. Unlike onCreate, a missing key here yields
        // a non-empty default message instead of an empty string.
        this.savedNews = this.getSharedPreferences("cache", 0).getString("savedesc", "\uC800\uC7A5\uB41C \uAE30\uC0AC\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4.");
    }

    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = this.getSharedPreferences("cache", 0).edit();
        editor.putString("savedesc", this.savedNews);
        // commit writes synchronously, so the saved list is on disk before the activity can be
        // killed after pausing.
        editor.commit();
    }
}
