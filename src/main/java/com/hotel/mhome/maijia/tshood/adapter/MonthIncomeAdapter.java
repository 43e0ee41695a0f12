/*
 * Shows one row per IncomeBean.DataBean.EveryDayBean, with six text columns taken straight from
 * the bean, such as getBdate, getTotalDay and getRevpar. Tapping a row passes that bean's day,
 * month and year strings to the registered listener. The list is given at construction and swapped
 * with publich.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.IncomeBean;

import java.util.List;

//月度营收
public class MonthIncomeAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<IncomeBean.DataBean.EveryDayBean> list;

    /**
     * Keeps the given list object. It must not be null, because getItemCount reads its size.
     */
    public MonthIncomeAdapter(List<IncomeBean.DataBean.EveryDayBean> list, Context context) {
        this.context=context;
        this.inflater= LayoutInflater.from(context);
        this.list=list;
    }

    /**
     * Replaces the list with the caller's object and redraws every row.
     */
    public void publich(List<IncomeBean.DataBean.EveryDayBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.item_monthincome,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        ItemViewHolder itemHolder= (ItemViewHolder) holder;
        // Declared final so the click listener below can capture the bean of this bind.
        final  IncomeBean.DataBean.EveryDayBean bean=list.get(position);

        itemHolder.date.setText(bean.getBdate());
        itemHolder.money.setText(bean.getTotalDay());
        itemHolder.chuzulv.setText(bean.getRoomLV());
        itemHolder.revpar.setText(bean.getRevpar());
        itemHolder.junjia.setText(bean.getAvgrate());
        itemHolder.dachenglv.setText(bean.getYsdcl());


        // A new listener is set on every bind, replacing the one left from the row's previous
        // item, so a tap reports the bean last bound to that view. Call setOnItemClickLitener
        // before any row can be tapped, since the handler calls mOnItemClickLitener directly.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickLitener.onItemClick(bean.getDay(),bean.getMonth(),bean.getYear());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{


        private TextView  date,money,chuzulv,revpar,junjia,dachenglv;

        public ItemViewHolder(View view) {
            super(view);

            date=(TextView)view.findViewById(R.id.date);
            money=(TextView)view.findViewById(R.id.money);
            chuzulv=(TextView)view.findViewById(R.id.chuzulv);
            revpar=(TextView)view.findViewById(R.id.revpar);
            junjia=(TextView)view.findViewById(R.id.junjia);
            dachenglv=(TextView)view.findViewById(R.id.dachenglv);
        }
    }


    /*--------------------------------条目点击事件--------------------------------*/
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener{
        void onItemClick(String day, String month,String year);
    }

}
