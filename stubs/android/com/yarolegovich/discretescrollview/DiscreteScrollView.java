package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DiscreteScrollView picker library, which no Maven registry serves: a
 * horizontal RecyclerView that snaps one item to the centre, scales the items with a transformer
 * and tells its listeners which item is current.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * With false, a fling moves one item at most.
     */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
        aplicarTransformacion();
    }

    /**
     * Adds a listener of the current item.
     */
    public void addOnItemChangedListener(OnItemChangedListener listener) {
        itemChangedListeners.add(listener);
    }

    /**
     * Adds a listener of the scroll's end.
     */
    public void addScrollStateChangeListener(ScrollStateChangeListener listener) {
        scrollStateListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An infinite adapter starts in the middle of its range, on its first real item.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentItem = NO_POSITION;
        if (adapter instanceof InfiniteScrollAdapter && adapter.getItemCount() > 0) {
            scrollToPosition(((InfiniteScrollAdapter) adapter).getPosicionInicial());
        }
    }

    /**
     * Jumps to the item and, once it is laid out, centres it.
     */
    @Override
    public void scrollToPosition(final int position) {
        super.scrollToPosition(position);
        seleccionar(position);
        post(new Runnable() {
            @Override
            public void run() {
                View item = layoutManager.findViewByPosition(position);
                if (item != null) {
                    int[] distancia = snapHelper.calculateDistanceToFinalSnap(layoutManager, item);
                    scrollBy(distancia[0], distancia[1]);
                }
                aplicarTransformacion();
            }
        });
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling || currentItem == NO_POSITION) {
            return super.fling(velocityX, velocityY);
        }
        smoothScrollToPosition(currentItem + (velocityX > 0 ? 1 : -1));
        return true;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        aplicarTransformacion();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View centro = snapHelper.findSnapView(layoutManager);
            if (centro != null) {
                seleccionar(getChildAdapterPosition(centro));
            }
        }
    }

    private void seleccionar(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (ScrollStateChangeListener listener : scrollStateListeners) {
            listener.onScrollEnd(holder, position);
        }
        if (position != currentItem) {
            currentItem = position;
            for (OnItemChangedListener listener : itemChangedListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    /**
     * Gives each item its distance from the centre, in item widths, clamped to -1..1.
     */
    private void aplicarTransformacion() {
        if (itemTransformer == null) {
            return;
        }
        float centro = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            float distancia = item.getWidth() == 0 ? 0 : ((item.getLeft() + item.getRight()) / 2f - centro) / item.getWidth();
            itemTransformer.transformItem(item, Math.max(-1f, Math.min(1f, distancia)));
        }
    }

    /**
     * Told when another item becomes the current one.
     */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    /**
     * Told when a scroll ends on an item.
     */
    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollEnd(T currentItemHolder, int adapterPosition);
    }
}
