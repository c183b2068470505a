package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Part of the DiscreteScrollView stand-in: an adapter that repeats the wrapped one without end,
 * so the picker scrolls round in a circle.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> adapter;

    public InfiniteScrollAdapter(RecyclerView.Adapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() > 1 ? Integer.MAX_VALUE : adapter.getItemCount();
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        adapter.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(getRealPosition(position));
    }

    /**
     * The wrapped adapter's position of an item.
     */
    public int getRealPosition(int position) {
        int cantidad = adapter.getItemCount();
        return cantidad == 0 ? 0 : position % cantidad;
    }

    /**
     * A position in the middle of the range that shows the wrapped adapter's first item.
     */
    public int getPosicionInicial() {
        int cantidad = adapter.getItemCount();
        int mitad = getItemCount() / 2;
        return cantidad == 0 ? 0 : mitad - mitad % cantidad;
    }
}
