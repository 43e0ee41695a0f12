/*
 * Fills a RecyclerView with TodayBean entries, one item_today row per entry, pairing a description
 * with its count. notifyList replaces the held list and setList appends to it, and each is
 * followed by a full redraw.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.NotifyBean;
import com.hotel.mhome.maijia.tshood.bean.TodayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日房况
 *
 */
public class TodayAdapter extends RecyclerView.Adapter<TodayAdapter.ViewHolder> {

    /**
     * Set at declaration, so the adapter reports zero rows until data arrives. notifyList may
     * later replace it with the caller's own list object.
     */
    private List<TodayBean.DataBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    public TodayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public TodayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_today, parent, false);
        return new ViewHolder(view);
    }

    /**
     * No copy is made, so after this call setList appends straight into the list the caller passed
     * here.
     */
    public void notifyList(List<TodayBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Adds to whatever list is held now, which is either the initial ArrayList or the last list
     * given to notifyList.
     */
    public void setList(List<TodayBean.DataBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TodayAdapter.ViewHolder holder, int position) {
        TodayBean.DataBean dataBean = list.get(position);
        holder.tv_today_name.setText(dataBean.getDescript());
        // Concatenating turns the count into a String. Passing a bare int would select the setText
        // overload that reads its argument as a string resource id.
        holder.tv_today_num.setText(""+dataBean.getNum());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_today_name, tv_today_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_today_name = (TextView) itemView.findViewById(R.id.tv_today_name);
            tv_today_num = (TextView) itemView.findViewById(R.id.tv_today_num);
        }
    }


    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener{
        void onItemClick(View view, int position, NotifyBean.DataBean bean);
    }
}
