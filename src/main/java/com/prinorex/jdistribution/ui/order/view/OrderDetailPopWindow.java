/*
 * Shows a popup built from pop_order_detail beside an anchor view, at screen coordinates that
 * calculatePopWindowPos works out. The popup is centred horizontally on the anchor. It opens below
 * the anchor unless the screen space under the anchor is shorter than the popup, in which case it
 * opens above.
 */
package com.prinorex.jdistribution.ui.order.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.prinorex.jdistribution.R;

public class OrderDetailPopWindow {

    public static void showPop(Activity activity, View parent, final OnPopClickListener onPopClickListener, String... content) {
        final PopupWindow popWindow = new PopupWindow(activity);
        View view = View.inflate(activity, R.layout.pop_order_detail, null);
        popWindow.setContentView(view);
        // Coordinates are absolute screen pixels, which is why showAtLocation is given
        // Gravity.NO_GRAVITY.
        int[] popWindowPos = calculatePopWindowPos(parent, view);

        popWindow.showAtLocation(parent, Gravity.NO_GRAVITY, popWindowPos[0], popWindowPos[1]);
    }

    /**
     * 计算PopWindow的位置
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();
        // 获取屏幕的高宽
        final int screenHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        final int screenWidth = anchorView.getContext().getResources().getDisplayMetrics().widthPixels;
        // 计算contentView的高宽
        contentView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the layout's natural
        // size.
        final int contentHeight = contentView.getMeasuredHeight();
        final int contentWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isTop = (screenHeight - anchorLoc[1]
                - anchorHeight) < contentHeight;

        int offset = 0;
        //如果Pop宽度小于Button宽度，需要向左偏移
        if (contentWidth < anchorWidth) {
            offset = contentWidth - anchorWidth;
        }
        // Example: anchor at x=100, width 200, content width 120. The offset is 120-200=-80, so x
        // = 100+100-60-80 = 60.
        windowPos[0] = anchorLoc[0] + anchorWidth / 2 - contentWidth / 2 + offset;
        // Example: screen height 1920, anchor at y=1700, height 100. That leaves 120 below; a
        // 300-high popup goes above at y=1400.
        if (isTop) {
            windowPos[1] = anchorLoc[1] - contentHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    public interface OnPopClickListener {
        void onSelect(int i);
    }
}
