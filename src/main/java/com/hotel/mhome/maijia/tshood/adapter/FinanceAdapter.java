/*
 * Lists FinanceBean.DataBean records in a RecyclerView, each inflated from item_finance, showing
 * the AR name, customer, room, charge and operation date. setList appends records and notifyList
 * replaces the held list, and both redraw every row. The ViewHolder finds the five TextViews once
 * per inflated row. onBindViewHolder copies the record at the bound position into them.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.FinanceBean;

import java.util.ArrayList;
import java.util.List;

public class FinanceAdapter extends RecyclerView.Adapter<FinanceAdapter.ViewHolder> {

    private List<FinanceBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;


    public FinanceAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the records already held, so a first call with 5 records and a second with 3
     * leaves 8 rows.
     */
    public void setList(List<FinanceBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list object, not a copy, so a later setList adds into that same object.
     */
    public void notifyList(List<FinanceBean.DataBean> data){
        this.list=data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_finance, parent, false);
        return new FinanceAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each field calls list.get(position) again, and all five values come from the same
        // record.
        holder.tv_ardw.setText(list.get(position).getARname());
        holder.tv_arname.setText(list.get(position).getCusName());
        holder.tv_arroom.setText(list.get(position).getRoomNo());
        holder.tv_armoney.setText(list.get(position).getCharge());
        holder.tv_artime.setText(list.get(position).getOperatDate());

        // A new listener is set on every bind, which replaces the one from the row's previous
        // binding when the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_ardw;
        private TextView tv_arname;
        private TextView tv_arroom;
        private TextView tv_armoney;
        private TextView tv_artime;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ardw =itemView.findViewById(R.id.tv_ardw);
            tv_arname = itemView.findViewById(R.id.tv_arname);
            tv_arroom = itemView.findViewById(R.id.tv_arroom);
            tv_armoney= itemView.findViewById(R.id.tv_armoney);
            tv_artime = itemView.findViewById(R.id.tv_artime);

        }
    }
    public interface OnItemClickLitener {
        void onItemClick(String name, String allprice);
    }
    /**
     * Stored for the owner through setOnItemClickLitener; its callback passes two strings.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
