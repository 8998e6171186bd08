/**
 * Stand-in for ItemViewGridDelegate of the app's modified copy of the RecyclerView adapter library (com.zhy):
 * a row type that also tells how many grid columns its row takes. MultiItemTypeAdapter asks it when the list
 * sits in a GridLayoutManager.
 */
package com.zhy.adapter.recyclerview.base;

public abstract class ItemViewGridDelegate<T> implements ItemViewDelegate<T> {

    /**
     * @param position  adapter position of the row
     * @param item      the row's item
     * @param itemCount number of rows in the adapter
     * @param spanCount the grid's column count
     * @return the number of columns the row takes
     */
    public abstract int getSpanSize(int position, T item, int itemCount, int spanCount);
}
