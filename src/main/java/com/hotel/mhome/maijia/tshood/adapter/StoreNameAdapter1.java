/*
 * Shows area names from the login data as a selectable RecyclerView list. At most the one row
 * whose index equals selectPosition is drawn green with an arrow. The selection changes only
 * through setPosition, because a tap only reports the row's index, area name and province list to
 * the listener. That province list has the element type StoreNameAdapter2.setList accepts, so the
 * caller can fill the next list from it.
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

public class StoreNameAdapter1 extends RecyclerView.Adapter<StoreNameAdapter1.ViewHolder>{

    /**
     * -1 means no row is highlighted, because no position can equal it.
     */
    private int selectPosition=-1;
    private Context context;
    private List<LoginBean.DataBean.AreasBean> list;
    private LayoutInflater inflater;

    public StoreNameAdapter1(Context context) {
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

    public void setList(List<LoginBean.DataBean.AreasBean> list) {
        // Keeps the caller's list object; passing null makes getItemCount throw
        // NullPointerException.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LoginBean.DataBean.AreasBean areasBean = list.get(position);
        holder.name.setText(areasBean.getArea());

        // Both branches set colour and arrow visibility, so a recycled row loses any highlight it
        // had for a previous position.
        if(selectPosition==position){
            holder.name.setTextColor(context.getResources().getColor(R.color.green_store));
            holder.iv_arrow.setVisibility(View.VISIBLE);
        }else{
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.iv_arrow.setVisibility(View.GONE);
        }

        // The index and area sent on a tap are the ones bound here.
        if(mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView,position,areasBean.getArea(),areasBean.getProvinceList());
                }
            });
        }
    }

    /**
     * Rebinds every row so the old highlight clears and the new one appears; a negative or
     * too-large value leaves nothing highlighted.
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
        void onItemClick(View view, int position,String name, List<LoginBean.DataBean.AreasBean.ProvinceListBean> provinceList);
    }
}
