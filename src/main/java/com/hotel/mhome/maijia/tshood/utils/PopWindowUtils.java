/*
 * Shows the login_name string array as a list beneath an anchor layout, writes the tapped entry
 * into a target text view and then closes the list.
 */
package com.hotel.mhome.maijia.tshood.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

public class PopWindowUtils {
    /** 在 anchor 下方弹出班次列表, 选中的一项写入 target */
    public static void showSelectOne(PopupWindow pop, RelativeLayout anchor, Activity activity, final TextView target) {
        final String[] shifts = activity.getResources().getStringArray(R.array.login_name);
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shifts));
        // A passed-in window is reused at its own size; otherwise a new one matches the anchor's
        // width and wraps its height. A new window is not returned, so each call with null builds
        // another.
        final PopupWindow window = pop != null ? pop : new PopupWindow(anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(list);
        window.setFocusable(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter shows, so the written text matches
                // the tapped row.
                target.setText(shifts[position]);
                window.dismiss();
            }
        });
        window.showAsDropDown(anchor);
    }
}
