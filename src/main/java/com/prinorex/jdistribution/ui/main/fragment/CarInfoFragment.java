/*
 * Shows one vehicle type. It reads the CarInfo parcel stored under "car" in the fragment
 * arguments, loads the vehicle icon with Glide from the API base URL, and fills three text views
 * with volume in m³, load in tonnes and length*width*height in metres.
 */
package com.prinorex.jdistribution.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.rennolio.commlib.config.APIPublic;

/**
 * 车型信息Fragment
 */

public class CarInfoFragment extends Fragment {

    private View view;
    private TextView carMaxWeightTv;
    private TextView carMaxBulkTv;
    private TextView ckgTv;
    private ImageView carIv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_carinfo, null);
        // initViews looks up its children in view, so it can only run after the inflate above has
        // set the field.
        initViews();
        return view;
    }

    void initViews() {

        carMaxWeightTv = view.findViewById(R.id.weight_tv);
        ckgTv = view.findViewById(R.id.ckg_tv);
        carMaxBulkTv = view.findViewById(R.id.bulk_tv);
        carIv = view.findViewById(R.id.car_iv);

        // Arguments must carry a CarInfo under "car", as MergeMainFragment sets for each page. The
        // icon path is joined to BASE_URL with a slash, so the path "a.png" loads BASE_URL/a.png.
        CarInfo carInfo = getArguments().getParcelable("car");
        Glide.with(getContext()).load(APIPublic.BASE_URL + "/" + carInfo.getCarModelIcon()).into(carIv);
        carMaxBulkTv.setText("容积: " + carInfo.getCarMaxBulk() + " m³");
        carMaxWeightTv.setText("载重: " + carInfo.getCarMaxWeight() + " 吨");
        ckgTv.setText("长宽高: " + carInfo.getCarLength() + "*" + carInfo.getCarWidth() + "*" + carInfo.getCarHeight() + " m");
    }
}
