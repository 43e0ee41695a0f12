/*
 * Lists CcBean.DataBean records, and each item_change_c row shows the customer name, room number,
 * operator number and operation date. notifyList replaces the backing list with the caller's list,
 * while setList appends a further page to whatever list is currently held. A refresh followed by
 * load-more therefore calls notifyList first and setList after it.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.CcBean;
import com.hotel.mhome.maijia.tshood.bean.ChangeRoomBean;

import java.util.ArrayList;
import java.util.List;

public class CcAdapter extends RecyclerView.Adapter<CcAdapter.ViewHolder> {

    private Context context;
    private List<CcBean.DataBean> list;
    private LayoutInflater inflater;

    public CcAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Adds into the list currently held; after notifyList that is the caller's own list object,
     * which this call then grows. The argument must not be null, since addAll reads it.
     */
    public void setList(List<CcBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list by reference, without copying; it must not be null, since getItemCount
     * reads its size.
     */
    public void notifyList(List<CcBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_change_c, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding sets text only, and no click handling is attached to these rows.
        CcBean.DataBean bean = list.get(position);
            holder.cc_name.setText(bean.getCusName());
            holder.cc_number.setText(bean.getRoomNo());
            holder.cc_caozuo.setText(bean.getEmpno());
            holder.cc_time.setText(bean.getOperatDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cc_name,// 客人姓名
                cc_number,// 房号
                cc_caozuo,// 操作人
                cc_time;// 操作时间
        public ViewHolder(View view) {
            super(view);
            cc_name = (TextView) view.findViewById(R.id.cc_name);
            cc_number = (TextView) view.findViewById(R.id.cc_number);
            cc_caozuo = (TextView) view.findViewById(R.id.cc_caozuo);
            cc_time = (TextView) view.findViewById(R.id.cc_time);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view , int position , ChangeRoomBean.DataBean dataBean);
    }
}
