package com.prinorex.jdistribution.me;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;

import java.util.List;

/** What the "me" tests share: the main screen as after login, what a screen shows, list rows, the back button. */
abstract class MeBase extends AppTest {

    /** A new merchant logged in, on the main screen as after login. */
    static MainActivity main() {
        login();
        MainActivity main = openMain();
        until(() -> !text(main, R.id.accountMoney_tv).isEmpty());
        while (next() != null) ;
        return main;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row at position of a shown list (waits for it to be laid out). */
    static View row(RecyclerView rv, int position) {
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void back(Activity activity) {
        activity.findViewById(R.id.base_back_iv).performClick();
    }
}
