/*
 * Shows a dialog built from a custom layout that asks for a name and an ID card number and reports
 * the user's choice to a listener.
 */
package com.rennolio.commlib.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.rennolio.commlib.R;

public class AliPayDialog {
    public static void showAliPayDialog(Activity context, AliPayListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = View.inflate(context, R.layout.dialog_alipay, null);
        final EditText nameEt = view.findViewById(R.id.name_et);
        final EditText idEt = view.findViewById(R.id.id_et);
        Button confirmBtn = view.findViewById(R.id.ok_btn);
        Button cancelBtn = view.findViewById(R.id.cancel_btn);
        //将自定义的布局文件设置给dialog
        builder.setView(view);
        // Confirm only passes both current texts to onOk; the dialog stays open afterwards.
        confirmBtn.setOnClickListener(v -> listener.onOk(nameEt.getText().toString(), idEt.getText().toString()));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Set after create so the lambda can capture the dialog; onCancel runs before the dialog
        // is dismissed.
        cancelBtn.setOnClickListener(v -> {
            listener.onCancel();
            alertDialog.dismiss();
        });
    }

    public interface AliPayListener {
        void onOk(String name, String idCard);

        void onCancel();
    }
}
