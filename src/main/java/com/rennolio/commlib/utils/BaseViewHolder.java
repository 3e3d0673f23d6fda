/*
 * Base view holder that makes the whole item view clickable and long-clickable, forwarding both
 * events with the item's layout position to an OnItemClickListener. Unless the item view is a
 * CardView, each constructor gives it the default ripple selector background, and the
 * three-argument constructor does so only when isSeletor is true. The listener can be given at
 * construction or later through setOnItemClickListener; with none set, clicks are ignored.
 */
package com.rennolio.commlib.utils;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolio.commlib.R;

/**
 * ViewHolder 抽象类
 * 子类须调用构造函数，用于捕获 View 的点击与长按事件
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * 是否有点击事件效果 默认有点击效果
     */
    private boolean isSeletor = true;

    private OnItemClickListener onItemClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
        // A CardView keeps its own background; returning here skips only the ripple, as the
        // listeners are already registered.
        if (itemView instanceof CardView) {
            return;
        }
        itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.selector_ripple_default));
    }

    public BaseViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
        if (itemView instanceof CardView) {
            return;
        }
        itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.selector_ripple_default));
    }

    public BaseViewHolder(View itemView, boolean isSeletor, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.isSeletor = isSeletor;
        this.onItemClickListener = onItemClickListener;
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
        if (itemView instanceof CardView) {
            return;
        }
        if (isSeletor)
            itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.selector_ripple_default));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // getLayoutPosition is the position as currently laid out, which can differ from the
            // adapter position while changes are pending.
            onItemClickListener.onItemClick(view, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onLongItemClick(view, getLayoutPosition());
        }
        // Returning true even with no listener consumes the long press, so it does not also fire
        // onClick.
        return true;
    }

    /**
     * 单个item项的点击事件监听器，供子item项调用，并在界面中添加
     */
    public interface OnItemClickListener {
        /**
         * 子item的点击事件监听器
         *
         * @param view     布局
         * @param position 脚标
         */
        void onItemClick(View view, int position);

        /**
         * 子item的长点击事件监听器
         *
         * @param view     布局
         * @param position 脚标
         */
        void onLongItemClick(View view, int position);
    }
}
