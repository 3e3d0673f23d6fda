/*
 * Shows a dialog with a caller-given title and text above a fixed list of cancel reasons, and
 * hands the tapped row to the caller before closing the dialog.
 */
package com.prinorex.jdistribution.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prinorex.jdistribution.R;
import com.rennolio.commlib.utils.AppUtils;
import com.rennolio.commlib.widget.MyListView;

/**
 * 订单取消
 */
public class OrderCancelDialog {
    public static void showOrderCancelDialog(Activity activity, String title, String text, AdapterView.OnItemClickListener adapterListener) {
        View view = View.inflate(activity, R.layout.dialog_order_cancel, null);
        MyListView listView = view.findViewById(R.id.dialog_lv);
        TextView dialog_title_tv = view.findViewById(R.id.dialog_title_tv);
        TextView dialog_text_tv = view.findViewById(R.id.dialog_text_tv);
        dialog_title_tv.setText(title);
        dialog_text_tv.setText(text);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Four rows at positions 0 to 3; the caller's listener sees position 3 for the red cancel
        // row, so reordering this array changes what each position means.
        final CharSequence[] charSequences = {"客户原因", "时间原因", "其他原因", AppUtils.getColorText("取消", Color.RED)};
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.item_cancel, charSequences);
        listView.setAdapter(adapter);
        AlertDialog dialog = builder.show();
        // The lambda captures the dialog returned by show(); each tap calls the caller first, then
        // dismisses, and adapterListener must not be null.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            adapterListener.onItemClick(parent, view1, position, id);
            dialog.dismiss();
        });

    }
}
