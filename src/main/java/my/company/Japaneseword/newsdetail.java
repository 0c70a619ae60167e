/*
 * Shows a news text passed in through Intent extras and offers three ways on from it: opening the
 * text in Google Translate (Japanese to Korean) in another app, switching this screen to a Daum
 * dictionary lookup in a WebView, or starting err1Activity. onCreate wires every button and posts
 * fifteen delayed Runnables to one main-thread Handler. These update an elapsed-time label each
 * second and, at 15 seconds, hide the article behind description1. The translate and search paths
 * share the progressDialog field.
 */
package my.company.Japaneseword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class newsdetail extends Activity {

	/**
	 * Each path creates a new dialog and overwrites this reference. Its dismiss thread reads the
	 * field only when it wakes, so it dismisses whichever dialog is current at that moment.
	 */
	ProgressDialog progressDialog;

	String newsText;
	String titleText;
	String translateQuery;
	String savedText = null;
@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.nnewsdetail);

		final Button translate = (Button) findViewById(R.id.buttontrans);

		Intent intent = getIntent();
		// Needs the launching Intent to carry a "news" extra. If there are no extras or no such
		// key, getExtras() or the replaceAll calls below throw a NullPointerException.
		newsText = intent.getExtras().getString("news");
		// replaceAll takes a regex, but these literals hold no metacharacters, so each call simply
		// deletes every exact occurrence.
		newsText = newsText.replaceAll("</p>", "");
		newsText = newsText.replaceAll("FOR PERSONAL USE ONLY", "");

		titleText = intent.getExtras().getString("title1");

		TextView descr = (TextView) findViewById(R.id.textnewsdetail);
		descr.setText(newsText);

		translate.setOnClickListener(new View.OnClickListener(){
			public final void onClick(View arg0) {
				// Builds the URL fragment by removing hyphens first, then turning double spaces,
				// single spaces and newlines into "+". The double-space pass comes first so that
				// "東京 - 大阪", which has two spaces once the hyphen is gone, becomes "東京+大阪" rather
				// than "東京++大阪".
				translateQuery = newsText.replaceAll("-", "");
				translateQuery = translateQuery.replaceAll("  ", "+");
				translateQuery = translateQuery.replaceAll(" ", "+");
				translateQuery = translateQuery.replaceAll("\n", "+");


				// The dialog is dismissed after a 5 s sleep on a separate thread, or sooner if the
				// user cancels it or touches outside it. It does not track the translate activity.
				progressDialog = new ProgressDialog(newsdetail.this);
				progressDialog.setMessage("번역중..\n잠시만 기다려주세요..");
				progressDialog.setCanceledOnTouchOutside(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.show();
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(5000);
						} catch (Throwable t) {
							t.printStackTrace();
						}
						progressDialog.dismiss();
					}
				}).start();

				// The browser is launched at once, not after the 5 s delay, and translateQuery is
				// appended without any further encoding.
				Intent translateIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://translate.google.com/#ja/ko/"
								+ translateQuery));

				startActivity(translateIntent);

			}

		});

		// Suggestions come from the stocklistview1 string-array resource, shown one line per
		// entry.
		final AutoCompleteTextView editText1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);

		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				getApplicationContext(), R.array.stocklistview1,
				android.R.layout.simple_dropdown_item_1line);
		editText1.setAdapter(adapter1);

		final Button button = (Button)findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener(){
			public final void onClick(View arg0){
				// switch the screen into dictionary search mode
				((EditText) findViewById(R.id.autoCompleteTextView)).setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.button1)).setVisibility(View.GONE);
				((Button) findViewById(R.id.button2)).setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.buttontrans)).setVisibility(View.GONE);
				((Button) findViewById(R.id.buttontrans1)).setVisibility(View.GONE);
			}
		});

		final Button search = (Button)findViewById(R.id.button2);
		search.setOnClickListener(new View.OnClickListener(){
			public final void onClick(View arg0){
				searchDictionary();
			}
		});

		final Button errm = (Button)findViewById(R.id.buttontrans1);
		errm.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(newsdetail.this, err1Activity.class);
				startActivity(i);

			}
		});

		// The Handler is created on the main thread, so all fifteen Runnables run there and may
		// touch views. Each delay counts from this point, which gives one update per second up to
		// 15 s, still firing after searchDictionary replaces the layout.
		Handler handler = new Handler();
		handler.postDelayed(run1,  1000);
		handler.postDelayed(run2,  2000);
		handler.postDelayed(run3,  3000);
		handler.postDelayed(run4,  4000);
		handler.postDelayed(run5,  5000);
		handler.postDelayed(run6,  6000);
		handler.postDelayed(run7,  7000);
		handler.postDelayed(run8,  8000);
		handler.postDelayed(run9,  9000);
		handler.postDelayed(run10, 10000);
		handler.postDelayed(run11, 11000);
		handler.postDelayed(run12, 12000);
		handler.postDelayed(run13, 13000);
		handler.postDelayed(run14, 14000);
		handler.postDelayed(run15, 15000);


	}

/**
 * Reads the search word and shows a 3 s loading dialog. It then replaces the whole screen with the
 * jonghapchart layout, locked to portrait, and loads the Daum dictionary result for that word into
 * its WebView.
 */
private final void searchDictionary(){
	final EditText editText1 = (EditText) findViewById(R.id.autoCompleteTextView);
	editText1.setVisibility(View.VISIBLE);

	// The text must be read before setContentView below, because from then on findViewById
	// resolves ids against the new layout.
	String searchWord = editText1.getText().toString();

	progressDialog = new ProgressDialog(newsdetail.this);
	progressDialog.setMessage("사전 Loading중..\n잠시만 기다려주세요..");
	progressDialog.setCanceledOnTouchOutside(true);
	progressDialog.setIndeterminate(true);
	progressDialog.setCancelable(true);
	progressDialog.show();
	new Thread(new Runnable() {

		@Override
		public void run() {
			try {
				Thread.sleep(3000);
			} catch (Throwable t) {
				t.printStackTrace();
			}
			progressDialog.dismiss();
		}
	}).start();

	// jonghapchart holds its own hidden ttttt, textnewsdetail and description1, so the pending
	// timer Runnables still find them by id after this call.
	setContentView(R.layout.jonghapchart);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	WebView web;
	web = (WebView) findViewById(R.id.webViewExample);

	WebSettings set = web.getSettings();
	set.setJavaScriptEnabled(true);
	set.setJavaScriptCanOpenWindowsAutomatically(true);
	set.setBuiltInZoomControls(true);
	set.setSaveFormData(true);
	set.setSavePassword(true);

	// Uri.encode percent-escapes the word so that Japanese or Korean input forms a valid query. An
	// empty field gives a URL ending in "q=".
	String targetUrl = ("https://dic.daum.net/search.do?q=" + Uri.encode(searchWord));
	web.loadUrl(targetUrl);
	}
	/**
	 * Each tick looks up ttttt afresh instead of caching it, so it finds the view in whichever
	 * layout is current when it fires. Calling setVisibility on every tick shows the label from
	 * the first second on.
	 */
	private Runnable run1 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:01");
		}
	};

	private Runnable run2 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:02");
		}
	};

	private Runnable run3 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:03");
		}
	};

	private Runnable run4 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:04");
		}
	};

	private Runnable run5 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:05");

			// The 5 s tick is the only one that also shows a toast prompt.
			Toast.makeText(newsdetail.this,
					"5초 경과하였습니다. 내용을 이해하셨나요?", Toast.LENGTH_SHORT)
					.show();
		}
	};

	private Runnable run6 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:06");
		}
	};

	private Runnable run7 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);

			textTimer.setText("Elapsed time 00:07");

		}
	};

	private Runnable run8 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:08");

		}
	};
	private Runnable run9 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:09");

		}
	};

	private Runnable run10 = new Runnable() {
		public void run() {
			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:10");

		}
	};

	private Runnable run11 = new Runnable() {
		public void run() {
			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:11");

		}
	};

	private Runnable run12 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:12");

		}
	};

	private Runnable run13 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:13");

		}
	};

	private Runnable run14 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:14");

		}
	};

	/**
	 * The final tick swaps the article text for description1 and gives description1 a listener, so
	 * tapping it restores the article and hides description1 again. No further ticks are scheduled
	 * after this one.
	 */
	private Runnable run15 = new Runnable() {
		public void run() {

			TextView textTimer = (TextView) findViewById(R.id.ttttt);
			textTimer.setVisibility(View.VISIBLE);
			TextView descr = (TextView) findViewById(R.id.textnewsdetail);
			descr.setVisibility(View.GONE);
			TextView descr1 = (TextView) findViewById(R.id.description1);
			descr1.setVisibility(View.VISIBLE);
			textTimer.setText("Elapsed time 00:15. Stop watch terminated.");
			descr1.setOnClickListener(new View.OnClickListener() {
				public final void onClick(final View paramView) {
				TextView descr = (TextView) findViewById(R.id.textnewsdetail);
				descr.setVisibility(View.VISIBLE);
				TextView descr1 = (TextView) findViewById(R.id.description1);
				descr1.setVisibility(View.GONE);

				}

			});

		}
	};






}
