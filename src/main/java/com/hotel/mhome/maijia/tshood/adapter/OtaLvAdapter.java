/*
 * Lists entries as rows of three text fields taken from each OTABean.DataBean. setList appends to
 * the held list, and notifyList replaces it with the caller's list; both redraw every row. Child
 * views are found once per row in ViewHolder and refilled in onBindViewHolder.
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
import com.hotel.mhome.maijia.tshood.bean.OTABean;

import java.util.ArrayList;
import java.util.List;

public class OtaLvAdapter extends RecyclerView.Adapter<OtaLvAdapter.ViewHolder> {
    private Context context;
    /**
     * Empty ArrayList owned here until notifyList replaces it with the caller's list.
     */
    private List<OTABean.DataBean> list;

    /**
     * Appends, so repeated calls with the same data produce duplicate rows.
     */
    public void setList(List<OTABean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, not a copy, so the caller's later edits appear on the next
     * refresh.
     */
    public void notifyList(List<OTABean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private LayoutInflater inflater;


    public OtaLvAdapter(Context context) {
        this.context = context;
        list = new ArrayList<OTABean.DataBean>();
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_ota_lv, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //赋值
        OTABean.DataBean dataBean = list.get(position);
        // The three getters' values go directly into their TextViews with no formatting or null
        // handling here.
        holder.ota_object.setText(dataBean.getCodename());
        holder.ota_today.setText(dataBean.getNum());
        holder.ota_proportion.setText(dataBean.getMemo());




    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three TextViews of an item_ota_lv row, looked up when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView ota_object;
        private TextView ota_today;
        private TextView ota_proportion;

        public ViewHolder(View view) {
            super(view);

            ota_object = view.findViewById(R.id.ota_object);
            ota_today = view.findViewById(R.id.ota_today);
            ota_proportion = view.findViewById(R.id.ota_proportion);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        /**
         * Its entry parameter is a ChangeRoomBean.DataBean, not an OTABean entry.
         */
        void onItemClick(View view, int position, ChangeRoomBean.DataBean dataBean);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
