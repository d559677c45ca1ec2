/*
 * Displays one exercise PDF from the app's assets, with a banner ad and an interstitial ad.
 * onCreate reads the "pdfDisplayFileName" extra, turns it into a folder and file path, and sets
 * the title. It then loads the PDF with this activity as the page-change and render listener.
 * onPageChanged keeps pageNumber and the title in step with the viewer. The interstitial is
 * preloaded, reloaded after each close, and shown on back only if ready.
 */
package com.daltario.twelvethmathsncertsolutions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class OpenPdf extends AppCompatActivity implements OnPageChangeListener,
		OnRenderListener {

	private int pageNumber = 0;
	private String pdfDisplayFileName = "";
	private String pdfFolderName = "";
	private String pdfFileName = "";
	private String pdfFilePath = "";

	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	private AdRequest adRequest;

	private PDFView pdfView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_pdf);

		pdfDisplayFileName = getIntent().getExtras().getString(
				"pdfDisplayFileName");

		// Map the display name to an asset path, e.g. "ch 1/1.1.pdf" or "ch 1/1.misc.pdf"
		if (pdfDisplayFileName.contains("Miscellaneous")) {
			// The chapter number is the last word. Example: "Miscellaneous Exercise 5" gives "ch
			// 5/5.misc.pdf" and the title "Misc Exercise".
			pdfFolderName = "ch "
					+ pdfDisplayFileName.substring(
							pdfDisplayFileName.lastIndexOf(" ") + 1,
							pdfDisplayFileName.length()) + "/";
			pdfFileName = pdfDisplayFileName.substring(
					pdfDisplayFileName.lastIndexOf(" ") + 1,
					pdfDisplayFileName.length())
					+ ".misc.pdf";
			pdfFilePath = pdfFolderName + pdfFileName;
			pdfDisplayFileName = "Misc Exercise";
		} else {
			// The folder takes the text between the first space and the first dot. Example:
			// "Exercise 7.10" gives folder "ch 7/", file "7.10.pdf", path "ch 7/7.10.pdf".
			pdfFolderName = "ch "
					+ pdfDisplayFileName.substring(
							pdfDisplayFileName.indexOf(" ") + 1,
							pdfDisplayFileName.indexOf(".")) + "/";
			pdfFileName = pdfDisplayFileName.substring(
					pdfDisplayFileName.indexOf(" ") + 1,
					pdfDisplayFileName.length())
					+ ".pdf";
			pdfFilePath = pdfFolderName + pdfFileName;
		}

		setTitle(pdfDisplayFileName);

		pdfView = findViewById(R.id.pdfView);

		pdfView.useBestQuality(true);

		pdfView.fromAsset(pdfFilePath)

		.enableSwipe(true)
				.swipeHorizontal(false)
				.enableDoubletap(true)
				.defaultPage(pageNumber).onPageChange(this).onRender(this)
				.enableAnnotationRendering(false).password(null)
				.enableAntialiasing(true).load();

		mInterstitialAd = new InterstitialAd(OpenPdf.this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});

		mAdView = findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		pageNumber = page;
		// The viewer's page is zero-based, so page 0 of 4 shows as "Exercise 3.2, Page 1/4".
		setTitle(String.format("%s, Page %s/%s", pdfDisplayFileName,
				page + 1, pageCount));
	}

	@Override
	public void onInitiallyRendered(int pages, float pageWidth, float pageHeight) {
		pdfView.fitToWidth();
	}
	
	@Override
	public void onBackPressed() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		// Back proceeds whether or not the ad was shown.
		super.onBackPressed();
	}
}
