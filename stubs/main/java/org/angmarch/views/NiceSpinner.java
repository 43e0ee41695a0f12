package org.angmarch.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NiceSpinner library (not served here): a TextView with a down arrow that
 * opens a list of its items on click and shows the picked one.
 */
public class NiceSpinner extends TextView {

    private final List<String> items = new ArrayList<String>();
    private final ListPopupWindow popup;
    private final Drawable arrow;
    private int selectedIndex;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrow = ContextCompat.getDrawable(context, android.R.drawable.arrow_down_float).mutate();
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popup.dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    popup.show();
                }
            }
        });
    }

    public void attachDataSource(List<String> data) {
        items.clear();
        items.addAll(data);
        popup.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** An index outside the list (e.g. indexOf's -1) keeps the current choice. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            setText(items.get(index));
        }
    }

    public void setTintColor(@ColorRes int color) {
        setArrowTintColor(ContextCompat.getColor(getContext(), color));
    }

    public void setArrowTintColor(int color) {
        arrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
