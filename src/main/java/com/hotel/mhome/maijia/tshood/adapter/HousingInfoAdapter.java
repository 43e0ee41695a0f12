/*
 * Shows one row per HousingInfoBean.DataBean in a RecyclerView, filling seven text columns from
 * the bean's getters. Data comes in only through notifyList, which swaps the backing list and
 * redraws every row; getItemCount and onBindViewHolder both read that same list. The last row is
 * styled apart from the rest: onBindViewHolder gives it a tinted background and text_orange text,
 * and every other row a white background and text_gray text.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.HousingInfoBean;

import java.util.ArrayList;
import java.util.List;

//用房信息
public class HousingInfoAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. notifyList later points it
     * at the caller's own list object rather than a copy.
     */
    private List<HousingInfoBean.DataBean> list;

    public HousingInfoAdapter(Context context) {
        this.context=context;
        this.inflater= LayoutInflater.from(context);
        this.list=new ArrayList<>();
    }

    /**
     * Replaces the whole data set and redraws all rows. The list must not be null, because
     * getItemCount reads its size. Later edits to the same list object appear only after another
     * notify call.
     */
    public void notifyList(List<HousingInfoBean.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.item_housinginfo,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemHolder= (ItemViewHolder) holder;
        HousingInfoBean.DataBean bean=list.get(position);
        // Both branches set the background and all seven text colors because holders are recycled.
        // A holder that once showed the last row would otherwise keep its orange styling when
        // reused for a normal row. With 5 items only position 4 takes the else branch; with a
        // single item, that one row is styled as the last.
        if (position!=list.size()-1){
            itemHolder.ll_line.setBackgroundColor(Color.parseColor("#FFFFFF"));
            itemHolder.type.setTextColor(context.getResources().getColor(R.color.text_gray));
            itemHolder.zongfangshu.setTextColor(context.getResources().getColor(R.color.text_gray));
            itemHolder.keshou.setTextColor(context.getResources().getColor(R.color.text_gray));
            itemHolder.zhanyong.setTextColor(context.getResources().getColor(R.color.text_gray));
            itemHolder.weixiu.setTextColor(context.getResources().getColor(R.color.text_gray));
            itemHolder.junjia.setTextColor(context.getResources().getColor(R.color.text_gray));
            itemHolder.chuzulv.setTextColor(context.getResources().getColor(R.color.text_gray));
        }else{
            itemHolder.ll_line.setBackgroundColor(Color.parseColor("#FEF0EB"));
            itemHolder.type.setTextColor(context.getResources().getColor(R.color.text_orange));
            itemHolder.zongfangshu.setTextColor(context.getResources().getColor(R.color.text_orange));
            itemHolder.keshou.setTextColor(context.getResources().getColor(R.color.text_orange));
            itemHolder.zhanyong.setTextColor(context.getResources().getColor(R.color.text_orange));
            itemHolder.weixiu.setTextColor(context.getResources().getColor(R.color.text_orange));
            itemHolder.junjia.setTextColor(context.getResources().getColor(R.color.text_orange));
            itemHolder.chuzulv.setTextColor(context.getResources().getColor(R.color.text_orange));
        }

        // Every bind rewrites all seven columns with the getter values as given, with no
        // formatting or checks, so a recycled row never keeps text from its previous item.
        itemHolder.type.setText(bean.getRmtypename());
        itemHolder.zongfangshu.setText(bean.getRmtypenum());
        itemHolder.keshou.setText(bean.getKyroomnum());
        itemHolder.zhanyong.setText(bean.getZhanynum());
        itemHolder.weixiu.setText(bean.getWeixnum());
        itemHolder.junjia.setText(bean.getAvgprice());
        itemHolder.chuzulv.setText(bean.getRoomlv());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        LinearLayout ll_line;
        TextView type,zongfangshu,keshou,zhanyong,weixiu,junjia,chuzulv;  //类型  总房数  可售  占用  维修  均价  出租率

        /**
         * Looks up the row views once per inflated item_housinginfo view, so each later rebind
         * reuses them without searching the view tree again.
         */
        public ItemViewHolder(@NonNull View view) {
            super(view);
            ll_line= (LinearLayout) view.findViewById(R.id.ll_line);
            type=(TextView)view.findViewById(R.id.type);
            zongfangshu=(TextView)view.findViewById(R.id.zongfangshu);
            keshou=(TextView)view.findViewById(R.id.keshou);
            zhanyong=(TextView)view.findViewById(R.id.zhanyong);
            weixiu= (TextView) view.findViewById(R.id.weixiu);
            junjia=(TextView)view.findViewById(R.id.junjia);
            chuzulv=(TextView)view.findViewById(R.id.chuzulv);
        }
    }

    /*--------------------------------条目点击事件--------------------------------*/
    private OnItemClickListener mOnItemClickLitener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private interface OnItemClickListener{
        void onItemClick(String type, int position , View view);
    }


}
