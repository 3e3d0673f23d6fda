// Stand-in for the cn.addapp.pickers wheel picker library: told the index and item picked.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
