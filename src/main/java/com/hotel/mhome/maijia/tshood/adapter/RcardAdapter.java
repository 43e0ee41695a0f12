/*
 * Lists entries as rows of four text fields copied from each RcardBean.DataBean. setList appends
 * to the held list, and notifyList replaces it with the caller's list; either one redraws all
 * rows. onCreateViewHolder inflates item_rcard_c, and onBindViewHolder refills the cached views of
 * a row for its position.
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
import com.hotel.mhome.maijia.tshood.bean.RcardBean;

import java.util.ArrayList;
import java.util.List;

public class RcardAdapter extends RecyclerView.Adapter<RcardAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty ArrayList owned here; after notifyList it refers to the caller's list, so
     * setList would then append into it.
     */
    private List<RcardBean.DataBean> list;

    /**
     * Appends, so loading the same data twice shows each row twice.
     */
    public void setList(List<RcardBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Replaces the held list with the caller's, so a new result set is shown without old rows.
     */
    public void notifyList(List<RcardBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    private LayoutInflater inflater;


    public RcardAdapter(Context context) {
        this.context = context;
        list = new ArrayList<RcardBean.DataBean>();
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_rcard_c, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //赋值
        RcardBean.DataBean dataBean =list.get(position);
        // Four getters feed four TextViews in order, and each value is shown as returned.
        holder.rcard_name.setText(dataBean.getCusName());
        holder.rcard_room.setText(dataBean.getRoomNo());
        holder.rcard_caozuo.setText(dataBean.getEmpno());
        holder.rcard_time.setText(dataBean.getArrDate());

       

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four TextViews of a row so each rebind skips the findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView rcard_name;
        private TextView rcard_room;
        private TextView rcard_caozuo;
        private TextView rcard_time;


        public ViewHolder(View view) {
            super(view);
            rcard_name=view.findViewById(R.id.rcard_name);
            rcard_room=view.findViewById(R.id.rcard_room);
             rcard_caozuo=view.findViewById(R.id.rcard_caozuo);
            rcard_time=view.findViewById(R.id.rcard_time);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        /**
         * Takes a ChangeRoomBean.DataBean as its entry, not an RcardBean entry.
         */
        void onItemClick(View view, int position, ChangeRoomBean.DataBean dataBean);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
