// Stand-in for the cn.addapp.pickers wheel picker library: the base of the pickers, holding the
// look of the wheels and making wheel columns for its subclasses.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.common.ConfirmPopup;
import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.widget.WheelListView;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class WheelPicker extends ConfirmPopup {
    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected int offset = 2;
    protected boolean weightEnable = false;
    protected boolean wheelModeEnable = false;
    protected LineConfig lineConfig = new LineConfig();

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /**
     * Rows never wrap round in this stand-in.
     */
    public void setCanLoop(boolean canLoop) {
    }

    public void setSelectedTextColor(int color) {
        textColorFocus = color;
    }

    public void setLineColor(int color) {
        lineConfig.setColor(color);
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    /**
     * Adds to parent a WheelView (wheel mode) or WheelListView column showing items with index
     * selected, followed by the label if it has one.
     */
    protected WheelListView addWheel(LinearLayout parent, List<String> items, int index, String label, WheelListView.OnWheelChangeListener listener) {
        WheelListView wheel = wheelModeEnable ? new WheelView(activity) : new WheelListView(activity);
        wheel.setTextSize(textSize);
        wheel.setSelectedTextColor(textColorFocus);
        wheel.setUnSelectedTextColor(textColorNormal);
        wheel.setLineConfig(lineConfig);
        wheel.setOffset(offset);
        wheel.setItems(items);
        wheel.setSelectedIndex(index);
        wheel.setOnWheelChangeListener(listener);
        parent.addView(wheel, weightEnable ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(activity);
            labelView.setTextSize(textSize);
            labelView.setTextColor(textColorFocus);
            labelView.setText(label);
            parent.addView(labelView);
        }
        return wheel;
    }

    /**
     * The numbers from..to as two-digit texts ("01", "02", ...).
     */
    protected static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(fillZero(i));
        }
        return list;
    }

    protected static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    protected static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
