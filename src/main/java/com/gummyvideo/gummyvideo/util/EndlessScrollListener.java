/*
 * Watches scrolling through a LinearLayoutManager and calls onLoadMore with the next page number
 * once the last visible row is within two rows of the end. It then holds off until the item count
 * has grown past the count it last saw.
 */
package com.gummyvideo.gummyvideo.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last rows of the list come into view, and not again until the list
 * has grown.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 2;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int previousTotal = 0;
    /**
     * Starts true, so the first scroll over a non-empty list only records the item count. While
     * the list is empty it stays true and never asks for more.
     */
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 10 rows and row 8 last in view, 8 + 2 >= 10, so page 2 is asked for once, since
        // currentPage starts at 1.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int currentPage, int totalItemCount);
}
