/*
 * Lists entries as rows of five text fields copied from each NextInBean.DataBean. setList appends
 * to the held list, and notifyList replaces it with the caller's list; both redraw all rows. The
 * views for each row are looked up once in ViewHolder and refilled on every bind.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.ChangeRoomBean;
import com.hotel.mhome.maijia.tshood.bean.NextInBean;

import java.util.ArrayList;
import java.util.List;

public class NextInAdapter extends RecyclerView.Adapter<NextInAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty ArrayList owned here; after notifyList it refers to the caller's list.
     */
    private List<NextInBean.DataBean> list;

    /**
     * Appends, so loading the same page twice shows its rows twice.
     */
    public void setList(List<NextInBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Replaces rather than appends; use this to show a fresh result set.
     */
    public void notifyList(List<NextInBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    private LayoutInflater inflater;


    public NextInAdapter(Context context) {
        this.context = context;
        list = new ArrayList<NextInBean.DataBean>();
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_next_in, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //赋值
        NextInBean.DataBean dataBean =list.get(position);
        // Each getter's value goes straight into its TextView with no formatting, in the same
        // order as the fields found in ViewHolder.
        holder.next_name.setText(dataBean.getCusName());
        holder.next_room.setText(dataBean.getRoomNo());
        holder.next_type.setText(dataBean.getSta());
        holder.next_cometime.setText(dataBean.getArrDate());
        holder.next_leavetime.setText(dataBean.getDepDate());

       

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the five TextViews of an item_next_in row so binding avoids repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView next_name;
        private TextView next_room;
        private TextView next_type;
        private TextView next_cometime;
        private TextView next_leavetime;


        public ViewHolder(View view) {
            super(view);
            next_name=view.findViewById(R.id.next_name);
            next_room=view.findViewById(R.id.next_room);
            next_type=view.findViewById(R.id.next_type);
            next_cometime=view.findViewById(R.id.next_cometime);
            next_leavetime=view.findViewById(R.id.next_leavetime);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        /**
         * Hands a ChangeRoomBean.DataBean rather than a NextInBean entry to its receiver.
         */
        void onItemClick(View view, int position, ChangeRoomBean.DataBean dataBean);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
