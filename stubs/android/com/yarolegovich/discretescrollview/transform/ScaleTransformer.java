package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Part of the DiscreteScrollView stand-in: scales each item from minScale (at one item from the
 * centre) up to minScale + maxMinDiff (at the centre).
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    public float minScale = 0.8f;
    public float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        float escala = minScale + maxMinDiff * (1f - Math.abs(position));
        item.setScaleX(escala);
        item.setScaleY(escala);
    }
}
