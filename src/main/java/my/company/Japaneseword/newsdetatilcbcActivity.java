/*
 * Shows a news text passed in under the "news" extra and builds reading aids around it. Besides
 * displaying the cleaned text, it opens the Google translation page in a browser, loads a
 * dictionary search for a typed word into a WebView, and starts err1Activity. onCreate cleans the
 * text, wires the four buttons, then posts fifteen runnables to one Handler that tick a stopwatch
 * label once a second. At fifteen seconds the text hides behind a notice that a tap dismisses. The
 * button handlers share the progressDialog field, and every runnable looks its views up by id at
 * the moment it runs.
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

public class newsdetatilcbcActivity extends Activity{
	
	/**
	 * The news text after cleanup in onCreate; the translate button rebuilds its query from this
	 * on every click.
	 */
	String newsText;
	String translateText;
	/**
	 * Holds the dialog most recently shown by either search button; each delayed thread dismisses
	 * whatever dialog this field refers to when it wakes, not necessarily the one it was started
	 * for.
	 */
	ProgressDialog progressDialog;
	
	String lastText = null;
	
@Override
   protected void onCreate(Bundle savedInstanceState) {
	
      super.onCreate(savedInstanceState);
      setContentView(R.layout.nnewsdetail);
      
      Intent intent = getIntent();

        Bundle extras = intent.getExtras();

        // getExtras is used without a check, so the starting intent must carry a "news" string.
        newsText = extras.getString("news");
        // replaceAll takes a regular expression, but neither pattern has special characters, so
        // both match literally; only closing paragraph tags are removed, and opening tags stay in
        // the text.
        newsText = newsText.replaceAll("</p>", "");
        newsText = newsText.replaceAll("FOR PERSONAL USE ONLY", "");
        
      TextView text = (TextView)findViewById(R.id.textnewsdetail);
      text.setText(newsText);
      
      Button buttontrans = (Button)findViewById(R.id.buttontrans);
      buttontrans.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            // Rewrites the text for a query: hyphens go, then runs of spaces and newlines become
            // "+". For "Tokyo - rain\nnews", removing "-" leaves two spaces, the double-space step
            // turns them into one "+", and the newline step gives "Tokyo+rain+news". Without the
            // double-space step first, the result would be "Tokyo++rain+news".
            translateText = newsText.replaceAll("-", "");
            translateText = translateText.replaceAll("  ", "+");
            translateText = translateText.replaceAll(" ", "+");
            translateText = translateText.replaceAll("\n", "+");
            
            
            // Cancelable by back or an outside touch; otherwise it stays until the worker thread
            // below wakes and dismisses it.
            progressDialog = new ProgressDialog(newsdetatilcbcActivity.this);
            progressDialog.setMessage("번역중..\n잠시만 기다려주세요..");
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.show();

             // close the progress dialog after five seconds
             new Thread(new Runnable() {
                 public void run() {              
                     try {
                         // The wait runs on a worker thread so the UI thread stays free; the
                         // browser intent below is sent right away rather than after the wait.
                         Thread.sleep(5*1000);
                     } catch (Throwable ex) {
                        ex.printStackTrace();
                     }
              progressDialog.dismiss();
                 }
             }).start();
             
             // The fragment names a Chinese source and Korean target, then the rewritten text;
             // only hyphens, spaces and newlines were changed, so other characters reach Uri.parse
             // as they are.
             Intent intent=new Intent(Intent.ACTION_VIEW,         	
         			Uri.parse("http://translate.google.com/#zh-CN/ko/"+ translateText));
         		startActivity(intent);
         }
      });
      
      // Fills the word box's suggestions from the string array resource stocklistview1, one
      // dropdown line per entry.
      AutoCompleteTextView auto = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
      ArrayAdapter adapter = ArrayAdapter.createFromResource(
     	             getApplicationContext(), 
     	             R.array.stocklistview1, 
     	             android.R.layout.simple_dropdown_item_1line);
     	            auto.setAdapter(adapter);

      Button button1 = (Button)findViewById(R.id.button1);
      
      button1.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				
 					// Switches the screen into lookup mode: the input and the search button show,
 					// and both translate buttons hide.
 					EditText s1 = (EditText) findViewById(R.id.autoCompleteTextView);
 					// The box is cast to EditText, which works because AutoCompleteTextView
 					// extends EditText.
 					s1.setVisibility(View.VISIBLE);
 					
 					Button button1 =  (Button)findViewById(R.id.button1);
 					button1.setVisibility(View.GONE);
 					
 					Button button2 =  (Button)findViewById(R.id.button2);
 					button2.setVisibility(View.VISIBLE);
 					
 					Button buttontrans =  (Button)findViewById(R.id.buttontrans);
 					buttontrans.setVisibility(View.GONE);
 					
 					Button buttontrans1 =  (Button)findViewById(R.id.buttontrans1);
 					buttontrans1.setVisibility(View.GONE);
 					
 			}
 		});
      
      // Second step of lookup mode: shows a loading dialog for three seconds, then replaces the
      // whole screen with the jonghapchart layout and loads the search for the typed word.
      Button button2 = (Button)findViewById(R.id.button2);
      
      button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v1) {

					
					EditText s1 = (EditText) findViewById(R.id.autoCompleteTextView);
					s1.setVisibility(View.VISIBLE);
					// Read before setContentView, because the box belongs to the nnewsdetail
					// layout that the swap below discards.
					String autoText = s1.getText().toString();
					
					
			            progressDialog = new ProgressDialog(newsdetatilcbcActivity.this);
			            progressDialog.setMessage("사전 Loading중..\n잠시만 기다려주세요..");
			            progressDialog.setCanceledOnTouchOutside(true);
			            progressDialog.setIndeterminate(true);
			            progressDialog.setCancelable(true);
			            progressDialog.show();

			             // close the progress dialog after three seconds
			             new Thread(new Runnable() {
			                 public void run() {              
			                     try {
			                         Thread.sleep(3*1000);
			                     } catch (Throwable ex) {
			                        ex.printStackTrace();
			                     }
			              progressDialog.dismiss();
			                 }
			             }).start();
					
					// Swapping the layout throws away every view from nnewsdetail. The stopwatch
					// runnables still pending then find the hidden ttttt, textnewsdetail and
					// description1 that jonghapchart holds.
					setContentView(R.layout.jonghapchart);

					// Locks portrait only from the lookup onward; before this click, this class
					// sets no orientation.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					
					// webViewExample lives in the new layout, so this lookup works only after
					// setContentView.
					WebView webView = (WebView)findViewById(R.id.webViewExample);
		            WebSettings websettings = webView.getSettings();
	
		            // Enable JavaScript 
		            websettings.setJavaScriptEnabled(true);
		            websettings.setJavaScriptCanOpenWindowsAutomatically(true);
		            websettings.setBuiltInZoomControls(true); // set the zoom controls or not          
		            websettings.setSaveFormData(true); //similar auto complete which stores the last entered data 
		            websettings.setSavePassword(true); //save the the password being entered
		            
		            // Uri.encode percent-encodes the word, so spaces, '&' and non-ASCII text reach the
		            // site as typed.
		            webView.loadUrl("http://dic.daum.net/search.do?q="+Uri.encode(autoText));
				
			}
		});
      
      
      // Opens err1Activity with no extras, so the news text is not passed along.
      Button buttontrans1 = (Button)findViewById(R.id.buttontrans1);
      
      buttontrans1.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				Intent intent = new Intent();
     			intent.setClass(newsdetatilcbcActivity.this, err1Activity.class);
     			startActivity(intent);
 			}
 		});  
           
   
      // Besides setting the label, the five-second tick shows a short Toast asking whether the
      // reader has understood the text.
      Runnable five_second_runnable = new Runnable() {
          public void run() { 
        	  TextView time = (TextView)findViewById(R.id.ttttt);
        	  time.setVisibility(View.VISIBLE);
        	  time.setText("Elapsed time 00:05");
        	  Toast.makeText(newsdetatilcbcActivity.this, "5초 경과하였습니다. 내용을 이해하셨나요?", Toast.LENGTH_SHORT).show();
          }};
          
          // Each tick finds ttttt by id when it runs instead of keeping a reference, so it acts on
          // whichever layout is current at that moment, including the one set after a lookup.
          Runnable one_second_runnable = new Runnable() {
              public void run() {    
            	  TextView time = (TextView)findViewById(R.id.ttttt);
            	  time.setVisibility(View.VISIBLE);
            	  time.setText("Elapsed time 00:01"); 
              }};
              
              Runnable two_second_runnable = new Runnable() {
                  public void run() {    
                	  TextView time = (TextView)findViewById(R.id.ttttt);
                	  time.setVisibility(View.VISIBLE);
                	  time.setText("Elapsed time 00:02"); 
                  }};
                  
                  Runnable three_second_runnable = new Runnable() {
                      public void run() {    
                    	  TextView time = (TextView)findViewById(R.id.ttttt);
                    	  time.setVisibility(View.VISIBLE);
                    	  time.setText("Elapsed time 00:03"); 
                      }};
                      
                      Runnable four_second_runnable = new Runnable() {
                          public void run() {    
                        	  TextView time = (TextView)findViewById(R.id.ttttt);
                        	  time.setVisibility(View.VISIBLE);
                        	  time.setText("Elapsed time 00:04");  
                          }};
                          
                          Runnable six_second_runnable = new Runnable() {
                              public void run() {    
                            	  TextView time = (TextView)findViewById(R.id.ttttt);
                            	  time.setVisibility(View.VISIBLE);
                            	  time.setText("Elapsed time 00:06");
                              }};
                              
                              Runnable seven_second_runnable = new Runnable() {
                                  public void run() {    
                                	  TextView time = (TextView)findViewById(R.id.ttttt);
                                	  time.setVisibility(View.VISIBLE);
                                	  time.setText("Elapsed time 00:07");
                                  }};
                                  
                                  Runnable eight_second_runnable = new Runnable() {
                                      public void run() {    
                                    	  TextView time = (TextView)findViewById(R.id.ttttt);
                                    	  time.setVisibility(View.VISIBLE);
                                    	  time.setText("Elapsed time 00:08");
                                      }};
                                      
                                      Runnable nine_second_runnable = new Runnable() {
                                          public void run() {    
                                        	  TextView time = (TextView)findViewById(R.id.ttttt);
                                        	  time.setVisibility(View.VISIBLE);
                                        	  time.setText("Elapsed time 00:09");
                                          }};
                                          
                                          Runnable ten_second_runnable = new Runnable() {
                                              public void run() {    
                                            	  TextView time = (TextView)findViewById(R.id.ttttt);
                                            	  time.setVisibility(View.VISIBLE);
                                            	  time.setText("Elapsed time 00:10");  
                                              }};
                                              
                                              Runnable eleven_second_runnable = new Runnable() {
                                                  public void run() {    
                                                	  TextView time = (TextView)findViewById(R.id.ttttt);
                                                	  time.setVisibility(View.VISIBLE);
                                                	  time.setText("Elapsed time 00:11");
                                                  }};
                                                  
                                                  Runnable twelve_second_runnable = new Runnable() {
                                                      public void run() {    
                                                    	  TextView time = (TextView)findViewById(R.id.ttttt);
                                                    	  time.setVisibility(View.VISIBLE);
                                                    	  time.setText("Elapsed time 00:12");
                                                      }};
                                                      
                                                      Runnable thirteen_second_runnable = new Runnable() {
                                                          public void run() {    
                                                        	  TextView time = (TextView)findViewById(R.id.ttttt);
                                                        	  time.setVisibility(View.VISIBLE);
                                                        	  time.setText("Elapsed time 00:13");
                                                          }};
                                                          
                                                          Runnable fourteen_second_runnable = new Runnable() {
                                                              public void run() {    
                                                            	  TextView time = (TextView)findViewById(R.id.ttttt);
                                                            	  time.setVisibility(View.VISIBLE);
                                                            	  time.setText("Elapsed time 00:14");
                                                              }};
                                                              
                                                              // The last tick ends the stopwatch: it hides the
                                                              // news text, shows the description1 notice and gives
                                                              // the notice a tap handler. Nothing is posted after
                                                              // it, so the label keeps this final message.
                                                              Runnable fifteen_second_runnable = new Runnable() {
                                                                  public void run() {    
                                                                	  TextView time = (TextView)findViewById(R.id.ttttt);
                                                                	  time.setVisibility(View.VISIBLE);
                                                                	  TextView newstext = (TextView)findViewById(R.id.textnewsdetail);
                                                                	  newstext.setVisibility(View.GONE);
                                                                	  
                                                                	  TextView notice = (TextView)findViewById(R.id.description1);
                                                                	  notice.setVisibility(View.VISIBLE);
                                                                	  time.setText("Elapsed time 00:15. Stop watch terminated.");
                                                                	  
                                                                 	  // The handler is set only when this tick runs, so
                                                                 	  // before fifteen seconds this code gives the notice
                                                                 	  // no tap behavior. Each tap shows the text and hides
                                                                 	  // the notice, and nothing hides the text again
                                                                 	  // afterwards.
                                                                 	  notice.setOnClickListener(new View.OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			TextView newstext = (TextView)findViewById(R.id.textnewsdetail);
		                                                                	newstext.setVisibility(View.VISIBLE);
		                                                                	
		                                                                	TextView notice = (TextView)findViewById(R.id.description1);
		                                                                	notice.setVisibility(View.GONE);
																			
																		}
																	});
                                                                  }};
          
          // Created on the UI thread in onCreate, so every posted runnable runs on that thread and
          // may touch views. Delays count from this point, and nothing in this class removes the
          // posts, so they keep firing while another screen is in front.
          Handler handler = new Handler();
          // Each runnable is posted once with a delay of n×1000 ms, so label n appears after about
          // n seconds; for example, the 00:05 label and its Toast come at 5000 ms.
          handler.postDelayed(one_second_runnable, 1000);
          handler.postDelayed(two_second_runnable, 2000);
          handler.postDelayed(three_second_runnable, 3000);
          handler.postDelayed(four_second_runnable, 4000);
          handler.postDelayed(five_second_runnable, 5000);
          handler.postDelayed(six_second_runnable, 6000);
          handler.postDelayed(seven_second_runnable, 7000);
          handler.postDelayed(eight_second_runnable, 8000);
          handler.postDelayed(nine_second_runnable, 9000);
          handler.postDelayed(ten_second_runnable, 10000);
          handler.postDelayed(eleven_second_runnable, 11000);
          handler.postDelayed(twelve_second_runnable, 12000);
          handler.postDelayed(thirteen_second_runnable, 13000);
          handler.postDelayed(fourteen_second_runnable, 14000);
          handler.postDelayed(fifteen_second_runnable, 15000);
}

}
