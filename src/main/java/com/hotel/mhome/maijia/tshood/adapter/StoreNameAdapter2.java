/*
 * Lists the provinces of one area as selectable RecyclerView rows, showing the row at
 * selectPosition in green with an arrow. A tap hands the row's index, province name and its store
 * list to the listener. That store list has the element type StoreNameAdapter3.setList accepts.
 * Tapping does not move the highlight; the caller does that through setPosition.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class StoreNameAdapter2 extends RecyclerView.Adapter<StoreNameAdapter2.ViewHolder>{

    /**
     * Starts at -1 so a newly filled list shows every province unhighlighted.
     */
    private int selectPosition=-1;
    private Context context;
    private List<LoginBean.DataBean.AreasBean.ProvinceListBean> list;
    private LayoutInflater inflater;

    public StoreNameAdapter2(Context context) {
        this.context=context;
        list=new ArrayList<>();
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_store_name,parent,false);
        return new ViewHolder(view);
    }

    public void setList(List<LoginBean.DataBean.AreasBean.ProvinceListBean> list) {
        // The adapter reads the caller's list directly, so changing that list outside the adapter
        // changes what the next rebind shows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LoginBean.DataBean.AreasBean.ProvinceListBean provinceListBean = list.get(position);
        holder.name.setText(provinceListBean.getProvince());

        // Setting colour and arrow in both branches clears the highlight a recycled row may carry
        // from another position.
        if(selectPosition==position){
            holder.name.setTextColor(context.getResources().getColor(R.color.green_store));
            holder.iv_arrow.setVisibility(View.VISIBLE);
        }else{
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.iv_arrow.setVisibility(View.GONE);
        }

        if(mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the province name together with its stores so the listener can fill
                    // the store list without another lookup.
                    mOnItemClickLitener.onItemClick(holder.itemView,position,provinceListBean.getProvince(),provinceListBean.getStoreList());
                }
            });
        }
    }

    /**
     * Takes effect through a full rebind; an index with no row, such as -1, clears the highlight.
     */
    public void setPosition(int selectPosition){
        this.selectPosition=selectPosition;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView name;
        private ImageView iv_arrow;

        public ViewHolder(View view) {
            super(view);
            name=view.findViewById(R.id.name);
            iv_arrow=view.findViewById(R.id.iv_arrow);

        }
    }

    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String province, List<LoginBean.DataBean.AreasBean.ProvinceListBean.StoreListBean> storeList);
    }
}
