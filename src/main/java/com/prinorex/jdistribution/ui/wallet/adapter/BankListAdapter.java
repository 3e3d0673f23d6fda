/*
 * Feeds an ExpandableListView with banks grouped under titles: each BankItem is a group, and its
 * getBankEntity list supplies the child rows. A group row shows the title, and a child row shows
 * the bank name and loads its icon through Glide from APIPublic.BASE_URL joined with the entity's
 * icon path. getListPosition turns a title into a group index. Each view call inflates a new
 * layout and does not use convertView.
 */
package com.prinorex.jdistribution.ui.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.wallet.entity.BankItem;
import com.rennolio.commlib.config.APIPublic;

import java.util.List;

public class BankListAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<BankItem> groupList;

    public BankListAdapter(Context context, List<BankItem> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    /**
     * 获取与标签对应的行号
     *
     * @param groupTitle 标签
     * @return 行号
     */
    public int getListPosition(String groupTitle) {
        // Case-insensitive, and the last match wins: titles A, B, b looked up with B give 2. With
        // no match the result is 0, the same as a match at the first group.
        int result = 0;
        for (int i = 0; i < groupList.size(); i++) {
            if (groupTitle.equalsIgnoreCase(groupList.get(i).getTitle())) {
                result = i;
            }
        }
        return result;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getBankEntity().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getBankEntity().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; since hasStableIds returns false, the list does not treat them
        // as lasting across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates on every call, so a scrolled-back row is rebuilt; the tag is set but never read
        // in this class.
        View inflate = View.inflate(context, R.layout.item_banklist_group, null);
        GroupViewHolder groupViewHolder = new GroupViewHolder(inflate);
        inflate.setTag(groupViewHolder);
        BankItem bankItem = groupList.get(groupPosition);
        groupViewHolder.titleTv.setText(bankItem.getTitle());
        return inflate;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View inflate = View.inflate(context, R.layout.item_banklist_child, null);
        ChildViewHolder childViewHolder = new ChildViewHolder(inflate);
        inflate.setTag(childViewHolder);
        // The element is cast to BankEntity, and any other element type throws ClassCastException
        // here.
        BankItem.BankEntity bankItem = (BankItem.BankEntity) groupList.get(groupPosition).getBankEntity().get(childPosition);
        childViewHolder.nameTv.setText(bankItem.getBankName());
        // The icon address is BASE_URL, a slash and the relative path: base B with path img/x.png
        // gives B/img/x.png.
        Glide.with(context).load(APIPublic.BASE_URL+"/"+bankItem.getBankIconUrl()).into(childViewHolder.iconIv);
        return inflate;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts clicks, so the list can report a child tap for any bank.
        return true;
    }

    private class ChildViewHolder {
        TextView nameTv;
        ImageView iconIv;
        public ChildViewHolder(View itemView) {
            this.nameTv = itemView.findViewById(R.id.name_tv);
            this.iconIv = itemView.findViewById(R.id.icon_iv);
        }
    }

    private class GroupViewHolder {
        TextView titleTv;

        public GroupViewHolder(View itemView) {
            this.titleTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
