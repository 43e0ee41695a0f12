/*
 * Lists cleaner names from DuKaBean.DataBean in item_duka rows. When a listener is set, it reports
 * the tapped row's name and position. setList swaps in the caller's list and rebinds every row, so
 * the adapter reads the caller's object directly.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.DuKaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 清洁员: one name per row; a tap calls back with the name.
 */
public class DuKaAdapter extends RecyclerView.Adapter<DuKaAdapter.ViewHolder> {

    private Context context;
    private List<DuKaBean.DataBean> list;
    private LayoutInflater inflater;

    public DuKaAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces rather than appends. The list passed must not be null, since getItemCount calls
     * size on it.
     */
    public void setList(List<DuKaBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_duka, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_cname.setText(list.get(position).getCname());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is read from the list when the tap happens, using the position
                    // captured when the row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, list.get(position).getCname(), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cname;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_cname = (TextView) itemView.findViewById(R.id.tv_cname);
        }
    }

    /**
     * Stays null until it is set, and rows bound while it is null get no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, String name, int positon);
    }
}
