package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore with rising page numbers once the last visible item comes within
 * visibleThreshold of the end. Subclasses decide whether a load really happens.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    public boolean loading = true;
    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;

        // Adjust visibleThreshold considering the number of columns in the grid
        this.visibleThreshold *= layoutManager.getSpanCount();
    }

    public abstract void onLoadMore(int page);

    /** Starts paging over, as after the list was cleared and reloaded from page 0. */
    public final void resetState(boolean loading) {
        this.currentPage = 0;
        this.previousTotal = 0;
        this.loading = loading;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        // Get the total number of items in the data set
        int totalItemCount = layoutManager.getItemCount();

        // Get the index of the last visible item in the list
        int lastVisibleItemPosition = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For StaggeredGridLayoutManager, find the last visible item
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = staggeredManager.findLastVisibleItemPositions(null);
            // Keeps the largest last position across spans. i == 0 seeds it with the first span's
            // value.
            lastVisibleItemPosition = 0;
            for (int i = 0; i < lastPositions.length; i++) {
                if (i == 0 || lastPositions[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = lastPositions[i];
                }
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            // For GridLayoutManager, use the index of the last visible item
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            // For LinearLayoutManager, use the index of the last visible item
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // Reset the state if the list has shrunk
        if (totalItemCount < previousTotal) {
            // A shrunken list restarts paging. At zero items, loading is set so the next growth
            // counts as a finished load.
            this.currentPage = 0;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) this.loading = true;
        }

        // If it’s still loading, we check to see if the dataset count has changed (indicating new items loaded)
        if (loading && (totalItemCount > previousTotal)) {
            // loading clears only when the count grows. A load that adds nothing leaves loading
            // true, so no further onLoadMore calls happen until the count changes.
            loading = false;
            this.previousTotal = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached the visibleThreshold and need to reload more data
        if (!loading && ((lastVisibleItemPosition + visibleThreshold) > totalItemCount)) {
            // Pre-increment: the first call passes page 1, since the owners load page 0
            // themselves.
            onLoadMore(++currentPage);
            loading = true; // Set loading to true to prevent multiple loads
        }
    }
}
