/*
 * Shows the textbook chapters as expandable groups, each listing its exercises, and opens the
 * tapped exercise in OpenPdf. onCreate fills listDataHeader and listDataChild through
 * prepareListData, then passes both to the adapter. The click handler uses the group's header
 * string as the key into listDataChild and sends the child text as the "pdfDisplayFileName" extra.
 * OpenPdf parses that text into an asset path. Pressing back does not close the screen directly
 * but opens a rating dialog whose buttons exit, open the store listing, or finish.
 */
package com.daltario.twelvethmathsncertsolutions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NCERTSolutionsForClass12Maths extends AppCompatActivity {

	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	/**
	 * Group titles in display order; listDataChild maps each title to its exercise names, so a
	 * group index reaches its children only through the title string.
	 */
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	private AdView mAdView;
	private AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ncert_solutions_for_class_12_maths);

		// get the listview
		expListView = findViewById(R.id.expListView);

		// preparing list data
		prepareListData();

		// Must run after prepareListData, since until then both collections are still null.
		listAdapter = new ExpandableListAdapter(this, listDataHeader,
				listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		// The banner ad is requested once each time the activity is created.
		mAdView = findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Listview Group click listener
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning false keeps the default handling, so tapping a header still expands or
				// collapses the group.
				return false;
			}
		});

		// Listview Group expanded listener
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});

		// Listview Group collapsed listener
		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
			}
		});

		// Listview on child click listener: opens the selected exercise PDF
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Example: group 1, child 2 resolves the header "Chapter 2: Inverse Trigonometric
				// Functions", whose list yields "Miscellaneous Exercise 2" as the extra.
				Intent intent = new Intent();
				intent.setClass(
						NCERTSolutionsForClass12Maths.this
								.getApplicationContext(), OpenPdf.class)
						.putExtra(
								"pdfDisplayFileName",
								listDataChild.get(
										listDataHeader.get(groupPosition)).get(
										childPosition));
				startActivity(intent);
				return false;
			}
		});
	}

	/**
	 * Builds both collections from scratch. Header strings are the map keys, so they must stay
	 * unique. Child strings must keep the "Exercise N.M" or "Miscellaneous Exercise N" form that
	 * OpenPdf parses into an asset path.
	 */
	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		// Adding headers and children data
		listDataHeader.add("Chapter 1: Relations and Functions");
		listDataHeader.add("Chapter 2: Inverse Trigonometric Functions");
		listDataHeader.add("Chapter 3: Matrices");
		listDataHeader.add("Chapter 4: Determinants");
		listDataHeader.add("Chapter 5: Continuity and Differentiability");
		listDataHeader.add("Chapter 6: Application of Derivatives");
		listDataHeader.add("Chapter 7: Integrals");
		listDataHeader.add("Chapter 8: Application of Integrals");
		listDataHeader.add("Chapter 9: Differential Equations");
		listDataHeader.add("Chapter 10: Vector Algebra");
		listDataHeader.add("Chapter 11: Three Dimensional Geometry");
		listDataHeader.add("Chapter 12: Linear Programming");
		listDataHeader.add("Chapter 13: Probability");

		// Relations and Functions
		List<String> ch1 = new ArrayList<String>();
		ch1.add("Exercise 1.1");
		ch1.add("Exercise 1.2");
		ch1.add("Exercise 1.3");
		ch1.add("Exercise 1.4");
		ch1.add("Miscellaneous Exercise 1");

		// Inverse Trigonometric Functions
		List<String> ch2 = new ArrayList<String>();
		ch2.add("Exercise 2.1");
		ch2.add("Exercise 2.2");
		ch2.add("Miscellaneous Exercise 2");

		// Matrices
		List<String> ch3 = new ArrayList<String>();
		ch3.add("Exercise 3.1");
		ch3.add("Exercise 3.2");
		ch3.add("Exercise 3.3");
		ch3.add("Exercise 3.4");
		ch3.add("Miscellaneous Exercise 3");

		// Determinants
		List<String> ch4 = new ArrayList<String>();
		ch4.add("Exercise 4.1");
		ch4.add("Exercise 4.2");
		ch4.add("Exercise 4.3");
		ch4.add("Exercise 4.4");
		ch4.add("Exercise 4.5");
		ch4.add("Exercise 4.6");
		ch4.add("Miscellaneous Exercise 4");

		// Continuity and Differentiability
		List<String> ch5 = new ArrayList<String>();
		ch5.add("Exercise 5.1");
		ch5.add("Exercise 5.2");
		ch5.add("Exercise 5.3");
		ch5.add("Exercise 5.4");
		ch5.add("Exercise 5.5");
		ch5.add("Exercise 5.6");
		ch5.add("Exercise 5.7");
		ch5.add("Exercise 5.8");
		ch5.add("Miscellaneous Exercise 5");

		// Application of Derivatives
		List<String> ch6 = new ArrayList<String>();
		ch6.add("Exercise 6.1");
		ch6.add("Exercise 6.2");
		ch6.add("Exercise 6.3");
		ch6.add("Exercise 6.4");
		ch6.add("Exercise 6.5");
		ch6.add("Miscellaneous Exercise 6");

		// Integrals
		List<String> ch7 = new ArrayList<String>();
		ch7.add("Exercise 7.1");
		ch7.add("Exercise 7.2");
		ch7.add("Exercise 7.3");
		ch7.add("Exercise 7.4");
		ch7.add("Exercise 7.5");
		ch7.add("Exercise 7.6");
		ch7.add("Exercise 7.7");
		ch7.add("Exercise 7.8");
		ch7.add("Exercise 7.9");
		ch7.add("Exercise 7.10");
		ch7.add("Exercise 7.11");
		ch7.add("Miscellaneous Exercise 7");

		// Application of Integrals
		List<String> ch8 = new ArrayList<String>();
		ch8.add("Exercise 8.1");
		ch8.add("Exercise 8.2");
		ch8.add("Miscellaneous Exercise 8");

		// Differential Equations
		List<String> ch9 = new ArrayList<String>();
		ch9.add("Exercise 9.1");
		ch9.add("Exercise 9.2");
		ch9.add("Exercise 9.3");
		ch9.add("Exercise 9.4");
		ch9.add("Exercise 9.5");
		ch9.add("Exercise 9.6");
		ch9.add("Miscellaneous Exercise 9");

		// Vector Algebra
		List<String> ch10 = new ArrayList<String>();
		ch10.add("Exercise 10.1");
		ch10.add("Exercise 10.2");
		ch10.add("Exercise 10.3");
		ch10.add("Exercise 10.4");
		ch10.add("Miscellaneous Exercise 10");

		// Three Dimensional Geometry
		List<String> ch11 = new ArrayList<String>();
		ch11.add("Exercise 11.1");
		ch11.add("Exercise 11.2");
		ch11.add("Exercise 11.3");
		ch11.add("Miscellaneous Exercise 11");

		// Linear Programming
		List<String> ch12 = new ArrayList<String>();
		ch12.add("Exercise 12.1");
		ch12.add("Exercise 12.2");
		ch12.add("Miscellaneous Exercise 12");

		// Probability
		List<String> ch13 = new ArrayList<String>();
		ch13.add("Exercise 13.1");
		ch13.add("Exercise 13.2");
		ch13.add("Exercise 13.3");
		ch13.add("Exercise 13.4");
		ch13.add("Exercise 13.5");
		ch13.add("Miscellaneous Exercise 13");

		// Index i is paired with list ch(i+1). A header left out of the map would make the click
		// handler's listDataChild.get return null.
		listDataChild.put(listDataHeader.get(0), ch1); // Header, Child data
		listDataChild.put(listDataHeader.get(1), ch2);
		listDataChild.put(listDataHeader.get(2), ch3);
		listDataChild.put(listDataHeader.get(3), ch4);
		listDataChild.put(listDataHeader.get(4), ch5);
		listDataChild.put(listDataHeader.get(5), ch6);
		listDataChild.put(listDataHeader.get(6), ch7);
		listDataChild.put(listDataHeader.get(7), ch8);
		listDataChild.put(listDataHeader.get(8), ch9);
		listDataChild.put(listDataHeader.get(9), ch10);
		listDataChild.put(listDataHeader.get(10), ch11);
		listDataChild.put(listDataHeader.get(11), ch12);
		listDataChild.put(listDataHeader.get(12), ch13);
	}

	/**
	 * Back is redirected to the rating dialog instead of finishing immediately.
	 */
	@Override
	public void onBackPressed() {
		exitApp();
	}

	/**
	 * Builds a dialog with three choices. Neutral leaves the app entirely, positive opens the
	 * store page then finishes, and negative only finishes this activity.
	 */
	private void exitApp() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("RATE US");
		alert.setMessage("Provide feedback and Rate the App! Help us to improve the App.");
		alert.setNeutralButton("Exit App", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Sends the task to the background, then ends the process and the JVM.
				NCERTSolutionsForClass12Maths.this.moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
				dialog.dismiss();
				finish();
			}
		});
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Tries the store app's market URI first, built from this app's package name.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// If no activity handles the market URI, the same listing is opened as a web
					// URL instead.
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ getPackageName())));
				}
				dialog.dismiss();
				finish();
			}
		});
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Closes the dialog and finishes this activity without opening anything.
				dialog.dismiss();
				finish();
			}
		});
		alert.create();
		// Shows the configured dialog; the back press itself does nothing else.
		alert.show();
	}
}
