/*
 * Shows one row per hotel entry of a synthesis report in a RecyclerView, with the hotel name and
 * four figures as text, and tints subtotal and total rows. notifyChange swaps in a whole new list
 * and redraws every row. Each bound row forwards a tap to the listener given through
 * setOnItemClickLitener, along with that row's bean, position and view.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.SynthesisAnalyseBean;

import java.util.ArrayList;
import java.util.List;

public class SynthesisAnalyseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 until the first notifyChange. After that
     * call it is the caller's own list object, not a copy.
     */
    private List<SynthesisAnalyseBean.DataBean> list;


    public SynthesisAnalyseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Replaces rather than appends. Because the reference is stored as given, later edits the
     * caller makes to that list also show at the next redraw.
     */
    public void notifyChange(List<SynthesisAnalyseBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_synthesis_analyse, parent, false);
        return new ItemViewHolder(view);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemholder = (ItemViewHolder) holder;
        final SynthesisAnalyseBean.DataBean bean = list.get(position);
        itemholder.store.setText(bean.getHotel_name());
        itemholder.money.setText(bean.getTtIncome());
        itemholder.chuzulv.setText(bean.getRoomLV());
        itemholder.revpar.setText(bean.getRevpar());
        itemholder.junjia.setText(bean.getAvgrate());
        // Any row whose hotel name contains 小计 (subtotal) or 合计 (total) gets the tinted
        // background. For example, "华东小计" is tinted, while a plain hotel name falls to the white
        // branch.
        if (bean.getHotel_name().contains("小计")||bean.getHotel_name().contains("合计")){
            itemholder.itemView.setBackgroundColor(Color.parseColor("#FEF0EB"));
        }else {
            itemholder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // A fresh listener is set on every bind, so the callback receives this row's bean and
        // position rather than those of the item the view held before. The listener field is read
        // only at click time, so setOnItemClickLitener must be called before the first tap.
        itemholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickLitener.onItemClick(bean,position,itemholder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }




    /**
     * Looks up the five text cells once per inflated item_synthesis_analyse view, so binding only
     * sets text.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView store, // 门店
                money, // 营业收入
                chuzulv, // 出租率
                revpar, // RevPar
                junjia; // 均价
        public ItemViewHolder(View view) {
            super(view);
            store = (TextView) view.findViewById(R.id.store);
            money = (TextView) view.findViewById(R.id.money);
            chuzulv = (TextView) view.findViewById(R.id.chuzulv);
            revpar = (TextView) view.findViewById(R.id.revpar);
            junjia = (TextView) view.findViewById(R.id.junjia);
        }


    }




    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(SynthesisAnalyseBean.DataBean data,int position,View iew);
    }
}
