package com.prinorex.jdistribution.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.addapp.pickers.widget.WheelListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.entity.NormalParams;
import com.prinorex.jdistribution.ui.order.OrderCreateActivity;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.rennolio.commlib.utils.AppUtils;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the order tests share: the extras MainActivity's "next" puts for OrderCreateActivity, requests as the merchant, pickers. */
abstract class OrderTests extends AppTest {
    /** 站前物流中心 -> 南湖宾馆 of the place table, about 10 km. */
    static final String[] START = {"站前物流中心", "43.9090", "125.3230"}, END = {"南湖宾馆", "43.8180", "125.3245"};

    /** The order screens' pollers are singletons: each test leaves them stopped. */
    @After
    public void stopPolling() {
        stopPollers();
    }

    /** A request to the server stand-in as the logged-in merchant (what MainActivity's presenters send). */
    static JsonElement post(String path, Object body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandinServer.start() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", AppUtils.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject r = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(r.toString(), "200", r.get("code").getAsString());
        return r.get("data");
    }

    /** OrderCreateActivity's intent as MainActivity.onCalculatePriceSuccess builds it: the order, the stand-in's price, the car. */
    static Intent create(String fctId, boolean merge) throws Exception {
        NormalParams q = new NormalParams();
        q.setStartLocaName(START[0]);
        q.setStartLocaLatitude(START[1]);
        q.setStartLocaLongitude(START[2]);
        q.setEndLocaName(END[0]);
        q.setEndLocaLatitude(END[1]);
        q.setEndLocaLongitude(END[2]);
        q.setFctId(fctId);
        q.setUseCarTime("1");
        q.setIsVerify("1");
        q.setFreightType(merge ? "2" : "1");
        CalculatePrice price = new Gson().fromJson(post(merge ? "/order/calculatePrice/merge" : "/order/calculatePrice", q), CalculatePrice.class);
        price.setOldFoAnticipatedMoney(price.getFoAnticipatedMoney());
        CarInfo car = null;
        for (JsonElement c : post("/cartype/list", new JsonObject()).getAsJsonArray())
            if (c.getAsJsonObject().get("fctId").getAsString().equals(fctId)) car = new Gson().fromJson(c, CarInfo.class);
        return new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class)
                .putExtra("ORDER_PARAMS", params(fctId, merge)).putExtra("CALCULATE_PRICE", price).putExtra("CAR_INFO", car);
    }

    /** The order as MainActivity's OrderBuilder fills it: type, places, people, car. */
    static OrderParams params(String fctId, boolean merge) {
        OrderParams p = new OrderParams();
        p.setFoType(merge ? "2" : "1");
        p.setMerge(merge);
        p.setIfCarry("0");
        p.setUseCarTime("1");
        p.setIfInstall("0");
        p.setFctId(fctId);
        p.setStartLocaName(START[0]);
        p.setStartLocaLatitude(START[1]);
        p.setStartLocaLongitude(START[2]);
        p.setEndLocaName(END[0]);
        p.setEndLocaLatitude(END[1]);
        p.setEndLocaLongitude(END[2]);
        p.setConsignerName("张三");
        p.setConsignerTele("13900000001");
        p.setConsigneeName("李四");
        p.setConsigneeTele("13900000002");
        return p;
    }

    /** Waits for the app to start an activity this intent matches (what a tap started) and returns its intent. */
    static Intent started(Predicate<Intent> which) {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (which.test(i)) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the app's picture toast (MToast). */
    static String mtoast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null : ((TextView) t.getView().findViewById(R.id.toast_result_tv)).getText().toString();
    }

    /** Taps, in the picker's wheels, the rows with these texts. */
    static void pick(Dialog picker, String... items) {
        for (String item : items) pick(picker.getWindow().getDecorView(), item);
    }

    static void pick(View v, String item) {
        if (v instanceof WheelListView) {
            WheelListView w = (WheelListView) v;
            for (int p = 0; p < w.getAdapter().getCount(); p++) if (item.equals(w.getAdapter().getItem(p))) w.performItemClick(null, p, p);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pick(((ViewGroup) v).getChildAt(i), item);
        }
    }

}
