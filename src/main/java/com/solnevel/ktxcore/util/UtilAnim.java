/*
 * Animates a view's layout height with a ValueAnimator over DURACION (250 ms), then restores the
 * height value the layout params held before.
 */
package com.solnevel.ktxcore.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height animations of the home screen.
 */
public class UtilAnim {

    public static final int DURACION = 250;

    /**
     * "expand" shows the view and grows it from 0 to its natural height; "collapse" shrinks it to
     * 0 and then hides it.
     */
    public void expandOrCollapse(final View view, String tipo) {
        // Any other tipo, including null, collapses the view.
        final boolean expandir = "expand".equals(tipo);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int alturaOriginal = params.height;
        // Measuring at the parent's exact width with unbounded height gives the natural height;
        // the view must already have a laid-out parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int altura = view.getMeasuredHeight();
        ValueAnimator animator = expandir ? ValueAnimator.ofInt(0, altura) : ValueAnimator.ofInt(view.getHeight(), 0);
        if (expandir) {
            // Height 0 is set before VISIBLE so the view does not flash at full size for a frame.
            params.height = 0;
            view.setVisibility(View.VISIBLE);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!expandir) {
                    view.setVisibility(View.GONE);
                }
                // Restoring the original value, e.g. WRAP_CONTENT, keeps the view from staying
                // fixed at the last animated pixel height.
                params.height = alturaOriginal;
                view.requestLayout();
            }
        });
        animator.setDuration(DURACION);
        animator.start();
    }
}
