/*
 * Single-callback interface through which a listener is asked to load more items.
 */
package com.travel.dell.traveltomyanmar;

public interface OnLoadMoreListener {
    void onLoadMore();
}
