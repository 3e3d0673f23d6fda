// Stand-in for the cn.addapp.pickers wheel picker library: the items of a WheelView.
package cn.addapp.pickers.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
