/*
 * Shows TemporaryBean records in a RecyclerView, one item_temporary row each with the customer
 * name, room number, charge, arrival date and departure date. Data comes in through setList, which
 * appends to the held list, or notifyList, which replaces it, and each call redraws all rows. The
 * holder caches the five text views, so binding only writes text.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.TemporaryBean;

import java.util.ArrayList;
import java.util.List;

public class TemporaryAdapter extends RecyclerView.Adapter<TemporaryAdapter.ViewHolder> {

    private Context context;
    private List<TemporaryBean.DataBean> list;
    private LayoutInflater inflater;



    public TemporaryAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Suits paged loading: passing page one and then page two shows both pages in that order.
     * Passing a page that is already shown duplicates its rows.
     */
    public void setList(List<TemporaryBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The adapter adopts this exact list object. Later setList calls and any outside edits both
     * land in it.
     */
    public void notifyList(List<TemporaryBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_temporary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every cell is rewritten on each bind, which clears whatever a recycled row showed for
        // its previous item.
        final TemporaryBean.DataBean dataBean = list.get(position);
        holder.tv_name.setText(dataBean.getCusName());
        holder.tv_number.setText(dataBean.getRoomNo());
        // The cell with id tv_default receives the charge value.
        holder.tv_default.setText(dataBean.getCharge());
        holder.tv_arrDate.setText(dataBean.getArrDate());
        holder.tv_depDate.setText(dataBean.getDepDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_number, tv_default, tv_arrDate, tv_depDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            tv_arrDate = (TextView) itemView.findViewById(R.id.tv_arrDate);
            tv_depDate = (TextView) itemView.findViewById(R.id.tv_depDate);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int postion, TemporaryBean.DataBean data);
    }
}
