/*
 * Lists per-hotel housing figures from HousingCollectBean.ResultDataBean.TableBean records, one
 * item_housingcollect row each. Each row shows the hotel name and its available, occupied, repair,
 * average price and rate values. notifyList replaces the whole list and redraws. onBindViewHolder
 * turns each value into text and shades rows whose hotel name marks a subtotal or total. Row taps
 * are forwarded, with the record, position and row view, to the listener from
 * setOnItemClickListener.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.HousingCollectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared over the base ViewHolder type, so onBindViewHolder casts to ItemViewHolder, the only
 * type onCreateViewHolder creates.
 */
public class HousingCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<HousingCollectBean.ResultDataBean.TableBean> list;


    public HousingCollectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object; this is the only way rows get data, so the view is empty
     * until it is called.
     */
    public void notifyList(List<HousingCollectBean.ResultDataBean.TableBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = inflater.inflate(R.layout.item_housingcollect, viewGroup, false);
        return new HousingCollectAdapter.ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemholder = (ItemViewHolder) holder;
        final HousingCollectBean.ResultDataBean.TableBean dataBean = list.get(position);

        itemholder.dianming.setText(dataBean.getHotel_name());
        // Appending "" gives each value's string form, so setText receives a String for every
        // figure.
        itemholder.keyong.setText(dataBean.getKyroomnum() + "");
        itemholder.zhanyong.setText(dataBean.getZhanynum() + "");
        itemholder.weixiu.setText(dataBean.getWeixnum() + "");
        itemholder.junjia.setText(dataBean.getAvgprice() + "");
        itemholder.chuzulv.setText(dataBean.getRoomlv() + "");
        // Subtotal and total rows are highlighted
        if (dataBean.getHotel_name().contains("小计")||dataBean.getHotel_name().contains("合计")) {
            itemholder.itemView.setBackgroundColor(Color.parseColor("#FEF0EB"));
        } else {
            itemholder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The listener field is read at tap time, so setOnItemClickListener must be called before
        // rows are tapped.
        itemholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(dataBean,position,itemholder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView dianming;
        TextView keyong;
        TextView zhanyong;
        TextView weixiu;
        TextView junjia;
        TextView chuzulv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            dianming = itemView.findViewById(R.id.dianming);
            keyong = itemView.findViewById(R.id.keyong);
            zhanyong = itemView.findViewById(R.id.zhanyong);
            weixiu = itemView.findViewById(R.id.weixiu);
            junjia = itemView.findViewById(R.id.junjia);
            chuzulv = itemView.findViewById(R.id.chuzulv);

        }
    }
    public interface OnItemClickListener {
        void onItemClick(HousingCollectBean.ResultDataBean.TableBean tableBean, int pos, View view);
    }

    private OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickLitener = listener;
    }
}
