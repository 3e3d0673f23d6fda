// Stand-in for the cn.addapp.pickers wheel picker library: a dialog at the bottom of the screen
// with a cancel button, a title and a submit button above the content of makeCenterView().
package cn.addapp.pickers.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmPopup {
    protected Activity activity;
    protected int screenWidthPixels;
    private final TextView cancelButton;
    private final TextView titleView;
    private final TextView submitButton;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int pressedTextColor = 0xFF999999;
    private int topLineColor = 0xFFDDDDDD;
    private LinearLayout root;
    private Dialog dialog;

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
        screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        cancelButton = makeBarText("取消");
        titleView = makeBarText("");
        submitButton = makeBarText("确定");
        cancelButton.setOnClickListener(v -> onCancel());
        submitButton.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
    }

    private TextView makeBarText(String text) {
        TextView view = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setText(text);
        return view;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    protected void onCancel() {
        dismiss();
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTitleTextSize(int textSize) {
        titleView.setTextSize(textSize);
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    /**
     * The content is made afresh by makeCenterView() on every show.
     */
    public void show() {
        if (dialog == null) {
            LinearLayout bar = new LinearLayout(activity);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.addView(cancelButton);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(submitButton);
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.addView(bar);
            root.addView(new View(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        int[][] states = {{android.R.attr.state_pressed}, {}};
        cancelButton.setTextColor(new ColorStateList(states, new int[]{pressedTextColor, cancelTextColor}));
        submitButton.setTextColor(new ColorStateList(states, new int[]{pressedTextColor, submitTextColor}));
        root.getChildAt(1).setBackgroundColor(topLineColor);
        if (root.getChildCount() > 2) {
            root.removeViewAt(2);
        }
        root.addView(makeCenterView());
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
