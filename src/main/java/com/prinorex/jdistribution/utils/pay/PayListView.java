/*
 * Shows the payment channels supplied by PayListAdapter as a vertical list and remembers which one
 * the user tapped. The balance channel in row 0 starts selected. The constructor also asks
 * PayUtils for the account balance and writes the result into that row's text. getSelectPayChannal
 * returns the code of the current choice.
 */
package com.prinorex.jdistribution.utils.pay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.utils.pay.adapter.PayListAdapter;
import com.rennolio.commlib.utils.pay.MyBankEntity;
import com.rennolio.commlib.utils.pay.PayUtils;
import com.rennolio.commlib.widget.MyListView;

/**
 * 支付列表
 */
public class PayListView extends LinearLayout {
    private ScrollView scrollView;
    private MyListView myListView;
    private PayListAdapter payListAdapter;
    /**
     * Starts as row 0 and is replaced on every item tap.
     */
    private MyBankEntity selectPayChannal;//选中的银行通道
    private boolean isScroll;

    public PayListView(Context context) {
        // The one- and two-argument constructors delegate to the three-argument one, so setup runs
        // once per view.
        this(context, null);
        this.setWillNotDraw(false);
    }

    public PayListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.setWillNotDraw(false);
    }

    public PayListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWillNotDraw(false);
        // The styled attributes are obtained and recycled without reading any value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayListView);
        a.recycle();
        initViews();

        // The callback changes row 0, which PayListAdapter.init always fills with the balance
        // entry. Example: str "12.50" gives "可用余额: 12.50元". On error the text is cleared.
        PayUtils.getInstance().getOver(new PayUtils.OverCallBack() {
            @Override
            public void onSuccess(String str) {
                payListAdapter.getBankEntityList().get(0).setOver("可用余额: " + str + "元");
                payListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                payListAdapter.getBankEntityList().get(0).setOver("");
                payListAdapter.notifyDataSetChanged();

            }
        });

    }


    private void initViews() {

        myListView = new MyListView(getContext());

        myListView.setDividerHeight(0);

        // Nothing sets isScroll before this point, so it is false here and the list is added
        // directly.
        if (isScroll) {
            scrollView = new ScrollView(getContext());
            scrollView.addView(myListView);
            addView(scrollView);
        } else {
            addView(myListView);
        }

        payListAdapter = new PayListAdapter(getContext());
        // Matches the adapter, which marks the balance entry as checked by default.
        selectPayChannal = payListAdapter.getBankEntityList().get(0);
        myListView.setAdapter(payListAdapter);

        myListView.setOnItemClickListener((parent, view, position, id) -> {
            // Updates the checkmarks first, then records the tapped entry so the next
            // getSelectPayChannal call returns it.
            payListAdapter.check(position);
            selectPayChannal = payListAdapter.getItem(position);
        });


    }


    /**
     * 获取当前选择的支付通道
     *
     * @return
     */
    public String getSelectPayChannal() {
        // Returns a channel code such as "balance", "wx" or "alipay".
        return selectPayChannal.getPayChannal();
    }

}
