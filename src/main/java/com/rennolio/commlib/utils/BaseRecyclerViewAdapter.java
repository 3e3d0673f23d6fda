/*
 * Base RecyclerView adapter holding a data source of any type plus an item click listener for
 * subclasses' view holders. Only a Collection data source drives the item count and the add and
 * remove helpers; setListDatas, addListData and removeData each send the matching change
 * notification.
 */
package com.rennolio.commlib.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<ViewHolder extends BaseViewHolder, ListData>
        extends RecyclerView.Adapter<ViewHolder> {

    /**
     * 每个子item项的点击监听器
     */
    public BaseViewHolder.OnItemClickListener onItemClickListener;

    /**
     * 整个列表的长度
     */
    private int listCount = 0;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 主键
     */
    public String dataId;

    public ViewHolder mViewHolder;
    /**
     * 数据源
     */
    public ListData listDatas;


    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerViewAdapter(Context context, BaseViewHolder.OnItemClickListener onItemClick) {
        this.context = context;
        this.onItemClickListener = onItemClick;
    }

    public BaseRecyclerViewAdapter(Context context, ListData listDatas) {
        this.context = context;
        this.listDatas = listDatas;
    }

    public BaseRecyclerViewAdapter(Context context, ListData listDatas, BaseViewHolder.OnItemClickListener onItemClick) {
        this.context = context;
        this.listDatas = listDatas;
        this.onItemClickListener = onItemClick;
    }

    /**
     * 单个item项的点击事件监听器
     *
     * @param onItemClick 事件监听器
     */
    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    /**
     * 显示的数据源
     *
     * @return
     */
    public ListData getListDatas() {
        return listDatas;
    }

    /**
     * 设置数据源
     *
     * @param listDatas
     */
    public void setListDatas(ListData listDatas) {
        this.listDatas = listDatas;
        notifyDataSetChanged();
    }

    /**
     * 移除某条数据
     *
     * @param position
     */
    public void removeData(int position) {
        // A non-Collection source is left untouched and nothing is notified. For a List with an
        // in-range position the element at that index goes; otherwise Collection.remove gets the
        // boxed position and removes an element equal to that Integer, if any.
        if (listDatas != null && listDatas instanceof Collection) {
            // 列表按下标移除，其他集合保持原有的按元素移除
            if (listDatas instanceof List && position >= 0 && position < ((List) listDatas).size()) {
                ((List) listDatas).remove(position);
            } else {
                ((Collection) listDatas).remove(position);
            }
            notifyItemRemoved(position);
            // Items after the removed one shift up and are rebound: removing index 2 from 5 items
            // leaves 4 and refreshes 2 items from index 2; removing the last index skips this.
            if (position != (((Collection) listDatas).size()))
                notifyItemRangeChanged(position, ((Collection) listDatas).size() - position);
        }
    }


    @Override
    public int getItemCount() {
        if (listDatas instanceof Collection) {
            // A non-Collection source gets the last cached count, 0 if none was seen; a list of 3
            // later replaced by a non-Collection still reports 3.
            listCount = ((Collection) listDatas).size();
        }
        return listCount;
    }


    public void addListData(List list) {
        if (listDatas instanceof Collection) {
            ((Collection) listDatas).addAll(list);
            notifyDataSetChanged();
        }
    }


}
