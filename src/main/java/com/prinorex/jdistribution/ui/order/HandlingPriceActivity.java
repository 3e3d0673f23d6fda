/*
 * Shows a handling price estimate per car type, with a list of handling rules. initViews asks the
 * presenter for the rules and the car list. showCarInfo builds one pager page per car and jumps to
 * the car matching fctId, while regular adds the rule rows and then asks for the handling options.
 * When onGetSuccess delivers those options as CarryData, it seeds orderCarry with the first base
 * and floor choices and requests a price. It also wires the pager, the elevator checkbox and the
 * picker dialog to update fctId or orderCarry and request again. details renders each price result
 * into the amount fields and the two headings.
 */
package com.prinorex.jdistribution.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.adapter.ViewPagerAdapter;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.utils.HandlingDialog;
import com.prinorex.jdistribution.ui.main.utils.HandlingPicker;
import com.prinorex.jdistribution.ui.order.entity.CarryData;
import com.prinorex.jdistribution.ui.order.entity.HandingRulesDate;
import com.prinorex.jdistribution.ui.order.entity.HandlingDate;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.prinorex.jdistribution.ui.order.fragment.HandingFragment;
import com.prinorex.jdistribution.ui.order.imp.HandlingPricePresenterImp;
import com.prinorex.jdistribution.ui.order.presenter.HandlingPricePresenter;
import com.prinorex.jdistribution.ui.order.sync.HandlingPriceSync;
import com.rennolio.commlib.base.BaseActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//搬运价格参考
public class HandlingPriceActivity extends BaseActivity implements BaseActivity.DetailCallBack, HandlingPriceSync {

    private ViewPager car_vp;
    /**
     * Set only by showCarInfo, and both page listeners index into it, so pages must exist only
     * after it is assigned.
     */
    private List<CarInfo> carInfos;
    private ImageView leftIv, rightIv;
    private LinearLayout handling_ly;
    private CheckBox handling_cb;
    private MMKV mmkv;
    private TextView handling_tv;
    private TextView handling_all, handling_base, handling_floor;  // 总搬运费，基础费，楼层费
    private TextView basis_tag, floor_tag, goods_tag;
    TextView goods_floor;
    HandlingPricePresenter presenter;
    /**
     * Starts at "1" so the pager opens on that car; once carry data has loaded, every page
     * selection overwrites it with the selected car's id.
     */
    String fctId = "1";//车型id
    /**
     * Carry options sent with every price request. The checkbox and the picker mutate this single
     * instance in place; it is never replaced.
     */
    OrderParams.OrderCarry orderCarry = new OrderParams.OrderCarry();
    CarryData carryData; //所有搬运信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_handling_price, "搬运价格参考", this);
        initViews();
        initData();
    }

    /**
     * Heading labels for the base and floor fees. They keep these defaults until the picker's
     * onSubmit replaces them.
     */
    String mOneText = "整车";
    String mThreeText = "1楼";


    private void initViews() {
        // getRegular leads on to the handling-list request inside regular(), while getCarInfo
        // fills the pager through showCarInfo.
        presenter = new HandlingPricePresenterImp(this);
        presenter.getRegular();
        presenter.getCarInfo();
        floor_tag = findViewById(R.id.floor_tag);
        basis_tag = findViewById(R.id.basis_tag);
        leftIv = findViewById(R.id.left_iv);
        rightIv = findViewById(R.id.right_iv);
        car_vp = findViewById(R.id.car_vp);
        handling_ly = findViewById(R.id.handling_ly);
        handling_cb = findViewById(R.id.handling_cb);
        handling_all = findViewById(R.id.handling_carryall);
        handling_base = findViewById(R.id.handling_base);
        handling_floor = findViewById(R.id.handling_floor);
        goods_tag = findViewById(R.id.goods_tag);
        goods_floor = findViewById(R.id.goods_floor);
    }

    private void initData() {
        // Each arrow steps the pager by one. ViewPager clamps an out-of-range index to the first
        // or last page, so tapping at either end changes nothing.
        leftIv.setOnClickListener(v -> {
            car_vp.setCurrentItem(car_vp.getCurrentItem() - 1);
        });

        rightIv.setOnClickListener(v -> {
            car_vp.setCurrentItem(car_vp.getCurrentItem() + 1);
        });

        car_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The left arrow is hidden on the first page and the right arrow on the last; with
                // a single car both are hidden.
                if (position == 0) {
                    leftIv.setVisibility(View.INVISIBLE);
                } else {
                    leftIv.setVisibility(View.VISIBLE);
                }
                if (position == carInfos.size() - 1) {
                    rightIv.setVisibility(View.INVISIBLE);
                } else {
                    rightIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The box is checked before any change listener exists, since that listener is only added
        // in onGetSuccess. So the elevator option starts as "yes" without triggering a price
        // request.
        handling_cb.setChecked(true);
    }

    @Override
    public void showCarInfo(List<CarInfo> carInfos) {
        this.carInfos = carInfos;
        // Adds one HandingFragment per car, each given its CarInfo under the "car" key, in list
        // order, so a page index equals a carInfos index.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < this.carInfos.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("car", this.carInfos.get(i));
            HandingFragment fragment = new HandingFragment();
            fragment.setArguments(bundle);
            adapter.addFrag(fragment);
        }
        car_vp.setAdapter(adapter);

        // If fctId matches no car, the pager stays on page 0 and the arrows keep their layout
        // visibility.
        for (int i = 0; i < this.carInfos.size(); i++) {
            if (this.carInfos.get(i).getFctId().equals(fctId)) {
                // This fires every registered page listener. Once carry data has loaded, that also
                // resets fctId and requests a new price.
                car_vp.setCurrentItem(i);
                // ViewPager does not dispatch onPageSelected when the target is already the
                // current page, as with index 0 on a fresh adapter, so arrow visibility is set
                // directly here too.
                if (i == 0) {
                    leftIv.setVisibility(View.INVISIBLE);
                } else {
                    leftIv.setVisibility(View.VISIBLE);
                }
                if (i == this.carInfos.size() - 1) {
                    rightIv.setVisibility(View.INVISIBLE);
                } else {
                    rightIv.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onGetSuccess(@NotNull Object object) {
        super.onGetSuccess(object);
        carryData = (CarryData) object;
        // Set to "1" to match the checkbox, which initData has already checked.
        orderCarry.setCarryElevatorValue("1");//装载电梯，1 是，0否
        orderCarry.setCarryBaseId(carryData.getLists().get(0).get(0).getCarryBaseId() + ""); //基础装载id
        orderCarry.setCarryFloorId(carryData.getLists().get(3).get(0).getCarryBaseId() + ""); //楼层id
        // This first price request uses the initial car and the first base and floor options.
        presenter.getPrice(fctId, orderCarry);
        goods_floor.setText(carryData.getLists().get(1).get(0).getCarryBaseName());
        // A second page listener, added next to the arrow one. From here on, every page change
        // stores the new car's id and requests a fresh price.
        car_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fctId = carInfos.get(position).getFctId();
                presenter.getPrice(fctId, orderCarry);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Maps checked to "1" and unchecked to "0", then requests a price again for the current
        // car.
        handling_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderCarry.setCarryElevatorValue("1");
                } else {
                    orderCarry.setCarryElevatorValue("0");//装载电梯，1 是，0否
                }
                presenter.getPrice(fctId, orderCarry);
            }
        });

        // The dialog is built from carryData on every tap. Its submitted indexes point into the
        // same groups read in onGetSuccess, e.g. an oneIndex of 2 picks the third base option.
        handling_ly.setOnClickListener(v -> HandlingDialog.showThreeColumnHandlingDialog(thisActivity, carryData, new HandlingPicker.OnSubmitListener() {
            @Override
            public void onSubmit(String oneText, int oneIndex, String twoText, int twoIndex, String threeText, int threeIndex, String fourText, int fourIndex) {
                //搬运基础费用
                mOneText = oneText;
                mThreeText = threeText;
                goods_floor.setText(twoText);
                // Base and floor take carryBaseId from groups 0 and 3, while weight takes
                // carryWeightId and its name from group 1. Appending "" turns each value into a
                // String.
                orderCarry.setCarryBaseId(carryData.getLists().get(0).get(oneIndex).getCarryBaseId() + "");
                orderCarry.setCarryFloorId(carryData.getLists().get(3).get(threeIndex).getCarryBaseId() + "");
                orderCarry.setCarryWeightId(carryData.getLists().get(1).get(twoIndex).getCarryWeightId() + "");
                orderCarry.setCarryWeightName(carryData.getLists().get(1).get(twoIndex).getCarryWeightName() + "");
                presenter.getPrice(fctId, orderCarry);
            }

            @Override
            public void onCancel() {

            }
        }));
    }

    /**
     * 详情  请求后数据
     */
    @Override
    public void details(HandlingDate carryLogInfo) {

        // A heading is rewritten only for a non-empty label, so an empty choice leaves the
        // previous text. For example, mThreeText "1楼" gives "收货地楼层(1楼)".
        if (!mThreeText.isEmpty()) {
            floor_tag.setText("收货地楼层(" + mThreeText + ")");
        }

        if (!mOneText.isEmpty()) {
            basis_tag.setText("基础搬运费(" + mOneText + ")");
        }
        // Amounts are shown exactly as returned, with a 元 suffix and no number formatting.
        handling_all.setText(carryLogInfo.getCarryAllMoney() + "元");
        handling_base.setText(carryLogInfo.getBaseMoney() + "元");
        handling_floor.setText(carryLogInfo.getFloorMoney() + "元");

    }

    /**
     * 搬运详情
     * 搬运规则
     */
    @Override
    public void regular(HandingRulesDate regularInfo) {
        // Rules are added only when some are present, but the handling-list request follows either
        // way, so carry data still loads when there are no rules.
        if (regularInfo != null && regularInfo.getData().size() > 0) {
            addRules(regularInfo.getData());
        }
        presenter.getHandingList();


    }

    @Override
    public void onBack() {
        // Closes the screen from the detail title bar's back action through BaseActivity's
        // finishActivity.
        finishActivity();
    }

    private void addRules(List<HandingRulesDate.DataBean> rules) { //搬运规则
        // Rows are appended and never cleared. They are inflated with a null parent, so each row's
        // root layout params from XML are ignored and the LinearLayout applies its defaults.
        LinearLayout ll = findViewById(R.id.handlingrules_lv);
        LayoutInflater inflater = getLayoutInflater();
        for (HandingRulesDate.DataBean rule : rules) {
            View view = inflater.inflate(R.layout.item_handing_rules, null);
            TextView textView = view.findViewById(R.id.item_handingrules_tv);
            textView.setText(rule.getExplainContent());
            ll.addView(view);
        }
    }
}
