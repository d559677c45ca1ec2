// Stand-in for the PDF viewer's PDFView, a renderer that no registry reached here serves. It draws
// nothing: load() reads the asset with PDFBox and tells the listeners its page count and first
// page's size, as the viewer does once its document is ready.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void useBestQuality(boolean bestQuality) {
	}

	public void fitToWidth() {
	}

	public Configurator fromAsset(String assetName) {
		return new Configurator(assetName);
	}

	public class Configurator {
		private final String assetName;
		private int defaultPage;
		private String password;
		private OnPageChangeListener onPageChangeListener;
		private OnRenderListener onRenderListener;

		private Configurator(String assetName) {
			this.assetName = assetName;
		}

		/**
		 * Swipe, double-tap, annotation and antialiasing switches are ignored here, unlike the
		 * library, where they change gestures and drawing.
		 */
		public Configurator enableSwipe(boolean enable) {
			return this;
		}

		public Configurator swipeHorizontal(boolean horizontal) {
			return this;
		}

		public Configurator enableDoubletap(boolean enable) {
			return this;
		}

		public Configurator enableAnnotationRendering(boolean enable) {
			return this;
		}

		public Configurator enableAntialiasing(boolean enable) {
			return this;
		}

		public Configurator defaultPage(int page) {
			this.defaultPage = page;
			return this;
		}

		public Configurator password(String password) {
			this.password = password;
			return this;
		}

		public Configurator onPageChange(OnPageChangeListener listener) {
			this.onPageChangeListener = listener;
			return this;
		}

		public Configurator onRender(OnRenderListener listener) {
			this.onRenderListener = listener;
			return this;
		}

		/**
		 * Runs synchronously, so the listeners fire before load() returns. The library decodes in
		 * the background and calls them later.
		 */
		public void load() {
			int pages;
			PDRectangle size;
			try (InputStream in = getContext().getAssets().open(assetName);
					PDDocument document = PDDocument.load(in, password)) {
				pages = document.getNumberOfPages();
				size = document.getPage(0).getMediaBox();
			} catch (IOException e) {
				Log.e("PDFView", "cannot load " + assetName, e);
				return;
			}
			if (onRenderListener != null) {
				onRenderListener.onInitiallyRendered(pages, size.getWidth(), size.getHeight());
			}
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageChanged(defaultPage, pages);
			}
		}
	}
}
