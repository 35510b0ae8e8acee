// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served): loads the given
// file with the platform's PdfRenderer and shows one page at a time, a vertical (or, if set, horizontal) swipe
// turning pages. Where PdfRenderer fails or finds no pages (a host without its native code) the pages are counted from
// the file's page objects, and nothing is drawn. Links in pages are not detected.
package com.github.barteksc.pdfviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pages are shown one at a time, each scaled to the view's width, unlike the library, which shows
 * a continuous, zoomable scroll of pages.
 */
public class PDFView extends View {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;
    private Configurator configurator;
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        pageBitmap = null;
        invalidate();
    }

    /** Closes the loaded document. */
    public void recycle() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException | RuntimeException ignored) {
            // already closed
        }
        renderer = null;
        descriptor = null;
        pageCount = 0;
        currentPage = 0;
        pageBitmap = null;
        configurator = null;
    }

    private void load(Configurator configurator) {
        recycle();
        this.configurator = configurator;
        try {
            descriptor = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                renderer = new PdfRenderer(descriptor);
                pageCount = renderer.getPageCount();
            } catch (RuntimeException | LinkageError hostCannotRender) {
                renderer = null;
            }
            if (pageCount == 0) {
                if (renderer != null) {
                    renderer.close();
                    renderer = null;
                }
                pageCount = countPageObjects(configurator.file);
            }
            if (pageCount == 0) {
                throw new IOException("No pages in " + configurator.file);
            }
            jumpTo(configurator.defaultPage);
        } catch (IOException | RuntimeException e) {
            recycle();
            if (configurator.onErrorListener != null) {
                configurator.onErrorListener.onError(e);
            }
        }
    }

    private static int countPageObjects(File file) throws IOException {
        Matcher matcher = PAGE_OBJECT.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || getWidth() == 0) {
            return;
        }
        if (pageBitmap == null) {
            try (PdfRenderer.Page page = renderer.openPage(currentPage)) {
                int height = Math.max(1, getWidth() * page.getHeight() / Math.max(1, page.getWidth()));
                pageBitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
                pageBitmap.eraseColor(Color.WHITE);
                page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
        canvas.drawBitmap(pageBitmap, 0f, 0f, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (configurator == null || !configurator.enableSwipe) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Lifting after a drag longer than a fifth of the view turns exactly one page, with no
            // scrolling or fling in between.
            float distance = configurator.swipeHorizontal ? event.getX() - downX : event.getY() - downY;
            float threshold = (configurator.swipeHorizontal ? getWidth() : getHeight()) / 5f;
            if (Math.abs(distance) > threshold) {
                jumpTo(currentPage + (distance < 0 ? 1 : -1));
            }
        }
        return true;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Zooming is not offered here. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        /** Annotations are not rendered here. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** Links are not detected here, so the handler is not called. */
        public Configurator linkHandler(LinkHandler linkHandler) {
            return this;
        }

        /** PdfRenderer opens no encrypted files, so a password is not used. */
        public Configurator password(String password) {
            return this;
        }

        /**
         * The handle is ignored here, so no scroll handle appears; the library attaches the given
         * ScrollHandle to the view.
         */
        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * Loading runs at once on the calling thread, so the error listener is called within this
         * call; the library decodes in the background.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }
}
