/*
 * Shows a list of ZiYongNumberBean.DataBean records in a RecyclerView, one item_ziyong_number row
 * per record with five text fields. The adapter owns a backing list that starts empty: setList
 * appends a batch and notifyList swaps in a whole new list, and both then redraw every row.
 * onCreateViewHolder inflates a row and the ViewHolder looks up its TextViews once, so
 * onBindViewHolder only copies strings from the record at that position. A click listener of type
 * OnItemClickLitener can be stored through its setter.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.ZiYongNumberBean;

import java.util.ArrayList;
import java.util.List;

public class ZiYongNumberAdapter extends RecyclerView.Adapter<ZiYongNumberAdapter.ViewHolder> {

    /**
     * Backing data for every position. It starts as an empty ArrayList, so getItemCount returns 0
     * before any data arrives.
     */
    private List<ZiYongNumberBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;
    public ZiYongNumberAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends the given records after those already held rather than replacing them, so calling it
     * twice with the same batch shows each record twice. A null argument makes addAll throw
     * NullPointerException. notifyDataSetChanged rebinds all rows, not only the new ones.
     */
    public void setList(List<ZiYongNumberBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list with the caller's own list object, not a copy, so later changes to
     * that list, including a following setList, act on it directly. Passing null makes the next
     * getItemCount throw.
     */
    public void notifyList(List<ZiYongNumberBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. The parent
        // is still passed so the row's layout params are built for it.
        View inflate = inflater.inflate(R.layout.item_ziyong_number, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes straight into the backing list, so the list must not change without one
        // of the notify calls above, or the index can run past its end.
        ZiYongNumberBean.DataBean dataBean = this.list.get(position);
        holder.tv_name.setText(dataBean.getCusName());
        holder.tv_number.setText(dataBean.getRoomNo());
        holder.tv_type.setText(dataBean.getCodename());
        holder.tv_arrDate.setText(dataBean.getArrDate());
        holder.tv_depDate.setText(dataBean.getDepDate());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the five TextViews of one row, so findViewById runs once per inflated row instead of
     * on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_type;
        private TextView tv_arrDate;
        private TextView tv_depDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_arrDate = itemView.findViewById(R.id.tv_arrDate);
            tv_depDate = itemView.findViewById(R.id.tv_depDate);

        }
    }

    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {

        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public interface OnItemClickLitener {
        /**
         * Callback shape for a tap on a row: the row view, its adapter position and the record
         * shown there.
         */
        void onItemClick(View view, int position, ZiYongNumberBean.DataBean bean);
    }



}
