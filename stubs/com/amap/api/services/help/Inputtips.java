// Stand-in for the AMap search SDK's Inputtips: places whose name or address contains the keyword.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports success, even with no matches; the SDK queries its server and can report
     * error codes.
     */
    public void requestInputtipsAsyn() {
        String keyword = query.getKeyword();
        List<Tip> tips = new ArrayList<>();
        for (PlaceTable.Place place : PlaceTable.all()) {
            if ((place.name.contains(keyword) || place.address.contains(keyword))
                    && (!query.getCityLimit() || place.inCity(query.getCity()))) {
                tips.add(new Tip(place.name, place.point, place.address, place.city + place.district));
            }
        }
        InputtipsListener target = listener;
        PlaceTable.post(() -> {
            if (target != null) {
                target.onGetInputtips(tips, PlaceTable.SUCCESS);
            }
        });
    }
}
