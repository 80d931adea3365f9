/*
 * Robolectric tests of MainActivity. setUp builds a fresh activity before each test, and the
 * search helper types a fixed word, clicks a button and returns the intent the click started. The
 * tests check the shared button font, the URI each engine button opens, the in-app video search
 * intent, the clear button and the options menu.
 */
package jp.melvono.mr.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The word mixes non-ASCII characters and a space, so ENCODED checks both the UTF-8 percent
	 * escapes and a space turning into "+".
	 */
	private static final String WORD = "東京 tower";
	private static final String ENCODED = "%E6%9D%B1%E4%BA%AC+tower";

	private MainActivity activity;
	private EditText editText;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(MainActivity.class);
		editText = (EditText) activity.findViewById(R.id.editText);
	}

	/**
	 * Returns null if the click started no activity; the caller then fails on getAction.
	 */
	private Intent search(int button) {
		editText.setText(WORD);
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void screenShowsNineButtonsInTheAssetFont() {
		int[] buttons = {R.id.button_google, R.id.button_yahoo, R.id.button_bing, R.id.button_twitter, R.id.button_wikipedia,
				R.id.button_googlemap, R.id.button_youtube, R.id.button_about, R.id.button_NAVERorAsk};
		Typeface font = ((Button) activity.findViewById(R.id.button_google)).getTypeface();
		assertNotNull(font);
		// Not being the default proves a custom font was set. assertSame then demands that all
		// nine buttons hold that same Typeface instance, not just an equal one.
		assertNotSame(Typeface.DEFAULT, font);
		for (int button : buttons) {
			assertSame(font, ((Button) activity.findViewById(button)).getTypeface());
		}
	}

	@Test
	public void searchButtonsOpenTheEnginePageForTheEncodedWord() {
		// The YouTube button is left out because it is checked separately below. pages must stay
		// index-aligned with buttons, so reorder both together.
		int[] buttons = {R.id.button_google, R.id.button_yahoo, R.id.button_bing, R.id.button_twitter, R.id.button_wikipedia,
				R.id.button_googlemap, R.id.button_about, R.id.button_NAVERorAsk};
		String[] pages = {"https://www.google.com/search?q=", "https://search.yahoo.com/search?p=", "http://www.bing.com/search?q=",
				"https://twitter.com/search?q=", "https://en.wikipedia.org/w/index.php?search=", "geo:0,0?q=",
				"http://search.about.com/?q=", "https://www.ask.com/web?q="};
		// Each click starts exactly one activity, and getNextStartedActivity consumes it, so every
		// iteration reads only its own intent.
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = search(buttons[i]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(pages[i] + ENCODED, intent.getDataString());
		}
	}

	@Test
	public void youTubeSearchesInItsAppForTheWordAsTyped() {
		Intent intent = search(R.id.button_youtube);
		assertEquals(Intent.ACTION_SEARCH, intent.getAction());
		assertEquals("com.google.android.youtube", intent.getPackage());
		assertEquals(WORD, intent.getStringExtra("query"));
		// assertEquals on the whole flag value demands NEW_TASK and no other bit.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	@Test
	public void clearEmptiesTheField() {
		editText.setText(WORD);
		activity.findViewById(R.id.button_clear).performClick();
		assertEquals("", editText.getText().toString());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		// RoboMenu lets the menu inflate without a real action bar; the title is compared with the
		// English default string.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}
}
