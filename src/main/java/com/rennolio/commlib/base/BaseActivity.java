/*
 * Gives every screen shared UI plumbing: an optional title bar wrapped around the screen's layout,
 * a reused loading dialog, toasts, an error dialog, an empty-state view laid over the content, and
 * starting other screens with Parcelable data. The title bar views are looked up only in
 * initTitleBar, so the title setters do nothing until one of the setContentViewForDetail or
 * setContentViewForublish methods has run. The empty view and the loading dialog are created on
 * first use and reused after that, and onDestroy dismisses the dialog. onGetSuccess and
 * onSubmitSuccess are empty hooks that subclasses can override.
 */
package com.rennolio.commlib.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.rennolio.commlib.R;

/**
 * Base of every screen: loading dialog, toasts, error dialog, empty view, its own title bar
 * (setContentViewForDetail / setContentViewForublish) and opening other screens with data.
 */
public class BaseActivity extends AppCompatActivity implements BaseSync {
    /**
     * Extra of openActivity(Class, Parcelable...) when one object is passed.
     */
    public static final String PARENT_DATA = "ParentData";
    /**
     * Extra holding all objects passed to openActivity(Class, Parcelable...), read by
     * getParentDatas(index).
     */
    public static final String PARENT_DATAS = "ParentDatas";

    public Activity thisActivity = this;

    private TextView titleTv;
    private ImageView backIv;
    private TextView publishTv;
    private FrameLayout contentFl;
    private View emptyView;
    /**
     * Created on the first showLoadingDialog and reused after that, so later calls only change its
     * text.
     */
    private Dialog loadingDialog;

    public interface DetailCallBack {
        void onBack();
    }

    public interface PublishCallBack {
        void onBack();

        void onPublish();
    }

    public Activity getThisActivity() {
        return thisActivity;
    }

    public Application getThisApplication() {
        return getApplication();
    }

    // ---------------------------------------------------------------- title bar

    /**
     * The layout under a title bar with a back arrow.
     */
    public void setContentViewForDetail(int layoutResID, String title, DetailCallBack callBack) {
        initTitleBar(layoutResID, title);
        // The back listener is set on every call, and the publish button stays hidden on detail
        // screens.
        backIv.setOnClickListener(v -> callBack.onBack());
        publishTv.setVisibility(View.GONE);
    }

    /**
     * Same as the other overload, with the title and callback arguments swapped.
     */
    public void setContentViewForDetail(int layoutResID, DetailCallBack callBack, String title) {
        setContentViewForDetail(layoutResID, title, callBack);
    }

    /**
     * The layout under a title bar with a back arrow and a text button on the right.
     */
    public void setContentViewForublish(int layoutResID, String title, String publishText, PublishCallBack callBack) {
        initTitleBar(layoutResID, title);
        backIv.setOnClickListener(v -> callBack.onBack());
        // setPublishText hides the button when publishText is empty, so an empty text leaves a bar
        // with only a back arrow.
        setPublishText(publishText);
        publishTv.setOnClickListener(v -> callBack.onPublish());
    }

    /**
     * As above with an icon as the right button.
     */
    public void setContentViewForublish(int layoutResID, String title, int iconRes, PublishCallBack callBack) {
        initTitleBar(layoutResID, title);
        backIv.setOnClickListener(v -> callBack.onBack());
        // The text button is hidden so that only the icon shows on the right.
        publishTv.setVisibility(View.GONE);
        ImageView publishIv = findViewById(R.id.base_publish_iv);
        publishIv.setImageResource(iconRes);
        publishIv.setVisibility(View.VISIBLE);
        publishIv.setOnClickListener(v -> callBack.onPublish());
    }

    private void initTitleBar(int layoutResID, String title) {
        // super.setContentView installs the base layout as the window content, and the screen's
        // own layout then goes inside base_content_fl. The title bar fields are assigned only
        // here.
        super.setContentView(R.layout.base_activity);
        titleTv = findViewById(R.id.base_title_tv);
        backIv = findViewById(R.id.base_back_iv);
        publishTv = findViewById(R.id.base_publish_tv);
        contentFl = findViewById(R.id.base_content_fl);
        titleTv.setText(title);
        // attachToRoot true adds the inflated layout straight into contentFl, with layout params
        // taken from that FrameLayout.
        getLayoutInflater().inflate(layoutResID, contentFl, true);
    }

    public void setTitleText(String title) {
        // titleTv stays null until a title bar layout is set, so on screens without one this call
        // does nothing.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void hideBackImg() {
        if (backIv != null) {
            backIv.setVisibility(View.GONE);
        }
    }

    public void hidePublishText() {
        if (publishTv != null) {
            publishTv.setVisibility(View.GONE);
        }
    }

    /**
     * An empty text hides the button.
     */
    public void setPublishText(String text) {
        if (publishTv != null) {
            publishTv.setText(text);
            publishTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * White status bar with dark icons.
     */
    public void setWhiteStatusColor() {
        Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        // The light status bar flag draws dark icons so they stay readable on white; this call
        // replaces any other system UI flags on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // ---------------------------------------------------------------- opening screens

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * One object travels as extra "ParentData"; all of them, in order, as "ParentDatas" for
     * getParentDatas(index).
     */
    public void openActivity(Class<?> cls, Parcelable... datas) {
        Intent intent = new Intent(this, cls);
        // A single object also goes under PARENT_DATA so the opened screen can read it directly.
        // For example, openActivity(X.class, a) gives PARENT_DATA = a and PARENT_DATAS = [a],
        // while two objects fill only PARENT_DATAS.
        if (datas.length == 1) {
            intent.putExtra(PARENT_DATA, datas[0]);
        }
        intent.putExtra(PARENT_DATAS, datas);
        startActivity(intent);
    }

    /**
     * The index-th object passed by openActivity(Class, Parcelable...).
     */
    public Parcelable getParentDatas(int index) {
        // index follows the order in which the objects were passed to openActivity.
        return getIntent().getParcelableArrayExtra(PARENT_DATAS)[index];
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Closes the screen with RESULT_OK.
     */
    @Override
    public void finishWithRefresh() {
        setResult(RESULT_OK);
        finish();
    }

    // ---------------------------------------------------------------- BaseSync

    @Override
    public void showErrorDialog(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void showLoadingDialog(String msg) {
        // A finishing activity gets no dialog, because its window may already be going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.base_loading);
            // The dialog cannot be cancelled, so only cancleLoadingDialog closes it.
            loadingDialog.setCancelable(false);
        }
        ((TextView) loadingDialog.findViewById(R.id.base_loading_tv)).setText(msg);
        loadingDialog.show();
    }

    @Override
    public void cancleLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The empty view covers the content below the title bar (the whole content without one).
     */
    private View getEmptyView() {
        if (emptyView == null) {
            // Falls back to the window's content root when no title bar was set.
            ViewGroup parent = contentFl != null ? contentFl : findViewById(android.R.id.content);
            // Inflating with the parent but with attachToRoot false gives the view the parent's
            // layout params. addView then attaches it once, since emptyView stays cached
            // afterwards.
            emptyView = getLayoutInflater().inflate(R.layout.base_empty, parent, false);
            parent.addView(emptyView);
        }
        return emptyView;
    }

    /**
     * type is the picture (a drawable resource).
     */
    @Override
    public void showEmptyView(int type) {
        showEmptyView(type, "暂无数据");
    }

    @Override
    public void showEmptyView() {
        showEmptyView(R.drawable.ic_nullview, "暂无数据");
    }

    @Override
    public void showEmptyView(String text) {
        showEmptyView(R.drawable.ic_nullview, text);
    }

    @Override
    public void showEmptyView(int type, String desc) {
        View view = getEmptyView();
        ((ImageView) view.findViewById(R.id.base_empty_iv)).setImageResource(type);
        ((TextView) view.findViewById(R.id.base_empty_tv)).setText(desc);
        // bringToFront moves the view to the end of its parent's children, so it draws over the
        // screen's content.
        view.bringToFront();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalView() {
        // Only hides the empty view; it stays attached for the next showEmptyView.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetSuccess(Object object) {
    }

    @Override
    public void onSubmitSuccess(Object object) {
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps it from outliving its activity's
        // window.
        cancleLoadingDialog();
        super.onDestroy();
    }
}
