/*
 * Binds a list of check items to rows showing str1 and str2, and forwards a tap to the registered
 * listener as the item's checkTime, itemType and str2. setList swaps in a new list and redraws all
 * rows.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.CheckBodyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断报告检测项: str1 and str2 per row; a tap calls back with checkTime, itemType, str2.
 */
public class CheckBodyAdapter extends RecyclerView.Adapter<CheckBodyAdapter.ViewHolder> {

    private Context context;
    /**
     * The wildcard type lets setList take lists of any Data1Bean subtype; the adapter only reads
     * from the list.
     */
    private List<? extends CheckBodyBean.Data1Bean> list;
    private LayoutInflater inflater;

    public CheckBodyAdapter(Context context) {
        this.context = context;
        // Starts empty so getItemCount returns 0 before setList is called.
        this.list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show up only after
     * another notify.
     */
    public void setList(List<? extends CheckBodyBean.Data1Bean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_check_body, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CheckBodyBean.Data1Bean bean = list.get(position);
        holder.tv_str1.setText(bean.getStr1());
        holder.tv_str2.setText(bean.getStr2());
        // The listener is checked when a row is bound; if it is registered later, rows bound
        // before then have no click handler until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Values come from the bean captured at bind time for this position.
                    mOnItemClickLitener.onItemClick(bean.getCheckTime(), bean.getItemType(), bean.getStr2());
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_str1, tv_str2;

        public ViewHolder(View view) {
            super(view);
            tv_str1 = (TextView) view.findViewById(R.id.tv_str1);
            tv_str2 = (TextView) view.findViewById(R.id.tv_str2);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(String checkTime, String itemType, String str2);
    }
}
