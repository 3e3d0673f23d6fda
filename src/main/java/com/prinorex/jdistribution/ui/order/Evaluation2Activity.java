/*
 * Lets the user rate a driver for an order. The launching intent supplies the two order ids plus
 * the driver's name and avatar path for display. submit posts the ids and the star value to the
 * evaluation endpoint. On a successful reply it shows a toast and posts the EVALUATION_FINISH
 * notification. onFinished closes the screen after any outcome.
 */
package com.prinorex.jdistribution.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.config.APIPrivate;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.rennolio.commlib.widget.StarView;

import org.xutils.common.Callback;
import org.xutils.x;

public class Evaluation2Activity extends Activity {

    private StarView star_view;
    private TextView submit_tv, cancel_tv;
    private TextView driver_name_tv;
    private ImageView head_iv;
    private String driverHead, driverName;

    private String fdiId, foId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation1);
        initViews();
    }

    private void initViews() {
        // All four values come from the launching intent, and any extra that is absent reads as
        // null.
        fdiId = getIntent().getStringExtra("fdiId");
        foId = getIntent().getStringExtra("foId");
        driverHead = getIntent().getStringExtra("driverHead");
        driverName = getIntent().getStringExtra("driverName");

        driver_name_tv = findViewById(R.id.driver_name_tv);
        submit_tv = findViewById(R.id.submit_tv);
        head_iv = findViewById(R.id.head_iv);
        star_view = findViewById(R.id.star_view);
        cancel_tv = findViewById(R.id.cancel_tv);

        driver_name_tv.setText(driverName);

        submit_tv.setOnClickListener(v -> finish());

        // driverHead is treated as a path relative to the shared file base URL, and Glide loads
        // the image into the avatar view asynchronously.
        Glide.with(this).load(APIPublic.FILE_BASE_URL + driverHead).into(head_iv);

        submit_tv.setOnClickListener(v -> submit());
        cancel_tv.setOnClickListener(v -> finish());
    }

    void submit() {
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPrivate.ORDER_EVALUATE);
        params.addBodyParameterJSON("fdiId", fdiId);
        params.addBodyParameterJSON("foId", foId);
        // Concatenating with an empty string sends the star value in its String form rather than
        // as a number.
        params.addBodyParameterJSON("evaluateScore", star_view.getValue() + "");
        // No written comment is collected on this screen, so the content field is always sent
        // empty.
        params.addBodyParameterJSON("evaluateContent", "");
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A reply that arrives but reports failure shows no toast; the screen still closes
                // in onFinished.
                if (result.isSuccess()) {
                    Toast.makeText(getApplicationContext(), "评价成功", Toast.LENGTH_SHORT).show();
                    // Broadcasts the finish key through the shared observer so any listener
                    // registered for it can react.
                    ObserverTools.getInstance().postNotification("EVALUATION_FINISH");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "评价失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the activity
                // closes whatever the outcome.
                finish();
            }
        });
    }
}
