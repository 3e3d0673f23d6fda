/*
 * Shows a dialog with two text fields and two buttons, built from an inflated layout, and passes
 * the entered values to a listener. init runs from the constructor, so the dialog exists before
 * any other call. The listener field is read only when a button is clicked, which means it can be
 * set at any time before then. Cancel notifies the listener and then closes the dialog. OK only
 * notifies, so the caller closes it with dismiss().
 */
package com.rennolio.commlib.utils.pay.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rennolio.commlib.R;

public class AliPayDialog {

    private EditText accountEt, nameEt;
    private TextView okTv, cancelTv;
    private AlertDialog alertDialog;
    private View dialogView;
    private Activity activity;

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onOk(String name, String account);

        void onCancel();
    }

    public AliPayDialog(Activity context) {
        this.activity = context;
        init();
    }

    private void init() {
        dialogView = View.inflate(activity, R.layout.dialog_alipay_pay, null);
        accountEt = dialogView.findViewById(R.id.account_et);
        nameEt = dialogView.findViewById(R.id.user_et);
        okTv = dialogView.findViewById(R.id.ok_tv);
        cancelTv = dialogView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onCancel();
            dismiss();
        });

        // OK does not close the dialog. The caller must call dismiss() when the entered values are
        // accepted.
        okTv.setOnClickListener(view -> {
            if (onClickListener != null)
                onClickListener.onOk(nameEt.getText().toString(), accountEt.getText().toString());
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        alertDialog = builder.create();

    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * The isShowing check stops a second show() on a dialog that is already visible.
     */
    public void showDialog() {
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
    }

    public void dismiss() {
        if (alertDialog != null) alertDialog.dismiss();
    }
}
