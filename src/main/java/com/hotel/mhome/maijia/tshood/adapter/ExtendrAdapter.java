/*
 * Shows a list of ExtendBean.DataBean records in a RecyclerView, one item_extend row per record,
 * with the customer name, room number, channel and charge. The owner fills the list with setList,
 * which appends, or with notifyList, which swaps in a new list, and both redraw every row.
 * onCreateViewHolder inflates a row and its ViewHolder caches the four TextViews. onBindViewHolder
 * then copies one record's fields into them.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.ExtendBean;
import com.hotel.mhome.maijia.tshood.bean.ZiYongNumberBean;

import java.util.ArrayList;
import java.util.List;

public class ExtendrAdapter extends RecyclerView.Adapter<ExtendrAdapter.ViewHolder> {
    /**
     * Starts empty and its size drives getItemCount, so nothing is drawn until one of the two
     * setters runs.
     */
    private List<ExtendBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;

    public ExtendrAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds the given records after those already held, so two calls with 10 records each give 20
     * rows.
     */
    public void setList(List<ExtendBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Holds the passed list itself rather than a copy, so a later setList appends into that same
     * list object.
     */
    public void notifyList(List<ExtendBean.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_extend, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the current list directly, so it stays below getItemCount for the
        // list being shown.
        ExtendBean.DataBean bean = list.get(position);
        holder.ex_name.setText(bean.getCusName());
        holder.ex_room_.setText(bean.getRoomNo());
        holder.ex_qudao.setText(bean.getChannel());
        holder.ex_money.setText(bean.getCharge());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four TextViews once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ex_name;
        private TextView ex_room_;
        private TextView ex_qudao;
        private TextView ex_money;
        public ViewHolder(View itemView) {
            super(itemView);
            ex_name = itemView.findViewById(R.id.ex_name);
            ex_room_ = itemView.findViewById(R.id.ex_room_);
            ex_qudao = itemView.findViewById(R.id.ex_qudao);
            ex_money = itemView.findViewById(R.id.ex_money);
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position, ZiYongNumberBean.DataBean dataBean);
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
