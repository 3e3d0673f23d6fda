/*
 * Backs an ExpandableListView with banks grouped under titles: each BankItem is a group and its
 * getBankEntity list holds the children. Group rows show the title. Child rows show the bank name
 * and an icon loaded with Glide from a path relative to APIPublic.BASE_URL. Every count, lookup
 * and view reads the list given to the constructor, so that list's contents define what is shown.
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

public class ExpandBankListAdapter extends BaseExpandableListAdapter  {

    private Context context;
    private List<BankItem> groupList;


    public ExpandBankListAdapter(Context context, List<BankItem> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    /**
     * Scans every group and keeps the last index whose title equals groupName, ignoring case.
     * Example: titles A, B, b with "B" gives 2. No match returns 0, the same as a match at the
     * first group, and groupName must be non-null.
     */
    public int getListPosition(String groupName){
         int gPosition = 0;

        for (int i = 0; i < groupList.size(); i++) {
            if (groupName.equalsIgnoreCase(groupList.get(i).getTitle())){
                gPosition = i;
            }
        }
        return gPosition;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getChild and getChildView index this same per-group list.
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
        // Ids are plain positions; a child id is only childPosition, so it repeats across groups.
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
        // convertView is ignored. Each call inflates a new row and a new holder, and the tag set
        // here is not read back in this adapter.
        View mView = View.inflate(context, R.layout.item_banklist_group, null);
        GroupViewHolder groupViewHolder = new GroupViewHolder(mView);
        mView.setTag(groupViewHolder);

        BankItem bankItem = groupList.get(groupPosition);
        groupViewHolder.titleTv.setText(bankItem.getTitle());

        return mView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View mView = View.inflate(context, R.layout.item_banklist_child, null);
        ChildViewHolder childViewHolder = new ChildViewHolder(mView);
        mView.setTag(childViewHolder);
        // Each entry in a group's list must be a BankItem.BankEntity, or this cast throws.
        BankItem.BankEntity bankEntity = (BankItem.BankEntity) groupList.get(groupPosition).getBankEntity().get(childPosition);

        childViewHolder.nameTv.setText(bankEntity.getBankName());

        // The URL is BASE_URL, a slash, then the entity's icon path. Glide loads it asynchronously
        // into the row's image view.
        Glide.with(context).load(APIPublic.BASE_URL + "/" + bankEntity.getBankIconUrl()).into(childViewHolder.iconIv);

        return mView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's listeners.
        return true;
    }

    private class GroupViewHolder {
        TextView titleTv;

        public GroupViewHolder(View view) {
            titleTv = view.findViewById(R.id.title_tv);
        }
    }

    private class ChildViewHolder {
        TextView nameTv;
        ImageView iconIv;

        public ChildViewHolder(View view) {
            nameTv = view.findViewById(R.id.name_tv);
            iconIv = view.findViewById(R.id.icon_iv);
        }
    }
}
