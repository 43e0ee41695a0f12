/*
 * Shows one row per BudgetReachBean.DataBean, laying out a hotel name with the day, month and year
 * budget, actual and achievement figures, plus a monthly rank. notifyChange swaps in the caller's
 * list and redraws. Each bind first resets every text to black, then picks a background from the
 * hotel name, and last restyles the final row as a totals row with white text on dark grey.
 * Tapping any row hands its bean, position and view to the registered OnItemClickLitener.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.BudgetReachBean;

import java.util.ArrayList;
import java.util.List;

public class BudgetReachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<BudgetReachBean.DataBean> list;
    /**
     * Only the context is stored; it supplies the inflater and the colours used while binding.
     */
    public BudgetReachAdapter(Activity activity, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
    }

    /**
     * Stores the given list itself, not a copy; it must not be null because getItemCount reads its
     * size.
     */
    public void notifyChange(List<BudgetReachBean.DataBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_budget_reach, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemholder = (ItemViewHolder) holder;
        final BudgetReachBean.DataBean bean = list.get(position);

        // Colours are reset on every bind because holders are recycled: a holder last used for the
        // white-text totals row would otherwise keep white text on a normal row.
        itemholder.store.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.dangriyusuan.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.dangrishiji.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.dangridacheng.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.dangyueyusuan.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.dangyueshiji.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.dangyuedacheng.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.yuedupaiming.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.niandushiji.setTextColor(context.getResources().getColor(R.color.text_black));
        itemholder.niandudacheng.setTextColor(context.getResources().getColor(R.color.text_black));

        // Values are set exactly as the bean returns them; no number formatting happens here.
        itemholder.store.setText(bean.getHotelname());

        itemholder.dangriyusuan.setText(bean.getDaybudget());
        itemholder.dangrishiji.setText(bean.getDaycomp());
        itemholder.dangridacheng.setText(bean.getDaycopmlv());

        itemholder.dangyueyusuan.setText(bean.getMonthbudget());
        itemholder.dangyueshiji.setText(bean.getMonthcomp());
        itemholder.dangyuedacheng.setText(bean.getMonthcopmlv());

        itemholder.yuedupaiming.setText(bean.getMonthorder());
        itemholder.niandushiji.setText(bean.getYearcomp());
        itemholder.niandudacheng.setText(bean.getYearcopmlv());

        // Rows whose hotel name contains 区域 or 合计 get a light tint and others get white; the else
        // branch is needed for the same recycling reason as the colour reset. getHotelname must
        // not return null here.
        if (bean.getHotelname().contains("区域") || bean.getHotelname().contains("合计")){
            itemholder.itemView.setBackgroundColor(Color.parseColor("#FEF0EB"));
        }else {
            itemholder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        //当前list中最后一个数据为合计数据
        if (position == getItemCount() - 1) {
            itemholder.itemView.setBackgroundColor(Color.parseColor("#545454"));
            itemholder.store.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.dangriyusuan.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.dangrishiji.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.dangridacheng.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.dangyueyusuan.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.dangyueshiji.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.dangyuedacheng.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.yuedupaiming.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.niandushiji.setTextColor(context.getResources().getColor(R.color.white));
            itemholder.niandudacheng.setTextColor(context.getResources().getColor(R.color.white));
        }


        // The listener is called without a null check, so setOnItemClickLitener must be called
        // before any row is tapped; bean and position are the ones captured at this bind.
        itemholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(bean, position,itemholder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the ten figure views, looked up once per inflated row so binding does not search the
     * layout again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView store,// 分店
                dangriyusuan,//当日预算
                dangrishiji,//当日实际
                dangridacheng,//当日达成
                dangyueyusuan,//当月预算
                dangyueshiji,//当月实际
                dangyuedacheng,//当月达成
                yuedupaiming,//月度排名
                niandushiji,//年度实际
                niandudacheng;//年度达成
        private LinearLayout ll_selector;
        public ItemViewHolder(View itemView) {
            super(itemView);
            store = (TextView) itemView.findViewById(R.id.store);
            ll_selector = (LinearLayout)itemView.findViewById(R.id.ll_selector);
            dangriyusuan = (TextView) itemView.findViewById(R.id.dangriyusuan);
            dangrishiji = (TextView) itemView.findViewById(R.id.dangrishiji);
            dangridacheng = (TextView) itemView.findViewById(R.id.dangridacheng);
            dangyueyusuan = (TextView) itemView.findViewById(R.id.dangyueyusuan);
            dangyueshiji = (TextView) itemView.findViewById(R.id.dangyueshiji);
            dangyuedacheng = (TextView) itemView.findViewById(R.id.dangyuedacheng);
            yuedupaiming = (TextView) itemView.findViewById(R.id.yuedupaiming);
            niandushiji = (TextView) itemView.findViewById(R.id.niandushiji);
            niandudacheng = (TextView) itemView.findViewById(R.id.niandudacheng);
        }
    }

    /**
     * Needed by the row click handler set in onBindViewHolder.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(BudgetReachBean.DataBean bean, int position, View view);
    }
}
