/*
 * Drives the bottom panel for a merge (shared-load) order: the user picks a start and an end, a
 * vehicle type, goods size and weight, a time and a handling option, all gathered into one
 * MergeParams. Start and end arrive as PoiItems through ObserverTools events under START_FLAG and
 * END_FLAG, the same keys handed to MapPickerActivity as its FLAG extra. The start can also come
 * from a saved-address sheet, which the presenter fills via showMyAddr. The next button copies
 * coordinates and goods fields into MergeParams and asks the presenter for a price, and
 * onCalculatePriceSuccess then opens NewOrderMergeActivity with the params and the fragment's
 * flags. An event under MERGEMAINFRAGMENT_FLAG resets the whole form through clearText.
 */
package com.prinorex.jdistribution.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.android.material.tabs.TabLayout;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.common.MapPickerActivity;
import com.prinorex.jdistribution.ui.common.adapter.ViewPagerAdapter;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.entity.MergeParams;
import com.prinorex.jdistribution.ui.main.imp.MergeMainPresenterImp;
import com.prinorex.jdistribution.ui.main.presenter.MergeMainPresenter;
import com.prinorex.jdistribution.ui.main.sheet.AddrUsedSheet;
import com.prinorex.jdistribution.ui.main.sync.MergeMainSync;
import com.prinorex.jdistribution.ui.order.NewOrderMergeActivity;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.commlib.utils.AppUtils;
import com.rennolio.commlib.utils.DateTimeUtil;
import com.rennolio.commlib.utils.observer.ObserverCallBack;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.rennolio.commlib.utils.picker.TimePickerUtils;
import com.rennolio.commlib.utils.picker.TimeSlot;
import com.rennolio.commlib.widget.SegmentControl;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 拼单底部Fragment
 */

public class MergeMainFragment extends BaseFragment implements MergeMainSync {

    /**
     * Set when the time segment leaves index 0; a reservation then carries appointment times in
     * mergeParams.
     */
    boolean isReservation = false;
    /**
     * True only while the start came from the saved-address sheet; it tells the next screen that
     * startName and startPhone belong to the start.
     */
    boolean isMaddr = false;
    /**
     * Set from hndling_sw: index 0 means false, any other index means true.
     */
    boolean isHandling = false;
    public static final String END_FLAG = "END_FLAG_MERGE";
    public static final String START_FLAG = "START_FLAG_MERGE";
    public static final String MERGEMAINFRAGMENT_FLAG = "MERGEMAINFRAGMENT_FLAG";
    /**
     * Vehicle types shown as pages. The field is package-private and never assigned here, so it
     * must hold a list before onCreateView runs, because initFragment reads its size.
     */
    List<CarInfo> carInfos;
    /**
     * Request object built up across the listeners and sent to the presenter; clearText swaps in a
     * fresh instance.
     */
    private MergeParams mergeParams;
    private View view;
    private ViewPager mergeVp;
    private TabLayout mergeTab;
    private ViewPagerAdapter viewPagerAdapter;
    private TextView startTv;
    private TextView endTv;
    private TextView time;
    private Button nextBtn;
    private MergeMainPresenter presenter;
    private EditText widthEt;
    private EditText longEt;
    private EditText heightEt;
    private EditText weightEt;
    private PoiItem startPoi;
    private PoiItem endPoi;

    private TextView start_text_tv;
    private TextView end_text_tv;

    private SegmentControl timeSmc;
    private SegmentControl hndling_sw;
    private TextView reserve_time_text_tv;
    private TextView time_text_tv;
    private TextView used_tv;
    /**
     * Readable time label passed to the next screen; it stays "现在" unless a reservation slot was
     * picked.
     */
    private String showTimeData = "现在";

    private Date startDate;
    private Date endDate;
    CalculatePrice calculatePrice;
    private String startName;
    private String startPhone;
    // Put on the global tool in initViews and taken off in onDestroyView.
    private ObserverCallBack startObserver, endObserver, clearObserver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_main_merge, null);
        // initViews must run first, because initFragment writes fctId into the mergeParams that
        // initViews creates and sets hints on the edit texts it looks up.
        initViews();
        initFragment();
        return view;
    }

    @Override
    public void onCalculatePriceSuccess(CalculatePrice data) {
        // The result is kept on the field and sent on with every piece of state the order screen
        // needs; the extra keys are the contract with NewOrderMergeActivity.
        calculatePrice = data;
        Intent intent = new Intent(getActivity(), NewOrderMergeActivity.class);
        intent.putExtra("startTip", startPoi);
        intent.putExtra("endTip", endPoi);
        intent.putExtra("data", calculatePrice);
        intent.putExtra("mergeParams", mergeParams);
        intent.putExtra("isReservation", isReservation);
        intent.putExtra("isHandling", isHandling);
        intent.putExtra("showTimeData", showTimeData);
        intent.putExtra("startName", startName);
        intent.putExtra("startPhone", startPhone);
        intent.putExtra("isMaddr", isMaddr);
        startActivity(intent);
    }

    private void initViews() {
        // The presenter reports back through this fragment as MergeMainSync, by calling
        // onCalculatePriceSuccess and showMyAddr.
        presenter = new MergeMainPresenterImp(this);
        mergeParams = new MergeParams();
        mergeVp = view.findViewById(R.id.merge_vp);
        mergeTab = view.findViewById(R.id.merge_tab);
        nextBtn = view.findViewById(R.id.merge_next_btn);
        startTv = view.findViewById(R.id.start_tv);
        endTv = view.findViewById(R.id.end_tv);
        time = view.findViewById(R.id.time_tv);

        longEt = view.findViewById(R.id.long_text_et);
        widthEt = view.findViewById(R.id.width_text_et);
        heightEt = view.findViewById(R.id.height_text_et);
        weightEt = view.findViewById(R.id.weight_text_et);

        start_text_tv = view.findViewById(R.id.added_po_start_tv);
        end_text_tv = view.findViewById(R.id.add_po_end_tv);
        timeSmc = view.findViewById(R.id.border_time_smc);
        time_text_tv = view.findViewById(R.id.border_time_tv);
        hndling_sw = view.findViewById(R.id.hndling_sw);
        used_tv = view.findViewById(R.id.used_tv);
        reserve_time_text_tv = view.findViewById(R.id.reserve_time_text_tv);

        // Coordinates are written only for a point that is set, so a missing start or end leaves
        // whatever mergeParams already holds, such as the values from a saved address. Goods
        // fields go in as raw text, possibly empty, with no checks here.
        nextBtn.setOnClickListener(view -> {
            if (startPoi != null) {
                // Doubles become strings by concatenation, so a latitude of 39.9 is sent as
                // "39.9".
                mergeParams.setStartLocaLatitude("" + startPoi.getLatLonPoint().getLatitude());
                mergeParams.setStartLocaLongitude("" + startPoi.getLatLonPoint().getLongitude());
            }
            if (endPoi != null) {
                mergeParams.setEndLocaLatitude("" + endPoi.getLatLonPoint().getLatitude());
                mergeParams.setEndLocaLongitude("" + endPoi.getLatLonPoint().getLongitude());
            }
            mergeParams.setGoodsLength(longEt.getText().toString());
            mergeParams.setGoodsHeight(heightEt.getText().toString());
            mergeParams.setGoodsWidth(widthEt.getText().toString());
            mergeParams.setGoodsWeight(weightEt.getText().toString());

            presenter.calculatePriceMerge(mergeParams);
        });
        hndling_sw.setOnSegmentControlClickListener(index -> {
            isHandling = index != 0;
        });
        //常用地址
        used_tv.setOnClickListener(view -> {
            presenter.loadAddrList();
        });
        //是否预约
        timeSmc.setOnSegmentControlClickListener(index -> {
            // Index 0 means "now" and clears the appointment times. Any other index opens the slot
            // picker, which fills the times only when a slot is chosen.
            isReservation = index != 0;
            if (isReservation) {
                showTimeRange();
            } else {
                showTimeData = "现在";
                mergeParams.setAppointmentStartTime("");
                mergeParams.setAppointmentEndTime("");
                time_text_tv.setText("现在");
                reserve_time_text_tv.setText("");
                reserve_time_text_tv.setVisibility(View.GONE);
            }
        });

        // The start row and its text both open the map picker with START_FLAG; the picked point
        // comes back through startObserver, not through an activity result.
        start_text_tv.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MapPickerActivity.class);
            intent.putExtra("FLAG", START_FLAG);
            startActivity(intent);
        });
        startTv.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MapPickerActivity.class);
            intent.putExtra("FLAG", START_FLAG);
            startActivity(intent);
        });
        // The end row and its text both use END_FLAG, so the result arrives through endObserver.
        end_text_tv.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MapPickerActivity.class);
            intent.putExtra("FLAG", END_FLAG);
            startActivity(intent);
        });
        endTv.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MapPickerActivity.class);
            intent.putExtra("FLAG", END_FLAG);
            startActivity(intent);
        });

        // Runs on each START_FLAG event, and data is cast to PoiItem. getText drops null parts, so
        // city "A市", district null and snippet "B路1号" give "A市B路1号".
        ObserverTools.getInstance().addObserver(START_FLAG, startObserver = (flag, data) -> {
            startPoi = (PoiItem) data;
            // A start picked on the map is no common address, so its contact is not passed on.
            isMaddr = false;

            String address = getText(startPoi.getCityName()) + getText(startPoi.getAdName()) + getText(startPoi.getSnippet());
            // The start row shows the POI title while mergeParams gets the full address; the end
            // row below shows the full address instead.
            start_text_tv.setText(startPoi.getTitle());
            mergeParams.setStartLocaName(address);
        });
        ObserverTools.getInstance().addObserver(END_FLAG, endObserver = (flag, data) -> {
            endPoi = (PoiItem) data;
            String address = getText(endPoi.getCityName()) + getText(endPoi.getAdName()) + getText(endPoi.getSnippet());
            end_text_tv.setText(address);
            mergeParams.setEndLocaName(address);
        });
        // Any post under MERGEMAINFRAGMENT_FLAG resets the form, and its data is ignored.
        ObserverTools.getInstance().addObserver(MERGEMAINFRAGMENT_FLAG, clearObserver = (flag, data) -> {
            clearText();
        });
    }

    private void initFragment() {
        // The adapter is created even for an empty list; with no vehicle types the pager gets no
        // adapter, no fctId is set and no hints appear.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        if (carInfos.size() <= 0) return;
        // The first vehicle counts as selected at start, so fctId and the hints use index 0 until
        // onPageSelected fires.
        mergeParams.setFctId(carInfos.get(0).getFctId());
        for (int i = 0; i < carInfos.size(); i++) {
            CarInfoFragment carInfoFragment = new CarInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("car", carInfos.get(i));
            carInfoFragment.setArguments(bundle);
            viewPagerAdapter.addFrag(carInfoFragment, carInfos.get(i).getCarTypeName());
        }
        // Keeps every vehicle page alive, so swiping never re-creates a CarInfoFragment.
        mergeVp.setOffscreenPageLimit(carInfos.size());
        mergeVp.setAdapter(viewPagerAdapter);
        mergeTab.setupWithViewPager(mergeVp);
        longEt.setHint(AppUtils.getSizeText("输入不得大于" + carInfos.get(0).getStrCarLength() + "cm的数值", 12));
        widthEt.setHint(AppUtils.getSizeText("输入不得大于" + carInfos.get(0).getStrCarWidth() + "cm的数值", 12));
        heightEt.setHint(AppUtils.getSizeText("输入不得大于" + carInfos.get(0).getStrCarHeight() + "cm的数值", 12));
        weightEt.setHint(AppUtils.getSizeText("输入不得大于" + carInfos.get(0).getStrCarWeight() + "kg的数值", 12));
        mergeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // fctId follows the selected tab. The hints show that vehicle's limits, with
                // length, width and height in cm and weight in kg, at text size 12.
                mergeParams.setFctId(carInfos.get(position).getFctId());
                longEt.setHint(AppUtils.getSizeText("输入不得大于" + carInfos.get(position).getStrCarLength() + "cm的数值", 12));
                widthEt.setHint(AppUtils.getSizeText("输入不得大于" + carInfos.get(position).getStrCarWidth() + "cm的数值", 12));
                heightEt.setHint(AppUtils.getSizeText("输入不得大于" + carInfos.get(position).getStrCarHeight() + "cm的数值", 12));
                weightEt.setHint(AppUtils.getSizeText("输入不得大于" + carInfos.get(position).getStrCarWeight() + "kg的数值", 12));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns "" for null and strips each "null" substring, so "nullA" becomes "A"; POI parts are
     * joined through it so that null never shows.
     */
    public String getText(String text) {
        String str = "";
        if (text != null) {
            str = text.replace("null", "");
        }
        return str;
    }

    //预约时间
    private void showTimeRange() {
        // A chosen slot stores start and end times in mergeParams and shows a label shaped like
        // Y年M月D日 HH:mm-HH:mm. Integer.parseInt drops a leading zero, so the month "03" shows as 3.
        TimePickerUtils.showMergeTimePicker(getActivity(), new TimePickerUtils.MergeTimePickerListener() {
            @Override
            public void onSelected(Calendar date, TimeSlot slot, TimePickerUtils.DateEntity dateEntity) {
                mergeParams.setAppointmentStartTime(dateEntity.getMergeStartTime());
                //预约时间设置
                reserve_time_text_tv.setVisibility(View.VISIBLE);
                time_text_tv.setText("");
                showTimeData = dateEntity.getYear() + "年" + Integer.parseInt(dateEntity.getMonth()) + "月" + dateEntity.getDay() + "日 "
                        + DateTimeUtil.dateToStr(dateEntity.getMergeStartDate(), "HH:mm") + "-" + DateTimeUtil.dateToStr(dateEntity.getMergeEndDate(), "HH:mm");
                reserve_time_text_tv.setText(showTimeData);
                mergeParams.setAppointmentEndTime(dateEntity.getMergeEndTime());
            }

            @Override
            public void onDismiss() {
                // Closing the picker puts the segment back to "now" and hides the reserve label;
                // it leaves the times in mergeParams as they are.
                isReservation = false;
                time_text_tv.setText("现在");
                timeSmc.setSelectedIndex(0);
                reserve_time_text_tv.setText("");
                reserve_time_text_tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces mergeParams and drops startPoi and endPoi, so coordinates, names and times are
     * cleared. setSelectedIndex fires no segment listener, so the flags they keep are reset here.
     */
    private void clearText() {

        mergeParams = null;
        mergeParams = new MergeParams();
        startPoi = null;
        endPoi = null;
        isReservation = false;
        isHandling = false;
        isMaddr = false;
        showTimeData = "现在";

        // Jumps to the first vehicle without animation.
        mergeVp.setCurrentItem(0, false);

        timeSmc.setSelectedIndex(0);
        hndling_sw.setSelectedIndex(0);

        start_text_tv.setText("");
        end_text_tv.setText("");
        weightEt.setText("");
        heightEt.setText("");
        widthEt.setText("");
        longEt.setText("");

        mergeParams.setAppointmentEndTime("");
        reserve_time_text_tv.setVisibility(View.GONE);
        time_text_tv.setText("现在");
        timeSmc.setSelectedIndex(0);
        reserve_time_text_tv.setText("");
        reserve_time_text_tv.setVisibility(View.GONE);

        // The current item is read after the jump, so it is index 0, and carInfos must not be
        // empty here.
        mergeParams.setFctId(carInfos.get(mergeVp.getCurrentItem()).getFctId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ObserverTools.getInstance().removeObserver(START_FLAG, startObserver);
        ObserverTools.getInstance().removeObserver(END_FLAG, endObserver);
        ObserverTools.getInstance().removeObserver(MERGEMAINFRAGMENT_FLAG, clearObserver);
    }

    @Override
    public void showMyAddr(List<Addr> addrList) {
        // A null list and an empty list show the same "no saved start" toast; otherwise a sheet
        // lists the addresses.
        if (addrList != null) {
            if (addrList.size() > 0) {
                AddrUsedSheet.init().show(getFragmentManager(), addrList, (addr) -> {
                    // Picking a saved address sets the start point, coordinates and name at once,
                    // and keeps the contact for the order screen. startPoi is rebuilt so that the
                    // next button writes the same coordinates again.
                    isMaddr = true;
                    LatLonPoint latLonPoint = new LatLonPoint(addr.getPlLatitude(), addr.getPlLongitude());
                    startPoi = new PoiItem(addr.getDetailAddr(), latLonPoint, addr.getPlAddrName(), addr.getPlAddrName());

                    start_text_tv.setText(addr.getPlTitle());
                    mergeParams.setStartLocaLatitude(addr.getPlLatitude() + "");
                    mergeParams.setStartLocaLongitude(addr.getPlLongitude() + "");
                    mergeParams.setStartLocaName(addr.getPlAddrName());
                    startName = addr.getPlPersonName();
                    startPhone = addr.getPlTelephone();
                });
            } else {
                showToast("没有常用发货地");
            }
        } else {
            showToast("没有常用发货地");
        }
    }
}
