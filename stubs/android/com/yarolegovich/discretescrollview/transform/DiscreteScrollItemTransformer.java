package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Part of the DiscreteScrollView stand-in: changes an item by its distance from the centre
 * (-1..1, 0 at the centre).
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
