/*
 * Fragment that shows one vehicle's details from a CarInfo passed in the arguments under "car". It
 * loads the vehicle image with Glide and shows the type name plus labelled volume, load and size
 * texts. All views are filled once in initViews, while the view is being created.
 */
package com.prinorex.jdistribution.ui.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.commlib.config.APIPublic;

public class HandingFragment extends BaseFragment {


    private TextView car_type_tv;
    private TextView carMaxWeightTv;
    private TextView carMaxBulkTv;
    private View view;
    private TextView ckgTv;
    private ImageView carIv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_handing, null);
        initViews();
        return view;
    }

    void initViews(){
        car_type_tv = view.findViewById(R.id.car_type_tv);
        carMaxWeightTv = view.findViewById(R.id.weight_tv);
        ckgTv = view.findViewById(R.id.ckg_tv);
        carMaxBulkTv = view.findViewById(R.id.bulk_tv);
        carIv = view.findViewById(R.id.car_iv);
        // Needs arguments holding a "car" Parcelable; without them, getArguments or carInfo is
        // null and the calls below throw.
        CarInfo carInfo = getArguments().getParcelable("car");
        // The icon path is joined to APIPublic.BASE_URL with a slash, so icon "a.png" loads
        // BASE_URL + "/a.png"; a path that already starts with a slash would give a double slash.
        Glide.with(getContext()).load(APIPublic.BASE_URL+"/"+carInfo.getCarModelIcon()).into(carIv);
        // The labels read volume (容积) in cubic metres here and load (载重) in tonnes (吨) below.
        carMaxBulkTv.setText("容积: "+carInfo.getCarMaxBulk() + " m³");
        car_type_tv.setText(carInfo.getCarTypeName());
        carMaxWeightTv.setText("载重: "+carInfo.getCarMaxWeight() + " 吨");
        // Dimensions are joined with '*' in length, width, height order, so 4.2, 1.8 and 1.9 give
        // "长宽高: 4.2*1.8*1.9 m".
        ckgTv.setText("长宽高: "+carInfo.getCarLength() + "*" + carInfo.getCarWidth() + "*" + carInfo.getCarHeight() + " m");
    }

}
