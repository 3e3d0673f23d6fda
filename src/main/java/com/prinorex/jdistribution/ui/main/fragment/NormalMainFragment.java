/*
 * Drives the form for a normal delivery order. The user sets start and end points, now or a
 * reserved time, handling, and a car type, then asks for a price; on success NewOrderActivity
 * opens with everything gathered. normalParams collects the coordinates, place names, appointment
 * times and fctId that the presenter prices, while the picked places, the flags and the start
 * contact go out as intent extras. Places arrive later through ObserverTools callbacks keyed by
 * flag strings; these are added in initViews and removed in onDestroyView. Car types from the
 * presenter fill a ViewPager whose selected page sets fctId, and clearText resets all of it.
 */
package com.prinorex.jdistribution.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.github.dfqin.grantor.PermissionsUtil;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.common.adapter.ViewPagerAdapter;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.entity.DefaultAddr;
import com.prinorex.jdistribution.ui.main.entity.NormalParams;
import com.prinorex.jdistribution.ui.main.imp.NormalPresenterImp;
import com.prinorex.jdistribution.ui.main.presenter.NormalPresenter;
import com.prinorex.jdistribution.ui.main.sheet.AddrUsedSheet;
import com.prinorex.jdistribution.ui.main.sync.NormalSync;
import com.prinorex.jdistribution.ui.order.NewOrderActivity;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.commlib.utils.observer.ObserverCallBack;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.rennolio.commlib.utils.picker.TimePickerUtils;
import com.rennolio.commlib.widget.SegmentControl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NormalMainFragment extends BaseFragment implements NormalSync {


    private TextView timeTv, startTextTv, endTextTv, usedTv;
    private NormalParams normalParams;
    /**
     * True when the time segment is on any index but 0. It is cleared again when the picker is
     * dismissed or reports no time.
     */
    private boolean isReservation = false;
    /**
     * True when the handling segment is on any index but 0, and sent to NewOrderActivity as
     * isHandling.
     */
    private boolean isHandling = false;

    private NormalPresenter presenter;
    private View view;
    private ViewPager normalVp;
    private SegmentControl timeSwb, handlingSwb;

    private TextView consignerTv;

    /**
     * These values match the FLAG extras that the start and end permission listeners put on the
     * map picker intent. They also key the observers that take the picked place.
     */
    private static final String START_FLAG = "START_FLAG_NORMAL";
    private static final String END_FLAG = "END_FLAG_NORMAL";
    /**
     * Label of the chosen time. It is "现在" unless a reservation was picked, and it is passed on as
     * showTimeData.
     */
    private String showTimeData = "现在";
    /**
     * Contact of the start point. It is filled only from a saved or default address and is empty
     * otherwise.
     */
    private String startName = "";
    private String startPhone = "";
    /**
     * True only after a start is chosen from the saved-address sheet, and passed on as isMaddr.
     */
    private boolean isMaddr = false;
    // Put on the global tool in initViews and taken off in onDestroyView.
    private ObserverCallBack startObserver, endObserver, finishObserver, locationObserver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_main_normal, null);
        // initViews looks up every widget in view, so it must run after the inflate above.
        initViews();
        return view;
    }


    /**
     * Last picked start and end places. They are null until chosen and after clearText, and are
     * sent to NewOrderActivity as extras.
     */
    private PoiItem startTip, endTip;
    /**
     * Kept so that clearText and setDefaultAddr can read the first car's fctId. It stays null
     * until showCarInfo gets a non-empty list.
     */
    List<CarInfo> carInfoList;

    @SuppressLint("SetTextI18n")
    private void initViews() {
        normalParams = new NormalParams();
        normalVp = view.findViewById(R.id.normal_vp);
        timeTv = view.findViewById(R.id.timeTv);
        consignerTv = view.findViewById(R.id.consigner_tv);
        //计算价格按钮
        TextView calculateTv = view.findViewById(R.id.calculate_tv);
        timeSwb = view.findViewById(R.id.timeSwb);
        startTextTv = view.findViewById(R.id.start_text_tv);
        endTextTv = view.findViewById(R.id.end_text_tv);
        usedTv = view.findViewById(R.id.usedTv);
        handlingSwb = view.findViewById(R.id.hndling_sw);

        //计算价格时间
        calculateTv.setOnClickListener(view -> presenter.calculatePrice(normalParams));
        consignerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //常用发货地
        usedTv.setOnClickListener(v -> {
            presenter.loadAddrList();
        });

        //设置是否预约以及预约时间
        timeSwb.setOnSegmentControlClickListener(index -> {
            // Index 0 means now. Any other index marks a reservation and opens the date-time
            // picker, whose cancel callbacks can undo it.
            isReservation = index != 0;
            if (isReservation) {
                showTimeRange();
            } else {
                showTimeData = "现在";
                timeTv.setText("现在");
            }

        });


        handlingSwb.setOnSegmentControlClickListener(index -> {
            // Only the flag changes here; nothing in normalParams records handling.
            isHandling = index != 0;
        });

        //填入发货地
        startTextTv.setOnClickListener(view -> {
            // Fine location is requested first. Only on grant does StartLocationPermissionListener
            // open the map picker, with a flag that matches the START_FLAG observer below.
            PermissionsUtil.requestPermission(getActivity().getApplicationContext(), new StartLocationPermissionListener(this), Manifest.permission.ACCESS_FINE_LOCATION);
        });

        //填入收货地
        endTextTv.setOnClickListener(view -> {
            // Same flow as the start point, but the end listener's flag matches the END_FLAG
            // observer.
            PermissionsUtil.requestPermission(getActivity().getApplicationContext(), new EndLocationPermissionListener(this), Manifest.permission.ACCESS_FINE_LOCATION);
        });

        //监听发货地填入的值
        ObserverTools.getInstance().addObserver(START_FLAG, startObserver = (flag, data) -> {
            //获取地址成功
            startTip = (PoiItem) data;
            // A start picked on the map is no saved address, so its contact is not passed on.
            isMaddr = false;
            // The address is city + district + snippet + title. Java writes a null as "null" when
            // concatenating, and getText strips it: with snippet null and title "Gate 2", the
            // inner part is "nullGate 2", which is reduced to "Gate 2".
            String address = getText(startTip.getCityName()) + getText(startTip.getAdName()) + getText((startTip.getSnippet() + getText(startTip.getTitle())));
            startTextTv.setText(getText(startTip.getTitle()));
            // Coordinates are kept as strings by concatenating them with "".
            normalParams.setStartLocaLatitude(startTip.getLatLonPoint().getLatitude() + "");
            normalParams.setStartLocaLongitude(startTip.getLatLonPoint().getLongitude() + "");
            normalParams.setStartLocaName(address);

        });

        //监听收货地
        ObserverTools.getInstance().addObserver(END_FLAG, endObserver = (flag, data) -> {
            //获取地址成功
            endTip = (PoiItem) data;
            if (startTip != null) {
                startTip.getLatLonPoint().getLatitude();
                endTip.getLatLonPoint().getLatitude();
            }
            // Built the same way as the start address, so any "null" text from missing parts is
            // removed.
            String address = getText(endTip.getCityName()) + getText(endTip.getAdName()) + getText((endTip.getSnippet() + getText(endTip.getTitle())));
            endTextTv.setText(getText(endTip.getTitle()));
            normalParams.setEndLocaLatitude(endTip.getLatLonPoint().getLatitude() + "");
            normalParams.setEndLocaLongitude(endTip.getLatLonPoint().getLongitude() + "");
            normalParams.setEndLocaName(address);
        });

        // Created after the observers and click listeners, which only call presenter after
        // initViews returns. The presenter gets this fragment as its NormalSync, the interface
        // whose showCarInfo, showMyAddr and onCalculatePriceSuccess are implemented below.
        presenter = new NormalPresenterImp(this);

        //获取车辆信息
        presenter.getCarInfo();


        //监听清除所有的文本
        ObserverTools.getInstance().addObserver("NORMALMAINFRAGMENT_FINISH_FLAG", finishObserver = (flag, data) -> {
            // Any notice on this flag resets the whole form through clearText.
            clearText();
        });


        //监听主地址改变
        ObserverTools.getInstance().addObserver("MAIN_LOCATION_FLAG", locationObserver = new ObserverCallBack() {
            @Override
            public void onCall(String type, Object data) {
                // A null notice is ignored and the current start is kept. Otherwise it sets the
                // same start fields as the START_FLAG observer.
                if (data != null) {
                    startTip = (PoiItem) data;
                    String address = getText(startTip.getCityName()) + getText(startTip.getAdName()) + getText((startTip.getSnippet() + getText(startTip.getTitle())));
                    startTextTv.setText(getText(startTip.getTitle()));
                    normalParams.setStartLocaLatitude(startTip.getLatLonPoint().getLatitude() + "");
                    normalParams.setStartLocaLongitude(startTip.getLatLonPoint().getLongitude() + "");
                    normalParams.setStartLocaName(address);


                }
            }
        });
    }


    @Override
    public void onCalculatePriceSuccess(NormalParams params, CalculatePrice data) {
        // Uses the params handed back with the price, not the field. It adds the picked places,
        // time label, flags and start contact as extras.
        Intent intent = new Intent(getActivity(), NewOrderActivity.class);
        intent.putExtra("startTip", startTip);
        intent.putExtra("endTip", endTip);
        intent.putExtra("data", data);
        intent.putExtra("normalParam", params);
        intent.putExtra("isReservation", isReservation);
        intent.putExtra("isHandling", isHandling);
        intent.putExtra("showTimeData", showTimeData);
        intent.putExtra("startName", startName);
        intent.putExtra("startPhone", startPhone);
        intent.putExtra("isMaddr", isMaddr);
        startActivity(intent);
    }


    /**
     * data must be non-empty (showCarInfo passes no empty list), because the first car supplies the
     * initial fctId through get(0).
     */
    private void initFragment(List<CarInfo> data) {
        carInfoList = data;
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The pager opens on page 0 and onPageSelected is not called for that first page, so fctId
        // is set here from the first car.
        normalParams.setFctId(data.get(0).getFctId());


        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < data.size(); i++) {
            final String title = data.get(i).getCarTypeName();
            // One CarInfoFragment per car, given its CarInfo as the "car" parcelable argument.
            CarInfoFragment infoFragment = new CarInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("car", data.get(i));
            infoFragment.setArguments(bundle);
            viewPagerAdapter.addFrag(infoFragment, "");
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        // A limit equal to the car count keeps every car page alive while the user swipes.
        normalVp.setOffscreenPageLimit(data.size());
        normalVp.setAdapter(viewPagerAdapter);
        normalVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // fctId follows the shown page; for example, moving to page 2 prices the third car
                // in the list.
                normalParams.setFctId(data.get(position).getFctId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void showCarInfo(List<CarInfo> data) {


        // Null or empty lists are ignored, which keeps initFragment's get(0) valid. The pager then
        // stays empty and carInfoList stays null.
        if (data != null && !data.isEmpty()) {
            initFragment(data);
        }
    }

    private void showTimeRange() {
        // Opened each time the segment moves off now. All three callbacks write the appointment
        // fields of normalParams.
        TimePickerUtils.showDateTimePicker(getActivity(), new TimePickerUtils.onTimePickerListener() {

            @Override
            public void onDismiss() {
                // setSelectedIndex fires no segment listener, so the reservation flag and
                // appointment times are cleared here by hand.
                timeSwb.setSelectedIndex(0);
                isReservation = false;
                normalParams.setAppointmentStartTime("");
                normalParams.setAppointmentEndTime("");
            }

            @Override
            public void onSelected(Calendar date, TimePickerUtils.DateEntity dateEntity) {
                // Both ends of the chosen range are stored as strings of getTime(). The label
                // reads year年month月day日hour:minute.
                normalParams.setAppointmentStartTime(dateEntity.getStartDate().getTime() + "");
                timeTv.setText("");
                showTimeData = dateEntity.getYear() + "年" + dateEntity.getMonth() + "月" + dateEntity.getDay() + "日" + dateEntity.getHour() + ":" + dateEntity.getMinute();
                timeTv.setText(showTimeData);
                normalParams.setAppointmentEndTime(dateEntity.getEndDate().getTime() + "");
            }

            @Override
            public void NoTime() {
                // Same rollback as onDismiss, used when the picker reports that no time is
                // available.
                timeSwb.setSelectedIndex(0);
                isReservation = false;
                normalParams.setAppointmentStartTime("");
                normalParams.setAppointmentEndTime("");
            }
        });
    }


    /**
     * Resets the form for a new order. setCurrentItem on an already-selected page does not fire
     * onPageSelected, so fctId is set directly on the new params. setSelectedIndex fires no
     * segment listener either, so the flags they keep are reset here too. Any exception, for
     * example before the car list has loaded, ends the reset at that step and is only printed.
     */
    public void clearText() {
        try {
            normalParams = null;
            normalParams = new NormalParams();
            startTip = null;
            endTip = null;
            isHandling = false;
            isMaddr = false;
            startName = "";
            startPhone = "";
            // Switches with no animation, keeping the pager on the car whose fctId is set on the
            // next line.
            normalVp.setCurrentItem(0, false);
            normalParams.setFctId(carInfoList.get(0).getFctId());


            timeSwb.setSelectedIndex(0);
            handlingSwb.setSelectedIndex(0);
            startTextTv.setText("");
            endTextTv.setText("");
            showTimeData = "现在";
            timeTv.setText("现在");
            timeTv.setText("");
            isReservation = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every occurrence of the text "null" anywhere in msg; for example, "nullWest" becomes
     * "West". A null msg gives "".
     */
    public String getText(String msg) {
        if (msg != null) {
            return msg.replace("null", "");
        }
        return "";
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed here rather than in onDestroy because initViews, which adds them, runs on each
        // onCreateView. This keeps one set per view on the singleton and stops callbacks reaching
        // views that are gone.
        ObserverTools.getInstance().removeObserver(START_FLAG, startObserver);
        ObserverTools.getInstance().removeObserver(END_FLAG, endObserver);
        ObserverTools.getInstance().removeObserver("NORMALMAINFRAGMENT_FINISH_FLAG", finishObserver);
        ObserverTools.getInstance().removeObserver("MAIN_LOCATION_FLAG", locationObserver);
    }

    @Override
    public void showMyAddr(List<Addr> data) {
        // A null or empty list only shows a toast.
        if (data != null && data.size() > 0) {
            AddrUsedSheet.init().show(getFragmentManager(), data, addr -> {
                isMaddr = true;
                // The saved point is turned into a PoiItem so that it travels to NewOrderActivity
                // like a start picked on the map.
                LatLonPoint latLonPoint = new LatLonPoint(addr.getPlLatitude(), addr.getPlLongitude());
                startTip = new PoiItem(addr.getDetailAddr(), latLonPoint, addr.getPlAddrName(), addr.getPlAddrName());
                // getText strips any "null" left by joining a missing name or detail; for example,
                // null plus "Room 5" gives "Room 5".
                String address = getText(addr.getPlAddrName() + addr.getDetailAddr());
                startTextTv.setText(addr.getPlTitle());
                normalParams.setStartLocaLatitude(addr.getPlLatitude() + "");
                normalParams.setStartLocaLongitude(addr.getPlLongitude() + "");
                normalParams.setStartLocaName(address);

                // The contact is kept only for saved starts, and clearText empties it.
                startName = addr.getPlPersonName();
                startPhone = addr.getPlTelephone();
            });
        } else {
            showToast("没有常用发货地");
        }
    }

    /**
     * Sets the start from a default address and returns the pager to the first car. The car list
     * must be loaded first, because carInfoList.get(0) is read and throws before showCarInfo has
     * stored it.
     */
    public void setDefaultAddr(@NotNull DefaultAddr addr) {
        LatLonPoint latLonPoint = new LatLonPoint(addr.getPlLatitude(), addr.getPlLongitude());
        startTip = new PoiItem(addr.getDetailAddr(), latLonPoint, addr.getPlAddrName(), addr.getPlAddrName());
        getText(addr.getPlAddrDetailName());
        startTextTv.setText(addr.getPlTitle());
        normalParams.setStartLocaLatitude(addr.getPlLatitude() + "");
        normalParams.setStartLocaLongitude(addr.getPlLongitude() + "");
        normalParams.setStartLocaName(addr.getPlAddrName());

        // Set directly because setCurrentItem(0) fires no onPageSelected when page 0 is already
        // shown.
        normalParams.setFctId(carInfoList.get(0).getFctId());
        normalVp.setCurrentItem(0);
        startName = addr.getPlPersonName();
        startPhone = addr.getPlTelephone();
    }
}
