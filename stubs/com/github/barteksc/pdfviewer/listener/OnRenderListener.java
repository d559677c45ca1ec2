// Stand-in for the PDF viewer's render listener (the viewer is not served by a registry reached here).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {

	void onInitiallyRendered(int pages, float pageWidth, float pageHeight);
}
