/*
 * Robolectric builds MainActivity, and start prints its initial view tree through print before
 * anything is typed, so the dump shows the screen as first laid out. If a button name is given,
 * start types the word, clicks that view and reports the intent Robolectric recorded for the next
 * started activity.
 */
package jp.melvono.mr.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric stands in for Android and opens MainActivity as the launcher would,
 * prints its screen, then types -Dword into the field and clicks the view named by -Dbutton.
 * Not a test: run it with "mvn -q test -Dtest=Launch -Dword=... -Dbutton=button_google".
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		print(activity.findViewById(android.R.id.content));

		// Without -Dbutton the run stops after the dump.
		String button = System.getProperty("button");
		if (button == null) {
			return;
		}
		EditText editText = (EditText) activity.findViewById(R.id.editText);
		// A missing -Dword types an empty string.
		editText.setText(System.getProperty("word", ""));
		// The id is looked up by its resource name at run time. An unknown name gives 0,
		// findViewById then returns null, and the assertion below stops the run with the name.
		View view = activity.findViewById(activity.getResources().getIdentifier(button, "id", activity.getPackageName()));
		Assert.assertNotNull("no view with the id " + button, view);
		view.performClick();
		System.out.println("clicked " + button + "; editText: \"" + editText.getText() + "\"");

		// Robolectric records startActivity calls instead of launching them. This returns null
		// when the click started nothing, as the clear button does.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			System.out.println("no activity started");
			return;
		}
		System.out.println("action:  " + intent.getAction());
		System.out.println("data:    " + intent.getData());
		System.out.println("package: " + intent.getPackage());
		// Flags print in hex so combined bits stay readable; FLAG_ACTIVITY_NEW_TASK alone prints
		// 0x10000000.
		System.out.println("flags:   0x" + Integer.toHexString(intent.getFlags()));
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				System.out.println("extra:   " + key + " = " + extras.get(key));
			}
		}
	}

	//各ビューのidと文字(またはヒント)を表示する
	private static void print(View view) {
		// Groups print nothing themselves, and leaves without an id are skipped. A leaf TextView
		// such as an EditText or Button shows its text, or its hint when the text is empty, for
		// example "editText (hint: ...)".
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		} else if (view.getId() != View.NO_ID) {
			String line = view.getResources().getResourceEntryName(view.getId());
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				line += text.getText().length() > 0 ? ": " + text.getText() : " (hint: " + text.getHint() + ")";
			}
			System.out.println(line);
		}
	}
}
