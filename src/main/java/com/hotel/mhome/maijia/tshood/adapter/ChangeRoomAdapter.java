/*
 * Lists room-change records from ChangeRoomBean.DataBean in item_change_room rows, showing the
 * customer name, original room, new room, change time and reason. notifyList swaps in the caller's
 * list, and setList appends another page to the list already held. A registered OnItemClickLitener
 * receives the row view and the reason text when the reason field is tapped.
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

import java.util.ArrayList;
import java.util.List;

public class ChangeRoomAdapter extends RecyclerView.Adapter<ChangeRoomAdapter.ViewHolder> {

    private Context context;
    private List<ChangeRoomBean.DataBean> list;
    private LayoutInflater inflater;

    public ChangeRoomAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to whatever list is held, which after notifyList is the caller's own object; the
     * argument must not be null.
     */
    public void setList(List<ChangeRoomBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Takes the list by reference, without copying; a null list would break getItemCount.
     */
    public void notifyList(List<ChangeRoomBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_change_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ChangeRoomBean.DataBean bean = list.get(position);
            holder.change_name.setText(bean.getCusName());
            holder.change_yuan.setText(bean.getORoomNo());
            holder.change_new.setText(bean.getRoomNo());
            holder.changetime.setText(bean.getOperatDate());
            holder.yuanyin.setText(bean.getRemark());
            // Click wiring needs the listener set before this row is bound; rows bound earlier
            // stay unclickable until they are bound again.
            if (mOnItemClickLitener != null) {
                holder.yuanyin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reason is read from the list at click time using the position
                        // captured at bind, and the holder's root view is passed rather than the
                        // tapped text view.
                        mOnItemClickLitener.onItemClick(holder.itemView, list.get(position).getRemark());
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView change_name,// 客人姓名
                change_yuan,// 原房号
                change_new,// 新房号
                changetime,// 换房时间
                yuanyin; // 原因
        public ViewHolder(View view) {
            super(view);
            change_name = (TextView) view.findViewById(R.id.change_name);
            change_yuan = (TextView) view.findViewById(R.id.change_yuan);
            change_new = (TextView) view.findViewById(R.id.change_new);
            changetime = (TextView) view.findViewById(R.id.changetime);
            yuanyin = (TextView) view.findViewById(R.id.yuanyin);
        }
    }

    /**
     * Null until setOnItemClickLitener is called; while it is null, the reason field gets no click
     * listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, String remark);
    }
}
