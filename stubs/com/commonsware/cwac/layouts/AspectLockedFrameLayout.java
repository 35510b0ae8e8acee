// Stand-in for CWAC-Layouts' AspectLockedFrameLayout (com.commonsware.cwac:layouts, not served): a FrameLayout
// whose height follows its width in the ratio its AspectRatioSource gives; no ratio (a zero side) measures as usual.
package com.commonsware.cwac.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectLockedFrameLayout extends FrameLayout {
    public interface AspectRatioSource {
        int getWidth();

        int getHeight();
    }

    private AspectRatioSource aspectRatioSource;

    public AspectLockedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatioSource(AspectRatioSource aspectRatioSource) {
        this.aspectRatioSource = aspectRatioSource;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AspectRatioSource source = aspectRatioSource;
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0 || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = (int) ((long) width * source.getHeight() / source.getWidth());
        super.onMeasure(MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
