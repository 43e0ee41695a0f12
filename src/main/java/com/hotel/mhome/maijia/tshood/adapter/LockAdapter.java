/*
 * Shows each LockBean.DataBean in a RecyclerView with three text fields: the room type name, the
 * room number and the remark. setList appends to the current list and notifyList replaces it; both
 * redraw every row.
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
import com.hotel.mhome.maijia.tshood.bean.LockBean;

import java.util.ArrayList;
import java.util.List;

//锁房列表 adapter
public class LockAdapter extends RecyclerView.Adapter<LockAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Empty until data arrives, so the list shows no rows at first. After notifyList it refers to
     * the caller's list object.
     */
    private List<LockBean.DataBean> list;

    public LockAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends, for paged loading; a null argument throws from addAll. Items land in whatever list
     * is current, which after notifyList is the caller's own.
     */
    public void setList(List<LockBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without copying. The argument must not be null, because getItemCount reads
     * its size.
     */
    public void notifyList(List<LockBean.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lock_c, parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each bind rewrites all three fields, so a recycled row never keeps text from its
        // previous item.
        LockBean.DataBean bean=list.get(position);
        holder.lock_type.setText(bean.getRoomTypeName());
        holder.lock_room.setText(bean.getRoomNo());
        holder.lock_remarks.setText(bean.getRemark());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView lock_type,lock_room,lock_remarks;

        public ViewHolder(View itemView) {
            super(itemView);

            lock_type = itemView.findViewById(R.id.lock_type);
            lock_room = itemView.findViewById(R.id.lock_room);
            lock_remarks = itemView.findViewById(R.id.lock_remarks);

        }
    }

    /*--------------------------------条目点击事件--------------------------------*/
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position , ChangeRoomBean.DataBean bean);
    }
}
