/*
 * Sets up a screen where the user types a keyword and taps one of nine buttons to search for it
 * elsewhere. Each search button shares one click listener, which reads the text field when tapped
 * and branches on the button's id. Most branches add the URL-encoded keyword to the end of a base
 * URL and open it with an ACTION_VIEW intent. The YouTube branch instead sends the raw text as a
 * search extra to that app. A separate image button empties the text field.
 */
package jp.melvono.mr.search;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the findViewById calls below, or they find no views.
		setContentView(R.layout.activity_main);
		

		//各ボタンを取得する
		Button button_google = (Button) findViewById(R.id.button_google);
		Button button_yahoo = (Button) findViewById(R.id.button_yahoo);
		Button button_bing = (Button)findViewById(R.id.button_bing);
		Button button_twitter = (Button)findViewById(R.id.button_twitter);
		Button button_wikipedia = (Button)findViewById(R.id.button_wikipedia);
		Button button_googlemap = (Button)findViewById(R.id.button_googlemap);
		Button button_youtube = (Button)findViewById(R.id.button_youtube);
		Button button_about = (Button)findViewById(R.id.button_about);
		Button button_NAVERorAsk = (Button)findViewById(R.id.button_NAVERorAsk);
		
		//各ボタンにフォントを適用する
		Typeface tf = Typeface.createFromAsset(getAssets(), "rounded-mplus-1c-heavy.ttf");
		// A single Typeface loaded from assets is reused for all nine buttons.
		button_google.setTypeface(tf);
		button_yahoo.setTypeface(tf);
		button_bing.setTypeface(tf);
		button_twitter.setTypeface(tf);
		button_wikipedia.setTypeface(tf);
		button_googlemap.setTypeface(tf);
		button_youtube.setTypeface(tf);
		button_about.setTypeface(tf);
		button_NAVERorAsk.setTypeface(tf);
		
		//各ボタンにリスナをセットする
		class ListenerForButton implements View.OnClickListener{

			@Override
			public void onClick(View v) {
				
				//EditTextを取得して、検索ワードをセット
				EditText searchWordText = (EditText)findViewById(R.id.editText);
				// Both the keyword and the field are read at click time, so each tap uses the
				// field's current text.
				String keyword = searchWordText.getText().toString();
				// This second copy stays unencoded because the YouTube branch passes it as an
				// intent extra, not inside a URI.
				String keywordForYouTube = searchWordText.getText().toString();
				
				//URLエンコードする(文字化け対処法)
				try {
					// Encoding turns spaces into "+" and non-ASCII characters into percent-escaped
					// UTF-8 bytes, so "a b" becomes "a+b". If encoding throws, the exception is
					// logged and keyword keeps the raw text.
					keyword = URLEncoder.encode(keyword,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					Log.d("SelectSearchEngine","Exception:" + e.toString());
				}

				//xmlから文字列のURLを読み込む
				Resources res = getResources();
				// Each URL branch simply appends the keyword to its base, so an empty field opens
				// the base URL alone. Some bases come from string resources and others are
				// literals.
				switch (v.getId()){
					case R.id.button_google:
						String googleURL = res.getString(R.string.googleURL);
						Uri googleUri = Uri.parse(googleURL + keyword);
						Intent googleIntent = new Intent(Intent.ACTION_VIEW, googleUri);
						startActivity(googleIntent);
						break;
						
					case R.id.button_yahoo:
						String yahooURL = res.getString(R.string.yahooURL);
						Uri yahooUri = Uri.parse(yahooURL + keyword);
						Intent yahooIntent = new Intent(Intent.ACTION_VIEW, yahooUri);
						startActivity(yahooIntent);
						break;
						
					case R.id.button_bing:
						// The Bing and Twitter bases are fixed in code rather than read from
						// resources.
						Uri bingUri = Uri.parse("http://www.bing.com/search?q=" + keyword);
						Intent bingIntent = new Intent(Intent.ACTION_VIEW, bingUri);
						startActivity(bingIntent);
						break;
						
					case R.id.button_twitter:
						Uri twitterUri = Uri.parse("https://twitter.com/search?q=" + keyword);
						Intent twitterIntent = new Intent(Intent.ACTION_VIEW, twitterUri);
						startActivity(twitterIntent);
						break;
					
					case R.id.button_wikipedia:
						String wikipediaURL = res.getString(R.string.wikipediaURL);
						Uri wikipediaUri = Uri.parse(wikipediaURL + keyword);
						Intent wikipediaIntent = new Intent(Intent.ACTION_VIEW, wikipediaUri);
						startActivity(wikipediaIntent);
						break;
					
					case R.id.button_googlemap:
						// A geo URI at 0,0 with a q parameter asks a map app to search for the
						// text, not to show a fixed point.
						Uri mapUri = Uri.parse("geo:0,0?q=" + keyword);
						Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
						startActivity(mapIntent);
						break;
						
					case R.id.button_youtube:
						// setPackage limits this ACTION_SEARCH intent to the named package, and
						// the "query" extra carries the unencoded text.
						Intent youtubeIntent = new Intent(Intent.ACTION_SEARCH);
						youtubeIntent.setPackage("com.google.android.youtube");
						youtubeIntent.putExtra("query",keywordForYouTube);
						youtubeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						startActivity(youtubeIntent);
						break;
					
					case R.id.button_about:
						String aboutURL = res.getString(R.string.aboutURL);
						// This branch also appends the keyword, just like the search branches.
						Uri aboutUri = Uri.parse(aboutURL + keyword);
						Intent aboutIntent = new Intent(Intent.ACTION_VIEW, aboutUri);
						startActivity(aboutIntent);
						break;
					
					case R.id.button_NAVERorAsk:
						String NAVERorAskURL = res.getString(R.string.NAVERorAskURL);
						Uri NAVERorAskUri = Uri.parse(NAVERorAskURL + keyword);
						Intent NAVERorAskIntent = new Intent(Intent.ACTION_VIEW, NAVERorAskUri);
						startActivity(NAVERorAskIntent);
						break;
				}
				
			}
			
		};
		
		// One listener instance serves all nine buttons; the switch on the view id tells them
		// apart.
		ListenerForButton listenerForButton = new ListenerForButton();
		button_google.setOnClickListener(listenerForButton);
		button_yahoo.setOnClickListener(listenerForButton);
		button_bing.setOnClickListener(listenerForButton);
		button_twitter.setOnClickListener(listenerForButton);
		button_wikipedia.setOnClickListener(listenerForButton);
		button_googlemap.setOnClickListener(listenerForButton);
		button_youtube.setOnClickListener(listenerForButton);
		button_about.setOnClickListener(listenerForButton);
		button_NAVERorAsk.setOnClickListener(listenerForButton);

		
		ImageButton button_clear = (ImageButton)findViewById(R.id.button_clear);
		button_clear.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The field is looked up again at click time and cleared to an empty string.
				EditText searchWordText = (EditText)findViewById(R.id.editText);
				searchWordText.setText("");
			}
			
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

}
