package com.ktx.widgets.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's widget library, which no registry serves: a layout that expands and
 * collapses, animating its height when asked to. Collapsed, it is gone.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int DURACION = 300;
    private float fraccion = 1f;
    private ValueAnimator animator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand(boolean animar) {
        if (getVisibility() != VISIBLE) {
            fraccion = 0f;
            setVisibility(VISIBLE);
        }
        mover(1f, animar);
    }

    public void collapse(boolean animar) {
        if (getVisibility() == VISIBLE) {
            mover(0f, animar);
        }
    }

    private void mover(final float destino, boolean animar) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraccion, destino);
        animator.setDuration(animar ? DURACION : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraccion = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destino == 0f) {
                    setVisibility(GONE);
                }
                fraccion = 1f;
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraccion));
    }
}
