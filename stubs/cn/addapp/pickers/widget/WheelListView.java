// Stand-in for the cn.addapp.pickers wheel picker library: a list that shows offset rows above and
// below the selected item, between two lines. Tapping a row, or letting the list come to rest,
// selects the row in the middle and tells the OnWheelChangeListener. The list does not loop.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;

import java.util.ArrayList;
import java.util.List;

public class WheelListView extends ListView {
    private final List<String> items = new ArrayList<>();
    private final int itemHeight;
    private final Paint linePaint = new Paint();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size() + offset * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = position - offset;
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            row.setMinWidth(itemHeight * 2);
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(textSize);
            row.setTextColor(position - offset == selectedIndex ? textColorFocus : textColorNormal);
            row.setText((String) getItem(position));
            return row;
        }
    };
    protected LineConfig.DividerType dividerType = LineConfig.DividerType.FILL;
    private int offset = 2;
    private int selectedIndex;
    private float textSize = 16;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = 0xFF0288CE;
    private LineConfig lineConfig = new LineConfig();
    private OnWheelChangeListener onWheelChangeListener;

    public interface OnWheelChangeListener {
        void onItemSelected(int index, String item);
    }

    public WheelListView(Context context) {
        super(context);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> select(position - offset, true));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    int hidden = -getChildAt(0).getTop();
                    select(getFirstVisiblePosition() + (hidden > itemHeight / 2 ? 1 : 0), true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        select(selectedIndex, false);
    }

    public void setSelectedIndex(int index) {
        select(index, false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        select(selectedIndex, false);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedTextColor(int color) {
        textColorFocus = color;
        adapter.notifyDataSetChanged();
    }

    public void setUnSelectedTextColor(int color) {
        textColorNormal = color;
        adapter.notifyDataSetChanged();
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    /**
     * Rows never wrap round: the first item follows no last one.
     */
    public void setCanLoop(boolean canLoop) {
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    private void select(int index, boolean byUser) {
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        adapter.notifyDataSetChanged();
        // Row n at the top puts item n in the middle, with offset rows above and below it.
        setSelectionFromTop(selectedIndex, 0);
        if (byUser && onWheelChangeListener != null && !items.isEmpty()) {
            onWheelChangeListener.onItemSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), itemHeight * 2);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        linePaint.setColor(lineConfig.getColor());
        float inset = dividerType == LineConfig.DividerType.WRAP ? getWidth() / 6f : 0;
        for (int row = offset; row <= offset + 1; row++) {
            int y = row * itemHeight;
            canvas.drawRect(inset, y - lineConfig.getHeight() / 2f, getWidth() - inset, y + lineConfig.getHeight() / 2f, linePaint);
        }
    }
}
