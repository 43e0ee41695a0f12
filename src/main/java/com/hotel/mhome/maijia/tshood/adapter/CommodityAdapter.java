/*
 * Lists goods with a name, a retail price and a picked count, and reports taps on the minus
 * control, the plus control and the whole row to a callback. The count lives in each bean. The
 * callback works out the new value and hands it back through replace, which stores it with
 * setPrdCount and redraws only that row. The type parameter T lets a subclass bind a bean type
 * derived from GoodsListBean and get that same type back in the callback.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.activity.CommodityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小商品 (and, through CompensateAdapter, 赔偿): name, price and the picked count between a minus
 * and a plus control.
 */
public class CommodityAdapter<T extends CommodityBean.DataBean.GoodsListBean> extends RecyclerView.Adapter<CommodityAdapter.ViewHolder> {

    private Context context;
    private List<T> list;
    private LayoutInflater inflater;

    public CommodityAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /** Keeps the caller's list, so counts set here are the ones the caller reads. */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * position must be an index into the current list, and only that row rebinds. Example:
     * replace(2, 3) sets the third item's count to 3, and its tv_count then shows "3".
     */
    public void replace(int position, int count) {
        list.get(position).setPrdCount(count);
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_commodity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T bean = list.get(position);
        holder.tv_name.setText(bean.getPrdName());
        holder.tv_price.setText(bean.getRetailprice());
        // Appending an empty string turns the count into a String before it reaches setText.
        holder.tv_count.setText(bean.getPrdCount() + "");
        // Listeners are attached only if a callback was set before this row binds. Each listener
        // keeps the position and bean from this bind.
        if (mOnItemClickLitener != null) {
            holder.tv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemMinusClick(holder.itemView, position, bean);
                }
            });
            holder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemAddClick(holder.itemView, position, bean);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_price, tv_minus, tv_count, tv_add;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_minus = (TextView) itemView.findViewById(R.id.tv_minus);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }

    /**
     * Null until setOnItemClickLitener is called. While it is null, rows show their data but react
     * to no taps.
     */
    private OnItemClickLitener<T> mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener<T> mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Each method gets the row view, its position and its bean, so an implementation can work out
     * a new count and pass it back through replace.
     */
    public interface OnItemClickLitener<T extends CommodityBean.DataBean.GoodsListBean> {
        void onItemMinusClick(View view, int position, T bean);
        void onItemAddClick(View view, int position, T bean);
        void onItemClick(View view, int position, T bean);
    }
}
