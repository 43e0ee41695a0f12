/*
 * Lists TelBean records in a RecyclerView, one item_tel_c row per record showing the customer
 * name, room number, employee number and operation date. setList appends a batch to the held list,
 * while notifyList swaps in a whole new list, and both redraw every row. Rows are bound as plain
 * text.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.ChangeRoomBean;
import com.hotel.mhome.maijia.tshood.bean.TelBean;

import java.util.ArrayList;
import java.util.List;

public class Teldapter extends RecyclerView.Adapter<Teldapter.ViewHolder> {

    private Context context;
    private List<TelBean.DataBean> list;
    private LayoutInflater inflater;



    public Teldapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends with addAll, so passing the same page twice shows its rows twice. Use notifyList
     * when earlier rows must be discarded.
     */
    public void setList(List<TelBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy. Once this runs, a later setList appends
     * into that caller-owned list, not into the ArrayList made in the constructor.
     */
    public void notifyList(List<TelBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tel_c, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // All four cells are written on every bind, so a recycled row never keeps text from the
        // item it showed before.
        final TelBean.DataBean dataBean = list.get(position);
        holder.tel_name.setText(dataBean.getCusName());
        holder.tel_number.setText(dataBean.getRoomNo());
        holder.tel_caozuo.setText(dataBean.getEmpno());
        holder.tel_time.setText(dataBean.getOperatDate());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per inflated row, so onBindViewHolder does no view lookups.
         */
        private TextView tel_name, tel_number, tel_caozuo, tel_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tel_name = (TextView) itemView.findViewById(R.id.tel_name);
            tel_number = (TextView) itemView.findViewById(R.id.tel_number);
            tel_caozuo = (TextView) itemView.findViewById(R.id.tel_caozuo);
            tel_time = (TextView) itemView.findViewById(R.id.tel_time);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int postion, ChangeRoomBean.DataBean data);
    }
}
