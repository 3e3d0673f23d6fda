/*
 * Builds and shows a HandlingPicker whose columns come from a HandlingPickerData, using one shared
 * orange colour set. One overload fills four columns from fixed lists, and the other two read
 * their columns from a CarryData's string lists by index. Each method builds its data source,
 * passes it to a new HandlingPicker, sets the colours, installs the caller's OnSubmitListener and
 * only then calls show. Getters build or fetch their lists on each call; nothing is cached.
 */
package com.prinorex.jdistribution.ui.main.utils;

import android.app.Activity;
import android.graphics.Color;

import com.prinorex.jdistribution.ui.order.entity.CarryData;

import java.util.ArrayList;

public class HandlingDialog {

    /**
     * Needs no CarryData, because every column comes from lists built in place, and each getter
     * makes a new list on each call.
     */
    public static void showHandlingDialog(Activity activity, HandlingPicker.OnSubmitListener onSubmitListener) {
        HandlingPicker.HandlingPickerData pickerData = new HandlingPicker.HandlingPickerData() {
            /**
             * 返回整车、半车
             */
            @Override
            public ArrayList<String> getOneList() {
                ArrayList<String> oneList = new ArrayList<>();
                oneList.add("整车");
                oneList.add("半车");
                return oneList;
            }

            /**
             * 返回重货、飘货
             */

            @Override
            public ArrayList<String> getTwoList() {
                ArrayList<String> twoList = new ArrayList<>();
                twoList.add("重货");
                twoList.add("飘货");
                return twoList;
            }

            @Override
            public ArrayList<String> getThreeList() {
                ArrayList<String> threeList = new ArrayList<>();
                threeList.add("有电梯");
                threeList.add("无电梯");
                return threeList;
            }

            @Override
            public ArrayList<String> getFourList() {
                ArrayList<String> fourList = new ArrayList<>();
                // i runs from 1 to 100, giving 100 entries from 1楼 through 100楼, so index 0 holds
                // 1楼 and index 99 holds 100楼.
                for (int i = 1; i < 101; i++) {
                    fourList.add(i + "楼");
                }
                return fourList;
            }
        };
        // The picker gets only its data source here; the colours and the listener are set
        // afterward, before show.
        HandlingPicker handlingPicker = new HandlingPicker(activity, pickerData);

        // 以下代码改变联动框中的默认颜色设置(不修改的话，使用默认设置)
        handlingPicker.setLineColor(Color.parseColor("#FF7243"));                //上下分割线的颜色
        handlingPicker.setSelectedTextColor(Color.parseColor("#FF7243"));        //选择内容的颜色
        handlingPicker.setSubmitTextColor(Color.parseColor("#FF7243"));        //选择好了的颜色
        handlingPicker.setSubmitTextColor(Color.parseColor("#FF7243"));        //选择好了的颜色
        handlingPicker.setPressedTextColor(Color.parseColor("#FF7243"));        //按下时文字的颜色
        handlingPicker.setOnSubmitListener(onSubmitListener);
        handlingPicker.show();
    }


    /**
     * Reads the columns from carryData.getStringList() at indices 0 to 3, so that list needs at
     * least four entries, each an ArrayList<String>. A shorter list throws
     * IndexOutOfBoundsException when a getter runs, and any other List type fails the cast with
     * ClassCastException.
     */
    public static void showHandlingDialog(Activity activity, CarryData carryData, HandlingPicker.OnSubmitListener onSubmitListener) {
        HandlingPicker.HandlingPickerData pickerData = new HandlingPicker.HandlingPickerData() {
            @Override
            public ArrayList<String> getOneList() {
                // carryData is captured, not copied, so each call reads the list it holds at that
                // moment rather than a snapshot taken when the dialog opened.
                return (ArrayList<String>) carryData.getStringList().get(0);
            }

            @Override
            public ArrayList<String> getTwoList() {
                return (ArrayList<String>) carryData.getStringList().get(1);
            }

            @Override
            public ArrayList<String> getThreeList() {
                return (ArrayList<String>) carryData.getStringList().get(2);
            }

            @Override
            public ArrayList<String> getFourList() {
                return (ArrayList<String>) carryData.getStringList().get(3);
            }
        };
        HandlingPicker handlingPicker = new HandlingPicker(activity, pickerData);

        // 以下代码改变联动框中的默认颜色设置(不修改的话，使用默认设置)
        handlingPicker.setLineColor(Color.parseColor("#FF7243"));                //上下分割线的颜色
        handlingPicker.setSelectedTextColor(Color.parseColor("#FF7243"));        //选择内容的颜色
        handlingPicker.setSubmitTextColor(Color.parseColor("#FF7243"));        //选择好了的颜色
        handlingPicker.setSubmitTextColor(Color.parseColor("#FF7243"));        //选择好了的颜色
        handlingPicker.setPressedTextColor(Color.parseColor("#FF7243"));        //按下时文字的颜色
        handlingPicker.setOnSubmitListener(onSubmitListener);
        handlingPicker.show();
    }

    /**
     * Builds a three-column picker from CarryData, using indices 0, 1 and 3 and skipping index 2,
     * so getStringList() still needs four entries.
     */
    public static void showThreeColumnHandlingDialog(Activity activity, CarryData carryData, HandlingPicker.OnSubmitListener onSubmitListener) {
        HandlingPicker.HandlingPickerData pickerData = new HandlingPicker.HandlingPickerData() {
            @Override
            public ArrayList<String> getOneList() {
                return (ArrayList<String>) carryData.getStringList().get(0);
            }

            @Override
            public ArrayList<String> getTwoList() {
                return (ArrayList<String>) carryData.getStringList().get(1);
            }

            @Override
            public ArrayList<String> getThreeList() {
                // Index 3, not 2, so getThreeList hands the picker the fourth list in CarryData.
                return (ArrayList<String>) carryData.getStringList().get(3);
            }

            @Override
            public ArrayList<String> getFourList() {
                // The only getter in this class that returns null; the other two methods supply a
                // list for all four columns.
                return null;
            }
        };
        HandlingPicker handlingPicker = new HandlingPicker(activity, pickerData);

        // 以下代码改变联动框中的默认颜色设置(不修改的话，使用默认设置)
        handlingPicker.setLineColor(Color.parseColor("#FF7243"));                //上下分割线的颜色
        handlingPicker.setSelectedTextColor(Color.parseColor("#FF7243"));        //选择内容的颜色
        handlingPicker.setSubmitTextColor(Color.parseColor("#FF7243"));        //选择好了的颜色
        handlingPicker.setSubmitTextColor(Color.parseColor("#FF7243"));        //选择好了的颜色
        handlingPicker.setPressedTextColor(Color.parseColor("#FF7243"));        //按下时文字的颜色
        handlingPicker.setOnSubmitListener(onSubmitListener);
        handlingPicker.show();
    }
}
