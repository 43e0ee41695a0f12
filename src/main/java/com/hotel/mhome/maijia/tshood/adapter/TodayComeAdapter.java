/*
 * Lists TodayComeBean records in a RecyclerView, one item_today_come row per guest with the
 * channel, phone, room fields, name and room type. A memo container appears only when the record
 * has memo text. When a listener is present at bind time, tapping the memo reports its text and
 * tapping the row reports the position and record, through the two callbacks of
 * OnItemClickLitener. setList appends data and notifyList replaces it, each redrawing all rows.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.TodayComeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日入住
 */
public class TodayComeAdapter extends RecyclerView.Adapter<TodayComeAdapter.ViewHolder> {

    private Context context;
    private List<TodayComeBean.DataBean> list;
    private LayoutInflater inflater;

    public TodayComeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without clearing. Use notifyList when a refresh must drop the rows already shown.
     */
    public void setList(List<TodayComeBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the given list reference rather than copying it, so later setList calls add to the
     * caller's list.
     */
    public void notifyList(List<TodayComeBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_today_come, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TodayComeBean.DataBean dataBean = list.get(position);
        holder.today_room_qudao.setText(dataBean.getChannelName());
        holder.today_room_phone.setText(dataBean.getPhone());
        holder.today_room_number.setText(dataBean.getRoomNum());
        // TextUtils.isEmpty treats both null and "" as empty, so a record with no memo hides the
        // whole container.
        if (TextUtils.isEmpty(dataBean.getMemo())) {
            holder.today_room_remark.setVisibility(View.GONE);
        } else {
            // The VISIBLE branch is needed because a recycled row may have been hidden for an
            // earlier item that had no memo.
            holder.today_room_remark.setVisibility(View.VISIBLE);
        }

        holder.today_roomno.setText(dataBean.getRoomNo());
        holder.today_name.setText(dataBean.getCusname());
        holder.today_room_type.setText(dataBean.getTypeName());

        // Both listeners are attached only if a callback exists when the row is bound. A callback
        // set afterwards reaches rows that are already bound only once they are bound again, for
        // example after notifyList.
        if (mOnItemClickLitener != null) {

            holder.today_room_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The memo is read from the list at click time, while the row callback below
                    // passes the record captured at bind. Both refer to the same item as long as
                    // the list is unchanged between bind and tap.
                    mOnItemClickLitener.onItemClick(holder.itemView, list.get(position).getMemo());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClickToday(holder.itemView, position, dataBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView today_name, today_roomno, today_room_type, today_room_number,
                today_room_phone, today_room_qudao;
        /**
         * The memo area is a LinearLayout, so the whole container toggles visibility and takes the
         * tap.
         */
        private LinearLayout today_room_remark;
        private ImageView iv_today_room_remark;

        public ViewHolder(View itemView) {
            super(itemView);
            today_name = (TextView) itemView.findViewById(R.id.today_name);
            today_roomno = (TextView) itemView.findViewById(R.id.today_roomno);
            today_room_type = (TextView) itemView.findViewById(R.id.today_room_type);
            today_room_number = (TextView) itemView.findViewById(R.id.today_room_number);
            today_room_phone = (TextView) itemView.findViewById(R.id.today_room_phone);
            today_room_qudao = (TextView) itemView.findViewById(R.id.today_room_qudao);
            today_room_remark = (LinearLayout) itemView.findViewById(R.id.today_room_remark);
            iv_today_room_remark = (ImageView) itemView.findViewById(R.id.iv_today_room_remark);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Two callbacks: one for the memo button with its text, and one for a tap on the row.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, String vipMemo);
        void onItemClickToday(View view, int position, TodayComeBean.DataBean data);

    }
}
