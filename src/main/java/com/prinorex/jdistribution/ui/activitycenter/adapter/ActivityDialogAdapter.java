/*
 * Pager adapter that turns each Record into a full-size page image loaded with Glide from the file
 * server, and opens WebActivity with the record's link when the image is tapped. The object
 * returned by instantiateItem is the ImageView itself, which is why isViewFromObject compares by
 * identity and destroyItem can cast the object back to View.
 */
package com.prinorex.jdistribution.ui.activitycenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.prinorex.jdistribution.ui.activitycenter.entity.Record;
import com.prinorex.jdistribution.ui.common.WebActivity;
import com.rennolio.commlib.config.APIPublic;

import java.util.List;

public class ActivityDialogAdapter extends PagerAdapter {
    private Activity activity;
    private List<Record> recordList;
    public ActivityDialogAdapter(Activity activity, List<Record> recordList) {
        this.activity = activity;
        this.recordList = recordList;
    }
    @Override
    public int getCount() {
        return recordList.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(linearParams);
        // The image URL is APIPublic.FILESERVER with the record's image value appended directly.
        Glide.with(activity).load(APIPublic.FILESERVER + recordList.get(position).getImage()).into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, WebActivity.class);
            // The link is read at tap time through the captured position and handed to WebActivity
            // under the "uri" key.
            intent.putExtra("uri", recordList.get(position).getLink());
            activity.startActivity(intent);
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the ImageView added in instantiateItem once the page is dropped from the
        // container.
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
