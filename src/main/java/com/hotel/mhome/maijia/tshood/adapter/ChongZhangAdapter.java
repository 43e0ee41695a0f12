/*
 * Shows adjusted-charge records in a RecyclerView, one item_lon_room row per ADjustBean.DataBean.
 * Data arrives through setList, which appends to the held list, or notifyList, which swaps in the
 * caller's list. Both then ask for a full rebind. onBindViewHolder copies each bean's five strings
 * into the TextViews that the ViewHolder looked up once.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.ADjustBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 冲调账: room, item, amount, operator and time, one row per bean.
 */
public class ChongZhangAdapter extends RecyclerView.Adapter<ChongZhangAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ADjustBean.DataBean> list;

    public ChongZhangAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows its rows twice. A null
     * argument makes addAll throw.
     */
    public void setList(List<ADjustBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show after
     * the next rebind. A following setList then appends into that same caller-owned list.
     */
    public void notifyList(List<ADjustBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lon_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Strings go straight into setText, and a null field shows as empty text.
        ADjustBean.DataBean bean = list.get(position);
        holder.cf_room.setText(bean.getRoomNo());
        holder.cf_project.setText(bean.getCodename());
        holder.cf_owe.setText(bean.getCharge());
        holder.cf_staff.setText(bean.getEmpno());
        holder.cf_time.setText(bean.getOperatDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks the five views up once per inflated row, so binding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView cf_room, cf_project, cf_owe, cf_staff, cf_time;

        public ViewHolder(View itemView) {
            super(itemView);
            cf_room = (TextView) itemView.findViewById(R.id.cf_room);
            cf_project = (TextView) itemView.findViewById(R.id.cf_project);
            cf_owe = (TextView) itemView.findViewById(R.id.cf_owe);
            cf_staff = (TextView) itemView.findViewById(R.id.cf_staff);
            cf_time = (TextView) itemView.findViewById(R.id.cf_time);
        }
    }
}
