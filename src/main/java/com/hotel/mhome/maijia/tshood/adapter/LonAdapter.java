/*
 * Lists LONBean.DataBean records, with each row showing getCusName, getRoomNo, getActualRate,
 * getArrDate and getDepDate in five text views. Data enters through setList, which appends, or
 * notifyList, which replaces; each is followed by a full redraw.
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
import com.hotel.mhome.maijia.tshood.bean.LONBean;

import java.util.ArrayList;
import java.util.List;

public class LonAdapter extends RecyclerView.Adapter<LonAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared by getItemCount and onBindViewHolder. It starts empty and, after notifyList, is the
     * caller's own list object.
     */
    private List<LONBean.DataBean> list;

    public LonAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds to the end of the current list, so repeated calls grow it. A null argument throws from
     * addAll.
     */
    public void setList(List<LONBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Replaces the list without copying. Pass a non-null list, since getItemCount reads its size.
     */
    public void notifyList(List<LONBean.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lon_room, parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The pairing is fixed here: cf_room shows getCusName, cf_project getRoomNo, cf_owe
        // getActualRate, cf_staff getArrDate and cf_time getDepDate. The item_lon_room layout
        // decides where each one appears.
        LONBean.DataBean bean=list.get(position);
        holder.cf_room.setText(bean.getCusName());
        holder.cf_project.setText(bean.getRoomNo());
        holder.cf_owe.setText(bean.getActualRate());
        holder.cf_staff.setText(bean.getArrDate());
        holder.cf_time.setText(bean.getDepDate());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView cf_room,cf_project,cf_owe,cf_staff,cf_time;

        public ViewHolder(View itemView) {
            super(itemView);

            cf_room=itemView.findViewById(R.id.cf_room);
            cf_project=itemView.findViewById(R.id.cf_project);
            cf_owe=itemView.findViewById(R.id.cf_owe);
            cf_staff=itemView.findViewById(R.id.cf_staff);
            cf_time=itemView.findViewById(R.id.cf_time);


        }
    }

    // 条目点击事件
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, ChangeRoomBean.DataBean bean);
    }

}
