/*
 * Renders WarnBean records in a RecyclerView as item_warm rows showing the customer name, room
 * number, arrival date, actual rate and credit. setList appends a batch to the held list and
 * notifyList swaps in a new one, and both redraw every row. Binding writes text only and attaches
 * no click handling.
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
import com.hotel.mhome.maijia.tshood.bean.WarnBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警房(Warm Adapter)
 */
public class WarmAdapter extends RecyclerView.Adapter<WarmAdapter.ViewHolder> {

    private Context context;
    private List<WarnBean.DataBean> list;
    private LayoutInflater inflater;



    public WarmAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Because this appends, a caller that reloads the first page must use notifyList. Otherwise
     * the earlier rows stay above the new ones.
     */
    public void setList(List<WarnBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object, so subsequent setList calls add to that object rather than
     * to the constructor's ArrayList.
     */
    public void notifyList(List<WarnBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_warm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final WarnBean.DataBean dataBean = list.get(position);
        holder.warm_name.setText(dataBean.getCusName());
        // The view ids do not name the values they get: warm_type receives the room number,
        // warm_ota the actual rate and warm_member the credit. A change to a column must follow
        // the getter, not the id.
        holder.warm_type.setText(dataBean.getRoomNo());
        holder.warm_arr.setText(dataBean.getArrDate());
        holder.warm_ota.setText(dataBean.getActualRate());
        holder.warm_member.setText(dataBean.getCredit());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the five text cells found once per inflated row, so rebinding a recycled row only
     * replaces text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView warm_name, warm_type, warm_arr, warm_ota, warm_member;

        public ViewHolder(View itemView) {
            super(itemView);
            warm_name = (TextView) itemView.findViewById(R.id.warm_name);
            warm_type = (TextView) itemView.findViewById(R.id.warm_type);
            warm_arr = (TextView) itemView.findViewById(R.id.warm_arr);
            warm_ota = (TextView) itemView.findViewById(R.id.warm_ota);
            warm_member = (TextView) itemView.findViewById(R.id.warm_member);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int postion, ChangeRoomBean.DataBean data);
    }
}
