// Stand-in for the cn.addapp.pickers wheel picker library: the wheel-mode column, fed by an
// ArrayWheelAdapter and reporting picks to an OnItemPickListener.
package cn.addapp.pickers.widget;

import android.content.Context;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

public class WheelView extends WheelListView {

    public WheelView(Context context) {
        super(context);
    }

    public void setAdapter(ArrayWheelAdapter<String> adapter) {
        setItems(adapter.getItems());
    }

    public void setCurrentItem(int index) {
        setSelectedIndex(index);
    }

    public void setDividerType(LineConfig.DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setOnItemPickListener(OnItemPickListener<String> listener) {
        setOnWheelChangeListener(listener::onItemPicked);
    }
}
