/*
 * Shows a bottom popup that lists the user's bank cards for withdrawal, with all setup done in the
 * constructor. The constructor inflates the layout, attaches a BankListAdapter and starts the card
 * list request at once, so the list may fill before or after showWithdrawView is called. When a
 * successful list arrives, the listener gets position 0 as a default pick. Tapping a row later
 * reports that row. A listener set after the response misses the default pick.
 */
package com.rennolio.commlib.utils.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennolio.commlib.R;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.pay.adapter.BankListAdapter;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 展示可以提现的账户信息
 */
public class WithdrawView {
    private PopupWindow popupWindow;
    private Context context;
    private ListView withdrawLv;
    private TextView cancelTv;
    /**
     * Written only by a successful card list response and not read here; the adapter receives the
     * same list.
     */
    private List<MyBankEntity> myBankEntityList;
    private BankListAdapter bankListAdapter;
    private View popView;

    private OnWithdrawClickListener onWithdrawClickListener;

    public void setOnWithdrawClickListener(WithdrawView.OnWithdrawClickListener onWithdrawClickListener) {
        this.onWithdrawClickListener = onWithdrawClickListener;
    }

    /**
     * Constructing the view starts the network request, so each new instance fetches the card list
     * again.
     */
    public WithdrawView(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        popView = View.inflate(context, R.layout.pop_withdraw, null);
        withdrawLv = popView.findViewById(R.id.withdraw_lv);
        cancelTv = popView.findViewById(R.id.pay_cancel);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pay_btn));
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        bankListAdapter = new BankListAdapter(context);
        withdrawLv.setAdapter(bankListAdapter);

        // Started before the click listeners are attached. The response always arrives through the
        // callback, after this constructor returns.
        getMyBankList();

        cancelTv.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        // Reports the tapped position and the adapter's entry at that position to the current
        // listener, if one is set.
        withdrawLv.setOnItemClickListener((parent, view, position, id) -> {
            if (onWithdrawClickListener != null) {
                onWithdrawClickListener.onClick(position, bankListAdapter.getItem(position));
            }
        });
    }

    public void showWithdrawView(View view) {
        // Calls while the popup is already showing are ignored, so the popup is never shown twice
        // at once.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    private void getMyBankList() {
        ParamsJSONBuilder jsonBuilder = new ParamsJSONBuilder(APIPublic.BANKCARD_LIST);
        x.http().post(jsonBuilder, new Callback.CommonCallback<Result<List<MyBankEntity>>>() {
            @Override
            public void onSuccess(Result<List<MyBankEntity>> result) {
                // Errors, cancels and unsuccessful results leave the adapter unchanged, which on
                // the first load means an empty list.
                if (result.isSuccess()) {
                    myBankEntityList = result.getData();
                    bankListAdapter.setBankEntityList(result.getData());
                    if (onWithdrawClickListener != null) {
                        // Reports the first card as the default choice as soon as the list loads,
                        // without a tap, and only to a listener already set by then.
                        onWithdrawClickListener.onClick(0, bankListAdapter.getItem(0));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public interface OnWithdrawClickListener {
        void onClick(int position, MyBankEntity myBankEntity);
    }
}
