// Stand-in for MPAndroidChart v3.1.0: ChartAnimator, the phase (0..1) to which values are drawn while animating.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Only linear y animation is offered; the library also animates x and takes easing functions.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            listener.onAnimationUpdate(animation);
        });
        phaseY = 0f;
        animator.start();
    }

    public float getPhaseY() {
        return phaseY;
    }
}
