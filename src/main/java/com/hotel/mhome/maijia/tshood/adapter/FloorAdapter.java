/*
 * Draws a row of floor labels from a list of strings, each item forced to the width given to the
 * constructor. The selected index is shown in red with white text, and the other labels sit on a
 * bordered background with black text. setposition changes the selected index, removeData deletes
 * an entry, and setList or notifyList append or replace the labels; each of these redraws every
 * item. Clicks go to the listener set through setOnItemClickLitener, which receives the row view,
 * its label and its index.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<FloorAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> list;
    /**
     * The selected index starts at 0, so the first label is highlighted until setposition is
     * called.
     */
    private int pos;


    /**
     * Applied as the pixel width of every item's ll_bbbb layout.
     */
    private int itemWidth;

    public FloorAdapter(Context context, int itemWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        this.itemWidth = itemWidth;

    }

    public void setList(List<String> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public void notifyList(List<String> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public void setposition(int position) {
        this.pos = position;
        notifyDataSetChanged();
    }

    /**
     * Later labels move up one index while pos stays the same, so the highlight lands on the label
     * that now holds that index. For example, removing index 1 while pos is 2 highlights the label
     * that was at index 3.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_floor_realtime, parent, false);
        return new FloorAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.ll_bbbb.getLayoutParams();
        // Each item is laid out at the fixed width passed in at construction.
        layoutParams.width = itemWidth;
        holder.ll_bbbb.setLayoutParams(layoutParams);
        holder.tv_floor.setText(list.get(position));
        if (pos == position) {
            holder.tv_floor.setBackgroundResource(R.color.red);
            holder.tv_floor.setTextColor(Color.WHITE);
        } else {
            holder.tv_floor.setBackgroundResource(R.drawable.shope_yichang_kuang);
            holder.tv_floor.setTextColor(Color.BLACK);
        }
        // The listener is attached only during binding, so one set after the rows are drawn takes
        // effect on the next rebind, such as the one setposition triggers.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, but every change in this adapter
                    // calls notifyDataSetChanged, so rows are rebound and the captured index stays
                    // current.
                    mOnItemClickLitener.onItemClick(holder.itemView, list.get(position), position);

                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_floor;
        private LinearLayout ll_bbbb;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_floor = itemView.findViewById(R.id.tv_floor);
            ll_bbbb = itemView.findViewById(R.id.ll_bbbb);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, String name, int pos);
    }

    private FloorAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(FloorAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
