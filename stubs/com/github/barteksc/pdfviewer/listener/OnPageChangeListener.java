// Stand-in for the PDF viewer's page listener (the viewer is not served by a registry reached here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

	void onPageChanged(int page, int pageCount);
}
