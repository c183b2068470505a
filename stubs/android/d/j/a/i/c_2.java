package d.j.a.i;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Part of the DiscreteScrollView stand-in: scales each item from c (at one item from the centre)
 * up to c + d_4 (at the centre).
 */
public class c_2 implements DiscreteScrollItemTransformer {

    public float c = 0.8f;
    public float d_4 = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        float escala = c + d_4 * (1f - Math.abs(position));
        item.setScaleX(escala);
        item.setScaleY(escala);
    }
}
