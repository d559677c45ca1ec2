/*
 * Robolectric tests that start the launcher activity, use its chapter list by tapping rows by
 * their text, and check the screens and intents that follow. rows() sees only rows that are laid
 * out, so tap() and open() re-read the list before each click. The PDF screen's title, with its
 * page count, is what proves that an exercise's asset opened. The rate-us tests press back on the
 * main screen and then answer the dialog.
 */
package com.daltario.twelvethmathsncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

// A tall screen, so that every row of an expanded chapter is laid out
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppTest {

	/**
	 * The market: URI that the Yes button is expected to start when something resolves it.
	 */
	private static final String STORE = "market://details?id=com.daltario.twelvethmathsncertsolutions";

	private NCERTSolutionsForClass12Maths activity;
	private ExpandableListView list;

	// Starts the app as its launcher does
	@Before
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views can be found at once.
		activity = Robolectric.buildActivity(NCERTSolutionsForClass12Maths.class, launch).setup().get();
		list = activity.findViewById(R.id.expListView);
	}

	static List<String> rows(ExpandableListView list) {
		// Idling the main looper lets pending layout and posted work run, so getChildCount
		// reflects the latest expand or collapse.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return rows;
	}

	private void tap(String row) {
		// indexOf gives -1 for a row that is not laid out, and getChildAt(-1) returns null, so
		// only rows on screen can be tapped.
		int position = rows(list).indexOf(row);
		// performItemClick goes through the list's own click handling, so a group row toggles
		// expansion and a child row reaches any child-click listener.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	private OpenPdf open(String chapter, String exercise) {
		tap(chapter);
		tap(exercise);
		// getNextStartedActivity removes and returns the next intent that has not been read yet,
		// so each open() consumes the intent its own tap started.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(OpenPdf.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(OpenPdf.class, started).setup().get();
	}

	@Test
	public void browseTheChapters() {
		List<String> chapters = rows(list);
		assertEquals(13, chapters.size());
		assertEquals("Chapter 13: Probability", chapters.get(12));

		tap("Chapter 7: Integrals");
		List<String> expanded = rows(list);
		// Chapters 1 to 7 fill rows 0 to 6, chapter 7's 12 exercises fill rows 7 to 18, and
		// chapters 8 to 13 fill rows 19 to 24: 7 + 12 + 6 = 25.
		assertEquals(25, expanded.size());
		assertEquals("Exercise 7.1", expanded.get(7));
		assertEquals("Miscellaneous Exercise 7", expanded.get(18));
		assertEquals("Chapter 8: Application of Integrals", expanded.get(19));

		tap("Chapter 7: Integrals");
		assertEquals(chapters, rows(list));
	}

	@Test
	public void openAnExercise() {
		assertEquals("Exercise 7.10, Page 1/1",
				open("Chapter 7: Integrals", "Exercise 7.10").getTitle().toString());
		assertEquals("Misc Exercise, Page 1/1",
				open("Chapter 13: Probability", "Miscellaneous Exercise 13").getTitle().toString());
	}

	// A missing or misnamed asset leaves the title without its page count
	@Test
	public void everyExerciseHasItsSolution() {
		android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int group = 0; group < adapter.getGroupCount(); group++) {
			String chapter = (String) adapter.getGroup(group);
			for (int child = 0; child < adapter.getChildrenCount(group); child++) {
				String exercise = (String) adapter.getChild(group, child);
				// Miscellaneous rows expect the shortened title "Misc Exercise"; every other
				// exercise expects its row text.
				String title = exercise.startsWith("Miscellaneous") ? "Misc Exercise" : exercise;
				assertEquals(title + ", Page 1/1", open(chapter, exercise).getTitle().toString());
				// open() leaves the chapter expanded, so tapping it again collapses it and keeps
				// the later chapter rows in view for the next lookup.
				tap(chapter);
			}
		}
	}

	@Test
	public void leaveASolution() {
		OpenPdf pdf = open("Chapter 1: Relations and Functions", "Exercise 1.1");
		pdf.onBackPressed();
		assertTrue(pdf.isFinishing());
		assertFalse(activity.isFinishing());
	}

	private void answerRateUs(int button) {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Finds the dialog by its title view, which AppCompat's AlertDialog lays out with id
		// alertTitle.
		assertEquals("RATE US", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		dialog.getButton(button).performClick();
		// Lets the button's handler, and anything it posts, finish before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void yesOpensTheStorePage() {
		answerRateUs(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void yesFallsBackToTheWebStoreWhereNothingHandlesMarket() {
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		// Only the http store URL resolves, to a made-up browser. With checkActivities on,
		// starting an intent that nothing resolves throws, so the market: attempt fails and the
		// web URL must follow.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(activity.getApplication()).checkActivities(true);

		answerRateUs(DialogInterface.BUTTON_POSITIVE);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noLeavesTheApp() {
		answerRateUs(DialogInterface.BUTTON_NEGATIVE);
		// No starts no intent at all; it only finishes the activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
