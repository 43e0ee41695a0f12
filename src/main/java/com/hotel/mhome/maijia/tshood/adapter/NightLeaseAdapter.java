/*
 * Lists room entries, each row showing two text fields. The list is supplied in the constructor,
 * and both setList and publich replace the held reference instead of appending, then redraw all
 * rows. onCreateViewHolder builds one row type, which onBindViewHolder casts back to fill in.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.NightLeaseBean;

import java.util.List;

public class NightLeaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds whatever list was last passed in, with no copy, so the caller's later edits show on
     * the next refresh.
     */
    private List<NightLeaseBean.DataBean.SaleInfoBean> list;

    /**
     * Behaves the same as publich: it swaps in the given list and redraws.
     */
    public void setList(List<NightLeaseBean.DataBean.SaleInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public void publich(List<NightLeaseBean.DataBean.SaleInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private LayoutInflater inflater;

    /**
     * roomBeans must be non-null because getItemCount calls size on the stored list.
     */
    public NightLeaseAdapter(List<NightLeaseBean.DataBean.SaleInfoBean> roomBeans, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = roomBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_leaseroom, parent, false);
        return new ItemViewHolder(item);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        NightLeaseBean.DataBean.SaleInfoBean data = list.get(position);

        //房号房型
        itemViewHolder.roomName.setText(data.getRoomName());
        itemViewHolder.roomNum.setText(data.getRoomNum());


    }


    /**
     * Holds the two TextViews of an item_leaseroom row, found once when the row is inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView roomName;
        private TextView roomNum;


        public ItemViewHolder(View view) {
            super(view);
            roomName = view.findViewById(R.id.roomName);
            roomNum = view.findViewById(R.id.roomNum);

        }
    }


    @Override
    public int getItemCount() {
        // Throws if a null list was set through the constructor, setList or publich.
        return list.size();
    }
}
