/*
 * Shows a bottom popup where the user pays through one of three channels, "alipay", "wx" or
 * "balance", and passes the chosen channel string to a listener. Every public show method goes
 * through showPayView(Activity, boolean, View, listener). That method records the activity and
 * listener, builds the popup on first use with initPop, rewires the row and check box handlers for
 * the chosen mode, shows the popup and asks PayUtils for the balance. The money variants then
 * overwrite the amount text, and showPayViewUnPay fills it later from a server request. Dismissing
 * clears the activity and the listener, so each show must pass its listener again.
 */
package com.rennolio.commlib.utils.pay;

import android.app.Activity;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolio.commlib.R;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.AppUtils;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Process-wide singleton. The popup is inflated once, on the application with its theme, and every
 * later show reuses that same view; the activity and listener of a show are dropped when it closes.
 */
public class PayView {
    /**
     * Created eagerly, and getInstance returns only this instance, so every caller shares one
     * popup, one set of views and one selection state.
     */
    private static PayView payView = new PayView();

    /**
     * Null until the first showPayView runs initPop, and reused by every show after that.
     */
    private PopupWindow popupWindow;

    private View aliPayLi;
    private View wxPayLi;
    private View payOverLi;

    private CheckBox aliCb;
    private CheckBox wxCb;
    private CheckBox overCb;

    private TextView okBtn;
    private TextView overTv;
    private ProgressBar progressBar;

    /**
     * Set by initPop and never cleared, so the inflated views are built once and kept for the life
     * of the process.
     */
    private boolean isInit = false;

    /**
     * Activity of the current show. It is used for the toast on confirm and, on the first show,
     * for resources in initPop. The dismiss listener sets it to null.
     */
    private Activity activity;

    /**
     * True from showAtLocation until dismiss. While it is true, a new show call only swaps the
     * activity and listener.
     */
    private boolean isShow = false;

    private onPayViewListener onPayViewListener;
    private TextView payMoneyTv;
    /**
     * Channel reported by the confirm button in select mode. Its initial "wx" matches the box that
     * select mode checks by default.
     */
    private String mPayChannel = "wx";

    private PayView() {

    }

    public static PayView getInstance() {
        return payView;
    }

    public void setOnPayViewListener(PayView.onPayViewListener onPayViewListener) {
        this.onPayViewListener = onPayViewListener;
    }

    /**
     * flag is the channel string "alipay", "wx" or "balance".
     */
    public interface onPayViewListener {
        void onPay(String flag);
    }

    /**
     * The cancel button calls onCancel only when the listener implements this subinterface. A
     * plain listener gets no call on cancel.
     */
    public interface onPayViewWithCancelListener extends onPayViewListener {
        void onCancel();
    }

    private void initPop() {
        // The view is inflated on the application context wrapped in the application theme, not
        // directly on the activity.
        View view = View.inflate(new ContextThemeWrapper(activity.getApplicationContext(), activity.getApplicationInfo().theme), R.layout.pop_pay, null);
        TextView cancelTv = view.findViewById(R.id.pay_cancel);

        payMoneyTv = view.findViewById(R.id.pay_money_tv);

        progressBar = view.findViewById(R.id.over_pb);
        overTv = view.findViewById(R.id.over_tv);

        payOverLi = view.findViewById(R.id.pay_over_li);
        aliPayLi = view.findViewById(R.id.pay_ali_li);
        wxPayLi = view.findViewById(R.id.pay_wx_li);
        okBtn = view.findViewById(R.id.pay_btn);

        aliCb = view.findViewById(R.id.zfb_cb);
        wxCb = view.findViewById(R.id.wx_cb);
        overCb = view.findViewById(R.id.over_cb);

        cancelTv.setOnClickListener(v -> {
            // Copied before dismiss, because the dismiss listener installed below sets the field
            // to null. Reading the field after dismiss would find no listener.
            PayView.onPayViewListener listener = onPayViewListener;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (listener instanceof onPayViewWithCancelListener) {
                ((onPayViewWithCancelListener) listener).onCancel();
            }
        });

        // Full width and content height, so the popup sits as a sheet across the bottom of the
        // screen.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // With a background drawable set, a touch outside closes the popup and runs the dismiss
        // listener, but onCancel is not called.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_pay_btn));
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        popupWindow.setOnDismissListener(() -> isShow = false);

        isInit = true;

        // These row handlers are replaced on every show by the branch in showPayView that matches
        // its mode.
        aliPayLi.setOnClickListener(v -> {
            aliCb.setChecked(true);
            wxCb.setChecked(false);
            overCb.setChecked(false);
            mPayChannel = "alipay";
        });

        wxPayLi.setOnClickListener(v -> {
            aliCb.setChecked(false);
            wxCb.setChecked(true);
            overCb.setChecked(false);
            mPayChannel = "wx";
        });

        payOverLi.setOnClickListener(v -> {
            aliCb.setChecked(false);
            wxCb.setChecked(false);
            overCb.setChecked(true);
            mPayChannel = "balance";
        });

        // This listener resets isShow and drops the activity and listener, so a closed popup
        // cannot report a payment to an earlier caller.
        popupWindow.setOnDismissListener(() -> {
            isShow = false;
            activity = null;
            onPayViewListener = null;
        });

        okBtn.setOnClickListener(v -> {
            // Runs only in select mode, since direct mode hides the button. If no box is checked
            // it shows a toast; otherwise it reports mPayChannel to the current listener field.
            if (!aliCb.isChecked() && !wxCb.isChecked() && !overCb.isChecked()) {
                Toast.makeText(activity, "请选择支付方式", Toast.LENGTH_SHORT).show();
                return;
            }
            if (onPayViewListener != null) {
                onPayViewListener.onPay(mPayChannel);
            }
        });
    }

    /**
     * 显示可以判断支付方式的支付页面
     *
     * @param activity
     * @param view
     * @param onPayViewListener
     */
    public void showPayView(Activity activity, View view, PayView.onPayViewListener onPayViewListener) {
        showPayView(activity, true, view, onPayViewListener);
        // Sets the same prompt that showPayView has just set, and adds no amount.
        payMoneyTv.setText("选择支付方式");
    }

    /**
     * 显示可以判断支付方式的支付页面,价格需要根据订单获取
     *
     * @param activity
     * @param orderNum
     * @param view
     * @param onPayViewListener
     */
    public void showPayViewUnPay(Activity activity, String orderNum, View view, onPayViewListener onPayViewListener) {
        // Clears the amount until getOrdersMoney answers. If the request fails, it stays blank.
        showPayView(activity, true, view, onPayViewListener);
        payMoneyTv.setText("");
        // The request runs asynchronously, so the amount appears only after the server answers.
        getOrdersMoney(orderNum);
    }

    /**
     * 显示可以判断支付方式的支付页面,价格需要已经根据获取到
     *
     * @param activity
     * @param view
     * @param onPayViewListener
     */
    public void showPayViewPrice(Activity activity, String price, View view, onPayViewListener onPayViewListener) {
        showPayView(activity, true, view, onPayViewListener);
        // The price is shown exactly as given, without the unit or colour that the money variant
        // adds.
        payMoneyTv.setText(price);
    }

    /**
     * 显示可以判断支付方式的支付页面,需要额外传递价格
     *
     * @param activity
     * @param view
     * @param money
     * @param onPayViewListener
     */
    public void showPayView(Activity activity, View view, String money, PayView.onPayViewListener onPayViewListener) {
        showPayView(activity, true, view, onPayViewListener);
        if (payMoneyTv != null) {
            // Appends " 元" and colours the text #f83f43, so a money value of "12.50" displays as
            // "12.50 元".
            payMoneyTv.setText(AppUtils.getColorText(money + " 元", Color.parseColor("#f83f43")));
        }
    }

    /**
     * @param activity
     * @param showSelect        是否需要显示选择支付方式
     * @param view
     * @param onPayViewListener
     */
    public void showPayView(Activity activity, boolean showSelect, View view, PayView.onPayViewListener onPayViewListener) {
        // Stored before the isShow check, so a repeated call redirects the confirm and cancel
        // buttons to the new listener. The mode lambdas below keep the listener passed to the call
        // that wired them.
        this.activity = activity;
        this.onPayViewListener = onPayViewListener;
        // Returning here skips the rewiring, the text reset, the box reset and the balance
        // request.
        if (isShow) {
            return;
        }
        if (!isInit) {
            initPop();
        }
        payMoneyTv.setText("选择支付方式");

        // Direct mode: tapping a row or checking a box pays at once with that row's channel, and
        // the confirm button and the balance row are hidden.
        if (!showSelect) {
            payOverLi.setVisibility(View.GONE);
            okBtn.setVisibility(View.GONE);

            // These lambdas use the listener parameter, not the field, so the callback captured
            // here stays fixed until the next show rewires them.
            aliPayLi.setOnClickListener(v -> {
                if (onPayViewListener != null) {
                    onPayViewListener.onPay("alipay");
                }
            });
            // Tapping the box itself checks it and pays. Unchecking it calls nothing, because the
            // listener acts only on isChecked true.
            aliCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (onPayViewListener != null) {
                        onPayViewListener.onPay("alipay");
                    }
                }
            });

            wxPayLi.setOnClickListener(v -> {
                if (onPayViewListener != null) {
                    onPayViewListener.onPay("wx");
                }
            });

            wxCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (onPayViewListener != null) {
                        onPayViewListener.onPay("wx");
                    }
                }
            });

            payOverLi.setOnClickListener(v -> {
                if (onPayViewListener != null) {
                    onPayViewListener.onPay("balance");
                }
            });
            overCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (onPayViewListener != null) {
                        onPayViewListener.onPay("balance");
                    }
                }
            });
        } else {
            // Select mode: the three boxes behave as a radio group, mPayChannel follows the last
            // box checked, and payment waits for the confirm button.
            payOverLi.setVisibility(View.VISIBLE);
            okBtn.setVisibility(View.VISIBLE);

            aliPayLi.setOnClickListener(v -> {
                aliCb.setChecked(true);
                wxCb.setChecked(false);
                overCb.setChecked(false);
                mPayChannel = "alipay";
            });
            // Checking this box unchecks the other two. Those changes fire their listeners with
            // isChecked false, which do nothing, so the calls cannot loop.
            aliCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    wxCb.setChecked(false);
                    overCb.setChecked(false);
                    mPayChannel = "alipay";
                }
            });

            wxPayLi.setOnClickListener(v -> {
                aliCb.setChecked(false);
                wxCb.setChecked(true);
                overCb.setChecked(false);
                mPayChannel = "wx";
            });
            wxCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    aliCb.setChecked(false);
                    overCb.setChecked(false);
                    mPayChannel = "wx";
                }
            });

            payOverLi.setOnClickListener(v -> {
                aliCb.setChecked(false);
                wxCb.setChecked(false);
                overCb.setChecked(true);
                mPayChannel = "balance";
            });
            overCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    wxCb.setChecked(false);
                    aliCb.setChecked(false);
                    mPayChannel = "balance";
                }
            });
        }

        // Runs after the listeners above are attached, so a box that changes state here fires its
        // listener. In select mode this checks wx and sets mPayChannel to "wx". Without select
        // mode no box is checked, as checking one pays at once.
        aliCb.setChecked(false);
        wxCb.setChecked(showSelect);
        overCb.setChecked(false);

        // Anchored to the window of the given view at its bottom edge, with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        isShow = true;

        // The balance is requested on every show that passes the isShow check. Success or error
        // makes overTv visible and hides the spinner, and nothing here makes the spinner visible
        // again.
        PayUtils.getInstance().getOver(new PayUtils.OverCallBack() {
            @Override
            public void onSuccess(String over) {
                overTv.setText(over);
                overTv.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                overTv.setText("获取余额错误");
                overTv.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取订单价格
     *
     * @param orderNum
     */
    private void getOrdersMoney(String orderNum) {
        // Posts the order number as "foNum" to the charge-money endpoint. Only a successful result
        // changes the amount text; errors, cancels and unsuccessful results leave it blank.
        ParamsJSONBuilder jsonBuilder = new ParamsJSONBuilder(APIPublic.ACCOUNT_CHARGE_MONEY);
        jsonBuilder.addBodyParameterJSON("foNum", orderNum);
        x.http().post(jsonBuilder, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                if (result.isSuccess()) {
                    // The data is formatted by AppUtils.getSizeText with 24 and followed by "元",
                    // so data "30" ends with "30元".
                    payMoneyTv.setText(AppUtils.getSizeText(result.getData(), 24) + "元");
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

    public void dismiss() {
        // Does nothing when the popup is not showing. Otherwise dismiss also runs the dismiss
        // listener, which clears the activity and listener.
        if (!isShow) {
            return;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        isShow = false;
    }
}
