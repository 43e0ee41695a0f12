/*
 * Offsets every item by space on all four sides, so two neighbours sit 2 × space apart while the
 * outer edges get space alone.
 */
package com.hotel.mhome.maijia.tshood.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 网格每项四周留 space 像素 */
public class SpaceItemDecorationGrid extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecorationGrid(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
