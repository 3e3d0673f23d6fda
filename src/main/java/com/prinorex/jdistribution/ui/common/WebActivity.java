/*
 * Hosts the web page named by the "uri" extra in a WebView, with pull-to-refresh and the page
 * title as the screen title. When a user is logged in, the user id and a timestamp are appended to
 * the URL, and the id is also sent as a "userId" header on every load this class issues. File
 * inputs on the page open an image picker, and its result is handed back to whichever
 * ValueCallback is waiting. Pages can call callService and native_share through the "Android"
 * JavaScript object.
 */
package com.prinorex.jdistribution.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.rennolio.commlib.base.BaseActivity;
import com.rennolio.commlib.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity implements BaseActivity.PublishCallBack {

    WebView webview;
    SwipeRefreshLayout web_rf;
    String url;
    /**
     * Callback from the older openFileChooser hooks, which take a single Uri. It is cleared after
     * delivery.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser, which takes a Uri array. It is cleared after delivery; when
     * both are set, this one takes priority.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the picker launched in openImageChooserActivity to its result in
     * onActivityResult.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;//表单的结果回调
    /**
     * Extra headers sent with every loadUrl here. The map stays empty when no user is logged in.
     */
    private Map<String, String> headParams = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the title bar with a close icon as the publish button; onPublish finishes the
        // screen.
        setContentViewForublish(R.layout.activity_webview, "", R.drawable.ic_close_white, this);
        url = getIntent().getStringExtra("uri");

        if (User.getUser().getUserInfo() != null) {
            if (url.contains("?"))
                url += "&userId=" + User.getUser().getUserInfo().getUserId() + "&date=" + System.currentTimeMillis();
            else url += "?userId=" + User.getUser().getUserInfo().getUserId() + "&date=" + System.currentTimeMillis();
            headParams.put("userId", User.getUser().getUserInfo().getUserId());
        }
        initTitle();
        initWebView();
    }

    @Override
    public void onPublish() {
        finishActivity();
    }

    void initTitle() {
        webview = findViewById(R.id.web_wv);
        web_rf = findViewById(R.id.web_rf);
        web_rf.setColorSchemeColors(ContextCompat.getColor(thisActivity, R.color.mainColor));
        // Pull-to-refresh reloads the page; the spinner is stopped in onPageFinished.
        web_rf.setOnRefreshListener(() -> webview.reload());
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the screen only when there is none.
        if (!webview.canGoBack()) super.onBackPressed();
        else webview.goBack();
    }

    @SuppressLint("JavascriptInterface")
    void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
        }
        // Exposes this activity's @JavascriptInterface methods to page scripts as the object
        // "Android".
        webview.addJavascriptInterface(this, "Android");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The screen title follows the title of each finished page, and the refresh
                // spinner stops.
                setTitleText(webview.getTitle());
                web_rf.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A "http" prefix also matches "https". Matching URLs are loaded again with
                // headParams so the userId header goes along.
                if (url.indexOf("http") == 0 || url.indexOf("https") == 0 || url.indexOf("www") == 0)
                    webView.loadUrl(url, headParams);
                // tel: links are handed to the system through ACTION_VIEW.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                // Returning true means the WebView never navigates on its own, so links of any
                // other scheme are dropped.
                return true;
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads are not overrides; older WebViews call them by name.
            // All three store the single-Uri callback and open the same picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String AcceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // Returning true tells the WebView that filePathCallback will receive a value later,
            // in onActivityResultAboveL.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        // The first load carries the headers, and the spinner stays on until the page finishes.
        webview.loadUrl(url, headParams);
        web_rf.setRefreshing(true);
    }


    /**
     * Asks for READ_EXTERNAL_STORAGE with request code 1 when it is not yet granted. It first
     * shows an explanation dialog if the system says one should be shown.
     */
    public void requestPower() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this).setMessage("上传图片需要您允许应用读取存储权限")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(WebActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Limits the picker to images and wraps it in a system chooser.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Results are ignored when no file input is waiting.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // The result is null when the user cancels or the picker returns no data.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority; the single-Uri path is used only when no array
            // callback is set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // results stays null on cancel. Passing null tells the page that nothing was picked and
        // frees the input for another try.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-selection fills one Uri per ClipData item. If a data string is also
                // present, that single Uri replaces the list.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so the next file input starts with a fresh callback.
        uploadMessageAboveL = null;
    }

    @JavascriptInterface
    public void callService() {
        // Script calls arrive off the UI thread, so the phone action is posted to the UI thread.
        runOnUiThread(() -> AppUtils.callServicePhone(thisActivity));
    }

    @JavascriptInterface
    public void native_share(String content) {
        // The share text from the page is passed as-is to AppUtils.share on the UI thread.
        runOnUiThread(() -> AppUtils.share(thisActivity, content));
    }

    /**
     * The title-bar back button goes through onBackPressed, so it also walks the WebView history.
     */
    @Override
    public void onBack() {
        onBackPressed();
    }

}
