/*
 * Lists the stores of one province as RecyclerView rows and reports a tap with the store's id and
 * name. The row whose index equals selectPosition is drawn green; this row layout binds no arrow,
 * so only the text colour marks the selection. setList swaps in the caller's list and setPosition
 * moves the highlight, and each rebinds every row.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class StoreNameAdapter3 extends RecyclerView.Adapter<StoreNameAdapter3.ViewHolder>{

    /**
     * Starts at -1 so a fresh list shows every store name in black.
     */
    private int selectPosition=-1;
    private Context context;
    private List<LoginBean.DataBean.AreasBean.ProvinceListBean.StoreListBean> list;
    private LayoutInflater inflater;

    public StoreNameAdapter3(Context context) {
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

    public void setList(List<LoginBean.DataBean.AreasBean.ProvinceListBean.StoreListBean> list) {
        // The caller's list object becomes the backing list; nothing is copied.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LoginBean.DataBean.AreasBean.ProvinceListBean.StoreListBean storeListBean = list.get(position);
        holder.name.setText(storeListBean.getStoreName());

        // Recycled rows are reset to black unless their position is the selected one.
        if(selectPosition==position){
            holder.name.setTextColor(context.getResources().getColor(R.color.green_store));
        }else{
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }

        if(mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the store's id as well as its name, so the listener has both without
                    // looking the store up again.
                    mOnItemClickLitener.onItemClick(holder.itemView,position,storeListBean.getStoreId(),storeListBean.getStoreName());
                }
            });
        }
    }

    /**
     * Repaints every row; passing -1 turns the highlight off.
     */
    public void setPosition(int selectPosition){
        this.selectPosition=selectPosition;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView name;

        public ViewHolder(View view) {
            super(view);
            name=view.findViewById(R.id.name);

        }
    }

    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String storeId, String storeName);
    }
}
