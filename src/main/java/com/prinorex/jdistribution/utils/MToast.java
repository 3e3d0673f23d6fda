/*
 * Shows a short, centred custom toast with an icon and a message built from R.layout.toast. One
 * eagerly created instance is shared through getInstance; each public method passes a message and
 * one of three type words to showToast, which picks the icon from the type.
 */
package com.prinorex.jdistribution.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.prinorex.jdistribution.R;

/**
 * 成功或失败
 */
public class MToast {
    private static MToast mToast = new MToast();

    public static MToast getInstance() {
        return mToast;
    }

    public void showSuccess(Context context) {
        showToast(context, "成功", "成功");
    }

    public void showError(Context context) {
        showToast(context, "失败", "失败");
    }

    /**
     * Shows the caller's message with the failure icon.
     */
    public void showError(Context context, String text) {
        showToast(context, text, "失败");
    }

    public void showCancel(Context context) {
        showToast(context, "取消", "取消");
    }

    /**
     * type is compared with equals, so it must be non-null; a word other than the three leaves
     * both icon and text unset.
     */
    private void showToast(Context context, String text, String type) {
        Toast toast = new Toast(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View toastView = View.inflate(context, R.layout.toast, null);

        ImageView toast_result_iv = toastView.findViewById(R.id.toast_result_iv);
        TextView toast_result_tv = toastView.findViewById(R.id.toast_result_tv);
        // Match-parent width lets the message span the whole toast layout.
        toast_result_tv.setLayoutParams(params);
        if (type.equals("成功")) {
            toast_result_tv.setText(text);
            toast_result_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_success));
        } else if (type.equals("失败")) {
            toast_result_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error));
            toast_result_tv.setText(text);
        } else if (type.equals("取消")) {
            // Cancel uses the same error icon as failure; only the text differs.
            toast_result_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error));
            toast_result_tv.setText(text);
        }
        toastView.setLayoutParams(params);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
