/*
 * Shows up to four side-by-side scrolling columns of strings and reports the picked row of each. A
 * HandlingPickerData supplies the four lists. The constructor or setHandlingPickerData counts the
 * non-null lists into maxColumn, which getColumnWidths and makeCenterView then use to size the
 * columns. makeCenterView builds either WheelView or WheelListView columns depending on
 * wheelModeEnable, and each column's pick callback writes its index and item into shared
 * per-column fields and forwards them to any OnHandlingListener. On confirm, onSubmit reads each
 * non-empty list at its stored index and sends all four values and indices in one call; data and
 * the mode and loop flags must be set before makeCenterView runs, since it reads them then.
 */
package com.prinorex.jdistribution.ui.main.utils;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.WheelPicker;
import cn.addapp.pickers.util.LogUtils;
import cn.addapp.pickers.widget.WheelListView;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Extends the library WheelPicker and uses the fields it inherits from it while building columns:
 * the activity, screen width, text size and colors, line config, offset and weight flag.
 */
public class HandlingPicker extends WheelPicker {

    /**
     * Optional listener that is told about every pick in any column, before submit; when it is
     * null, picks only update the fields below.
     */
    private OnHandlingListener onHandlingListener;
    /**
     * Each column keeps its last picked item, its optional label and its index. Items start null
     * and change only through a pick callback or onSubmit, and indices start at 0, so a column the
     * user never touched reports its first entry on submit.
     */
    private String oneItem;
    /**
     * When this is empty or null, the column takes its computed width; when it is set, the column
     * and a text label both wrap their content.
     */
    private String oneLabel;
    /**
     * Also used as the starting row when a WheelView column is built, so a rebuilt wheel shows the
     * last pick.
     */
    private int oneIndex = 0;

    /**
     * Second column state, kept under the same rules as the first.
     */
    private String twoItem;
    private String twoLabel;
    private int twoIndex = 0;

    /**
     * Third column state, kept under the same rules as the first.
     */
    private String threeItem;
    private String threeLabel;
    private int threeIndex = 0;

    /**
     * Fourth column state, kept under the same rules as the first.
     */
    private String fourItem;
    private String fourLabel;
    private int fourIndex = 0;

    /**
     * Per-column layout weights. Left at 0, they make getColumnWidths split the screen equally.
     * They are also copied into the layout params when the inherited weightEnable flag is set.
     */
    private float oneItemWeight = 0.0f;
    private float twoItemWeight = 0.0f;
    private float threeItemWeight = 0.0f;
    private float fourItemWeight = 0.0f;

    /**
     * Selects WheelView columns when true and WheelListView columns when false; only
     * makeCenterView reads it.
     */
    private boolean wheelModeEnable = false;
    /**
     * Passed to every column as its loop flag, in both modes.
     */
    private boolean canLoop = false;
    private OnSubmitListener onSubmitListener;
    /**
     * Count of non-null lists in the data, from 0 to 4. It divides the screen width and sets the
     * row's weight sum. Empty lists that are not null still count even though no column is drawn
     * for them: lists of 3 items, 0 items and null give 2, so the one drawn column gets half the
     * width.
     */
    private int maxColumn = 0;

    /**
     * Source of the four lists; they are fetched from it again at each build and at each submit
     * rather than held here.
     */
    private HandlingPickerData handlingPickerData;

    /**
     * Leaves the data null and maxColumn at 0, so setHandlingPickerData must be called before the
     * view is built or makeCenterView throws.
     */
    public HandlingPicker(Activity activity) {
        super(activity);
    }

    /**
     * Counts the non-null lists into maxColumn. Null data throws a NullPointerException at the
     * first getter call.
     */
    public HandlingPicker(Activity activity, HandlingPickerData handlingPickerData) {
        super(activity);
        this.handlingPickerData = handlingPickerData;
        if (handlingPickerData.getOneList() != null) {
            maxColumn++;
        }
        if (handlingPickerData.getTwoList() != null) {
            maxColumn++;
        }
        if (handlingPickerData.getThreeList() != null) {
            maxColumn++;
        }
        if (handlingPickerData.getFourList() != null) {
            maxColumn++;
        }
    }

    /**
     * Does nothing unless an OnSubmitListener is set. For each non-null, non-empty list it reads
     * the item again at the stored index, so the value matches the index even if no pick callback
     * fired. For a null or empty list the item keeps its last value, which is null if it was never
     * picked.
     */
    @Override
    public void onSubmit() {
        if (onSubmitListener != null) {
            if (handlingPickerData.getOneList() != null && handlingPickerData.getOneList().size() > 0)
                oneItem = handlingPickerData.getOneList().get(oneIndex);
            if (handlingPickerData.getTwoList() != null && handlingPickerData.getTwoList().size() > 0)
                twoItem = handlingPickerData.getTwoList().get(twoIndex);
            if (handlingPickerData.getThreeList() != null && handlingPickerData.getThreeList().size() > 0)
                threeItem = handlingPickerData.getThreeList().get(threeIndex);
            if (handlingPickerData.getFourList() != null && handlingPickerData.getFourList().size() > 0)
                fourItem = handlingPickerData.getFourList().get(fourIndex);
            // All four pairs are sent in column order even when fewer columns exist. An absent
            // column reports index 0 and a null item, unless values remain from earlier data.
            onSubmitListener.onSubmit(oneItem, oneIndex, twoItem, twoIndex, threeItem, threeIndex, fourItem, fourIndex);
        }
    }

    @Override
    protected void onCancel() {
        // Runs the base cancel handling first and then notifies the submit listener; picks made so
        // far stay in the fields.
        super.onCancel();
        if (onSubmitListener != null) {
            onSubmitListener.onCancel();
        }
    }

    /**
     * Returns four pixel widths, one per column slot, including slots with no list. If any weight
     * is 1.0 or more, the weighted branch runs and multiplies screenWidthPixels by each weight
     * with no normalizing, so weights 0.5 and 1.0 on 1080 px give 540 and 1080.
     */
    @SuppressLint("Range")
    @Size(4)
    protected int[] getColumnWidths() {
        // Logs the four weights at verbose level; the locale only fixes how the floats are
        // formatted.
        LogUtils.verbose(this, String.format(Locale.CHINA, "column weight is: %f-%f-%f-%f", oneItemWeight, twoItemWeight, threeItemWeight, fourItemWeight));
        int[] columnWidths = new int[4];
        // Each weight is truncated to int before this check, so weights that are all below 1.0
        // (for example 0.25 each) count as zero. They fall into the equal-share branch.
        if ((int) oneItemWeight == 0 && (int) twoItemWeight == 0 && (int) threeItemWeight == 0 && (int) fourItemWeight == 0) {
            // The columns share the screen equally; for example, 1080 px and three lists give
            // 360 px each.
            columnWidths[0] = screenWidthPixels / Math.max(maxColumn, 1);
            // The shared width is copied to every slot, including unused ones. Math.max keeps a
            // zero maxColumn from dividing by zero, so each slot then gets the full width.
            columnWidths[1] = columnWidths[0];
            columnWidths[2] = columnWidths[0];
            columnWidths[3] = columnWidths[0];
        } else {
            // Scaled and then truncated toward zero: 0.33 of 1080 is 356.4, giving 356.
            columnWidths[0] = (int) (screenWidthPixels * oneItemWeight);
            columnWidths[1] = (int) (screenWidthPixels * twoItemWeight);
            columnWidths[2] = (int) (screenWidthPixels * threeItemWeight);
            columnWidths[3] = (int) (screenWidthPixels * fourItemWeight);
        }
        return columnWidths;
    }

    public int getMaxColumn() {
        return maxColumn;
    }

    /**
     * Replaces the computed count directly; the next setHandlingPickerData recounts and overwrites
     * it.
     */
    public void setMaxColumn(int maxColumn) {
        this.maxColumn = maxColumn;
    }

    public HandlingPickerData getHandlingPickerData() {
        return handlingPickerData;
    }

    /**
     * Replaces the data and recounts maxColumn from zero, so repeated calls don't pile up counts.
     * Stored indices and items are kept, so each index must fit within the new list's size before
     * onSubmit reads it.
     */
    public void setHandlingPickerData(HandlingPickerData handlingPickerData) {
        this.handlingPickerData = handlingPickerData;
        maxColumn = 0;
        if (handlingPickerData.getOneList() != null) {
            maxColumn++;
        }
        if (handlingPickerData.getTwoList() != null) {
            maxColumn++;
        }
        if (handlingPickerData.getThreeList() != null) {
            maxColumn++;
        }
        if (handlingPickerData.getFourList() != null) {
            maxColumn++;
        }
    }

    public OnHandlingListener getOnHandlingListener() {
        return onHandlingListener;
    }

    /**
     * Can be set at any time. The callbacks read this field when a pick happens, so a listener set
     * later still receives picks from a view that already exists.
     */
    public void setOnHandlingListener(OnHandlingListener onHandlingListener) {
        this.onHandlingListener = onHandlingListener;
    }

    public boolean isWheelModeEnable() {
        return wheelModeEnable;
    }

    /**
     * Stored in this class's own field and read only when makeCenterView runs, so it must be set
     * before the view is built.
     */
    @Override
    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    @Override
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public OnSubmitListener getOnSubmitListener() {
        return onSubmitListener;
    }

    /**
     * Without this listener, onSubmit does nothing and onCancel runs only the base handling.
     */
    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        if (handlingPickerData == null) {
            throw new IllegalArgumentException("请在查看之前设置数据提供者");
        }

        int[] columnWidths = getColumnWidths();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // The weight sum equals the counted list count; it only matters when weights are copied
        // into the params below.
        layout.setWeightSum(maxColumn);
        LinearLayout.LayoutParams oneParams = new LinearLayout.LayoutParams(columnWidths[0], WRAP_CONTENT);
        LinearLayout.LayoutParams twoParams = new LinearLayout.LayoutParams(columnWidths[1], WRAP_CONTENT);
        LinearLayout.LayoutParams threeParams = new LinearLayout.LayoutParams(columnWidths[2], WRAP_CONTENT);
        LinearLayout.LayoutParams fourParams = new LinearLayout.LayoutParams(columnWidths[3], WRAP_CONTENT);
        // Weights are added on top of the fixed widths only when the inherited weightEnable flag
        // is set.
        if (weightEnable) {
            oneParams.weight = oneItemWeight;
            twoParams.weight = twoItemWeight;
            threeParams.weight = threeItemWeight;
            fourParams.weight = fourItemWeight;
        }

        // Wheel mode builds WheelView columns and restores each one's row from its stored index.
        if (wheelModeEnable) {
            if (handlingPickerData.getOneList() != null && handlingPickerData.getOneList().size() > 0) {
                final WheelView wheelView = new WheelView(activity);
                wheelView.setCanLoop(canLoop);
                wheelView.setTextSize(textSize);
                wheelView.setSelectedTextColor(textColorFocus);
                wheelView.setUnSelectedTextColor(textColorNormal);
                wheelView.setLineConfig(lineConfig);
                wheelView.setDividerType(LineConfig.DividerType.WRAP);
                wheelView.setAdapter(new ArrayWheelAdapter<>(handlingPickerData.getOneList()));
                // Starts at the stored index, which is 0 on the first build, so reopening the
                // picker keeps the earlier pick.
                wheelView.setCurrentItem(oneIndex);
                // With no label the wheel takes the computed column width. With a label, both
                // label and wheel wrap their content, and the label is added first so it sits to
                // the wheel's left.
                if (TextUtils.isEmpty(oneLabel)) {
                    wheelView.setLayoutParams(oneParams);
                } else {
                    wheelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(oneLabel);
                    layout.addView(label);
                }
                layout.addView(wheelView);
                // Each pick first stores index and item, so onSubmit sees them later, and then
                // notifies the OnHandlingListener if one is set.
                wheelView.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        oneIndex = index;
                        oneItem = item;
                        if (onHandlingListener != null) {
                            onHandlingListener.onOneSelect(oneIndex, oneItem);
                        }
                    }
                });
            }

            // The second column repeats the first column's setup with its own list, label, index
            // and listener method.
            if (handlingPickerData.getTwoList() != null && handlingPickerData.getTwoList().size() > 0) {
                final WheelView wheelView = new WheelView(activity);
                wheelView.setCanLoop(canLoop);
                wheelView.setTextSize(textSize);
                wheelView.setSelectedTextColor(textColorFocus);
                wheelView.setUnSelectedTextColor(textColorNormal);
                wheelView.setLineConfig(lineConfig);
                wheelView.setDividerType(LineConfig.DividerType.WRAP);
                wheelView.setAdapter(new ArrayWheelAdapter<>(handlingPickerData.getTwoList()));
                wheelView.setCurrentItem(twoIndex);
                if (TextUtils.isEmpty(twoLabel)) {
                    wheelView.setLayoutParams(twoParams);
                } else {
                    wheelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(twoLabel);
                    layout.addView(label);
                }
                layout.addView(wheelView);
                wheelView.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        twoItem = item;
                        twoIndex = index;
                        if (onHandlingListener != null) {
                            onHandlingListener.onTwoSelect(twoIndex, twoItem);
                        }
                    }
                });
            }

            // The third column follows the same steps as the first two.
            if (handlingPickerData.getThreeList() != null && handlingPickerData.getThreeList().size() > 0) {
                final WheelView wheelView = new WheelView(activity);
                wheelView.setCanLoop(canLoop);
                wheelView.setTextSize(textSize);
                wheelView.setSelectedTextColor(textColorFocus);
                wheelView.setUnSelectedTextColor(textColorNormal);
                wheelView.setLineConfig(lineConfig);
                wheelView.setDividerType(LineConfig.DividerType.WRAP);
                wheelView.setAdapter(new ArrayWheelAdapter<>(handlingPickerData.getThreeList()));
                wheelView.setCurrentItem(threeIndex);
                if (TextUtils.isEmpty(threeLabel)) {
                    wheelView.setLayoutParams(threeParams);
                } else {
                    wheelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(threeLabel);
                    layout.addView(label);
                }
                layout.addView(wheelView);
                wheelView.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        threeItem = item;
                        threeIndex = index;
                        if (onHandlingListener != null) {
                            onHandlingListener.onThreeSelect(threeIndex, threeItem);
                        }
                    }
                });
            }

            // The fourth column follows the same steps as the others.
            if (handlingPickerData.getFourList() != null && handlingPickerData.getFourList().size() > 0) {
                final WheelView wheelView = new WheelView(activity);
                wheelView.setCanLoop(canLoop);
                wheelView.setTextSize(textSize);
                wheelView.setSelectedTextColor(textColorFocus);
                wheelView.setUnSelectedTextColor(textColorNormal);
                wheelView.setLineConfig(lineConfig);
                wheelView.setDividerType(LineConfig.DividerType.WRAP);
                wheelView.setAdapter(new ArrayWheelAdapter<>(handlingPickerData.getFourList()));
                wheelView.setCurrentItem(fourIndex);
                if (TextUtils.isEmpty(fourLabel)) {
                    wheelView.setLayoutParams(fourParams);
                } else {
                    wheelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(fourLabel);
                    layout.addView(label);
                }
                layout.addView(wheelView);
                wheelView.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        fourItem = item;
                        fourIndex = index;
                        if (onHandlingListener != null) {
                            onHandlingListener.onFourSelect(fourIndex, fourItem);
                        }
                    }
                });
            }

        } else {
            // List mode builds WheelListView columns, which also take the inherited offset. No
            // stored index is passed to these views.
            if (handlingPickerData.getOneList() != null && handlingPickerData.getOneList().size() > 0) {
                WheelListView wheelListView = new WheelListView(activity);
                wheelListView.setTextSize(textSize);
                wheelListView.setSelectedTextColor(textColorFocus);
                wheelListView.setUnSelectedTextColor(textColorNormal);
                wheelListView.setLineConfig(lineConfig);
                wheelListView.setOffset(offset);
                wheelListView.setCanLoop(canLoop);
                // Here the list is added before its label, so a label sits to the right of its
                // column, unlike in wheel mode.
                layout.addView(wheelListView);
                if (TextUtils.isEmpty(oneLabel)) {
                    wheelListView.setLayoutParams(oneParams);
                } else {
                    wheelListView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(oneLabel);
                    layout.addView(label);
                }
                // Items are set after the layout params. The change listener then records index
                // and item in the same way as the wheel callbacks.
                wheelListView.setItems(handlingPickerData.getOneList());
                wheelListView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                    @Override
                    public void onItemSelected(int index, String item) {

                        oneItem = item;
                        oneIndex = index;
                        if (onHandlingListener != null) {
                            onHandlingListener.onOneSelect(oneIndex, oneItem);
                        }
                    }
                });
            }

            // The second list goes through the same steps as the first.
            if (handlingPickerData.getTwoList() != null && handlingPickerData.getTwoList().size() > 0) {
                WheelListView wheelListView = new WheelListView(activity);
                wheelListView.setTextSize(textSize);
                wheelListView.setSelectedTextColor(textColorFocus);
                wheelListView.setUnSelectedTextColor(textColorNormal);
                wheelListView.setLineConfig(lineConfig);
                wheelListView.setOffset(offset);
                wheelListView.setCanLoop(canLoop);
                layout.addView(wheelListView);
                if (TextUtils.isEmpty(twoLabel)) {
                    wheelListView.setLayoutParams(twoParams);
                } else {
                    wheelListView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(twoLabel);
                    layout.addView(label);
                }
                wheelListView.setItems(handlingPickerData.getTwoList());
                wheelListView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                    @Override
                    public void onItemSelected(int index, String item) {

                        twoItem = item;
                        twoIndex = index;
                        if (onHandlingListener != null) {
                            onHandlingListener.onTwoSelect(twoIndex, twoItem);
                        }
                    }
                });
            }

            // The third list goes through the same steps as the first.
            if (handlingPickerData.getThreeList() != null && handlingPickerData.getThreeList().size() > 0) {
                WheelListView wheelListView = new WheelListView(activity);
                wheelListView.setTextSize(textSize);
                wheelListView.setSelectedTextColor(textColorFocus);
                wheelListView.setUnSelectedTextColor(textColorNormal);
                wheelListView.setLineConfig(lineConfig);
                wheelListView.setOffset(offset);
                wheelListView.setCanLoop(canLoop);
                layout.addView(wheelListView);
                if (TextUtils.isEmpty(threeLabel)) {
                    wheelListView.setLayoutParams(threeParams);
                } else {
                    wheelListView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(threeLabel);
                    layout.addView(label);
                }
                wheelListView.setItems(handlingPickerData.getThreeList());
                wheelListView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                    @Override
                    public void onItemSelected(int index, String item) {

                        threeItem = item;
                        threeIndex = index;
                        if (onHandlingListener != null) {
                            onHandlingListener.onThreeSelect(threeIndex, threeItem);
                        }
                    }
                });
            }

            // The fourth list goes through the same steps as the first.
            if (handlingPickerData.getFourList() != null && handlingPickerData.getFourList().size() > 0) {
                WheelListView wheelListView = new WheelListView(activity);
                wheelListView.setTextSize(textSize);
                wheelListView.setSelectedTextColor(textColorFocus);
                wheelListView.setUnSelectedTextColor(textColorNormal);
                wheelListView.setLineConfig(lineConfig);
                wheelListView.setOffset(offset);
                wheelListView.setCanLoop(canLoop);
                layout.addView(wheelListView);
                if (TextUtils.isEmpty(fourLabel)) {
                    wheelListView.setLayoutParams(fourParams);
                } else {
                    wheelListView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(fourLabel);
                    layout.addView(label);
                }
                wheelListView.setItems(handlingPickerData.getFourList());
                wheelListView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                    @Override
                    public void onItemSelected(int index, String item) {

                        fourItem = item;
                        fourIndex = index;
                        if (onHandlingListener != null) {
                            onHandlingListener.onFourSelect(fourIndex, fourItem);
                        }
                    }
                });
            }
        }
        // If no list is usable, the layout is returned empty.
        return layout;
    }

    /**
     * Reports each pick as it happens, with the zero-based index and the item text, through the
     * method matching the column that changed.
     */
    public interface OnHandlingListener {
        void onOneSelect(int index, String item);

        void onTwoSelect(int index, String item);

        void onThreeSelect(int index, String item);

        void onFourSelect(int index, String item);
    }

    /**
     * Receives the final result once per confirm, or a cancel notice.
     */
    public interface OnSubmitListener {
        /**
         * Parameters come in column pairs, the item followed by its index.
         */
        void onSubmit(String oneValue, int oneIndex, String twoValue, int twoIndex, String threeValue, int threeIndex, String fourValue, int fourIndex);

        void onCancel();
    }

    /**
     * Supplies the column contents. A null list removes its column, while an empty list is counted
     * in maxColumn but not drawn.
     */
    public interface HandlingPickerData {
        ArrayList<String> getOneList();

        ArrayList<String> getTwoList();

        ArrayList<String> getThreeList();

        ArrayList<String> getFourList();
    }
}
