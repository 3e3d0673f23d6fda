/*
 * Shows a single-line text field in a dialog, filled with the given text. Pressing a button passes
 * the field's current text to onOk or onCancel, depending on which button was pressed.
 */
package com.rennolio.commlib.utils;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with one text field, filled with the given text; the listener gets the field's text.
 */
public class EditDialog {

    public interface EditDialogListener {
        void onOk(String text);

        void onCancel(String text);
    }

    public void showEditDialog(Activity activity, String text, EditDialogListener listener) {
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setText(text);
        // Puts the cursor after the filled-in text.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(activity)
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> listener.onOk(editText.getText().toString()))
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel(editText.getText().toString()))
                .show();
    }
}
