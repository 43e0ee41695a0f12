/*
 * Binds AbnormalWaBean.DataBean records to rows built from item_abnormal_wa, one row per record,
 * filling six text views with the room number, the tag, three time fields and the remark. The list
 * starts empty and is replaced as a whole by setList. A registered OnItemClickLitener is told when
 * a row's remark is tapped, and it receives the remark text and the row position.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.AbnormalWaBean;

import java.util.ArrayList;
import java.util.List;

public class AbnormalWaAdapter extends RecyclerView.Adapter<AbnormalWaAdapter.ViewHolder> {

    private Context context;
    private List<AbnormalWaBean.DataBean> list;
    private LayoutInflater inflater;

    public AbnormalWaAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_abnormal_wa, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it show on the next
     * notify; it must not be null, since getItemCount reads its size.
     */
    public void setList(List<AbnormalWaBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every value is read by position from the current list at bind time and goes straight to
        // setText with no formatting.
        holder.tv_room_number.setText(list.get(position).getRoomNo());
        holder.tv_ab_type.setText(list.get(position).getTag());
        holder.tv_start_time.setText(list.get(position).getDtime());
        holder.tv_continued_time.setText(list.get(position).getBdate());
        holder.tv_tuisong.setText(list.get(position).getWtime());
        holder.tv_remark.setText(list.get(position).getRemark());
        // The remark click is wired only when a listener is already set at bind time, so register
        // it before setList to cover every row.
        if (mOnItemClickLitener != null) {
            holder.tv_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured when this row was bound, while the remark text
                    // is read from the list at click time.
                    mOnItemClickLitener.onItemClick(holder.itemView, list.get(position).getRemark(), position);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_room_number,// 房号
                tv_ab_type,// 异常类型
                tv_start_time,// 发生开始时间
                tv_continued_time,// 持续时间
                tv_tuisong,// 推送时间
                tv_remark;// 备注
        public ViewHolder(View view) {
            super(view);
            tv_room_number = (TextView) view.findViewById(R.id.tv_room_number);
            tv_ab_type = (TextView) view.findViewById(R.id.tv_ab_type);
            tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
            tv_continued_time = (TextView) view.findViewById(R.id.tv_continued_time);
            tv_tuisong = (TextView) view.findViewById(R.id.tv_tuisong);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        }
    }

    /**
     * Optional; while it is null, remarks are not clickable.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, String remark, int pos);
    }
}
