/*
 * Displays room pricing records from HousingBean.DataBean, one item_room_message row each, with
 * type name, price, price type, begin and end times and description. setList replaces the held
 * list and redraws; there is no append path. Only the description view is clickable, and only when
 * a listener was registered before binding. A tap reports the row view, the description text and
 * the position.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.HousingBean;

import java.util.ArrayList;
import java.util.List;

public class HousingChangeAdapter extends RecyclerView.Adapter<HousingChangeAdapter.ViewHolder> {

    private List<HousingBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;

    public HousingChangeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list object itself, replacing the empty one made in the constructor rather
     * than appending to it.
     */
    public void setList(List<HousingBean.DataBean> list) {
        this.list=list;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_room_message, parent, false);
        return new HousingChangeAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // All six fields come from the record at this position.
        holder.typeName.setText(list.get(position).getTypeName());
        holder.price.setText(list.get(position).getPrice());
        holder.ptype.setText(list.get(position).getPtype());
        holder.beginTime.setText(list.get(position).getBeginTime());
        holder.endTime.setText(list.get(position).getEndTime());
        holder.descript.setText(list.get(position).getDescript());

        // The check runs at bind time, so a listener registered later reaches only rows bound
        // afterwards; rows already bound have no handler until they are rebound.
        if (mOnItemClickLitener!=null){
            holder.descript.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The description is read from the list at tap time, so it reflects the list
                    // held at that moment for this index.
                    mOnItemClickLitener.onItemClick(holder.itemView,list.get(position).getDescript(),position);

                }
            });
        }

    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView typeName;
        private TextView price;
        private TextView ptype;
        private TextView beginTime;
        private TextView endTime;
        private TextView descript;
        public ViewHolder(View itemView) {
            super(itemView);

            typeName = itemView.findViewById(R.id.typeName);
            price = itemView.findViewById(R.id.price);
            ptype = itemView.findViewById(R.id.ptype);
            beginTime = itemView.findViewById(R.id.beginTime);
            endTime = itemView.findViewById(R.id.endTime);
            descript = itemView.findViewById(R.id.descript);
        }
    }
    /**
     * The String argument carries the row's description text.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, String descript, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
