/*
 * Shows one row per HousingCalulateBean.DataBean record, inflated from item_housingcalculate. Each
 * row has a formatted date plus the available, occupied, repair, average price and rate values
 * passed through as text. notifyList is the only way to load data, and it replaces the whole list.
 * onBindViewHolder parses each record's date with MyTools.dealDateFormat, builds an MM-dd label,
 * and falls back to the raw string on a ParseException. Row clicks pass the record, its position
 * and the row view to the listener given to setOnItemClickListener.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.HousingCalulateBean;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Declared over the base ViewHolder type, so onBindViewHolder casts each holder to ItemViewHolder.
 */
public class HousingCalculateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<HousingCalulateBean.DataBean> list;


    public HousingCalculateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list object itself; this is the only setter, so the list stays empty until
     * it is called.
     */
    public void notifyList(List<HousingCalulateBean.DataBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = inflater.inflate(R.layout.item_housingcalculate, viewGroup, false);
        return new HousingCalculateAdapter.ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only ItemViewHolder instances.
        final ItemViewHolder itemholder = (ItemViewHolder) holder;
        final HousingCalulateBean.DataBean dataBean = list.get(position);
        try {
            // When the date does not parse, the row shows it as the server sent it.
            Date date = MyTools.dealDateFormat(dataBean.getBdate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the +1, and values below 10 get a leading zero:
            // a March date gives index 2, then 3, then "03".
            String month = (calendar.get(Calendar.MONTH) + 1) < 10 ? ("0" + (calendar.get(Calendar.MONTH) + 1)) : ((calendar.get(Calendar.MONTH) + 1) + "");
            // The day gets the same padding, so 7 becomes "07" while 15 stays "15", and a Friday
            // on 15 March reads "03-15 周五".
            String day = (calendar.get(Calendar.DAY_OF_MONTH)) < 10 ? ("0" + (calendar.get(Calendar.DAY_OF_MONTH))) : ((calendar.get(Calendar.DAY_OF_MONTH)) + "");
            // Only Friday and Saturday get a suffix.
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            if (week == Calendar.FRIDAY) {
                itemholder.date.setText(month + "-" + day + " 周五");
            } else if (week == Calendar.SATURDAY) {
                itemholder.date.setText(month + "-" + day + " 周六");
            } else {
                itemholder.date.setText(month + "-" + day);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            itemholder.date.setText(dataBean.getBdate());
        }
        // These values go to setText exactly as the getters return them, with no reformatting.
        itemholder.keshou.setText(dataBean.getKyroomnum());
        itemholder.zhanyong.setText(dataBean.getZhanynum());
        itemholder.weixiu.setText(dataBean.getWeixnum());
        itemholder.junjia.setText(dataBean.getAvgprice());
        itemholder.chuzulv.setText(dataBean.getRoomlv());
        // The listener field is read at click time, so setOnItemClickListener must be called
        // before a row is tapped.
        itemholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(dataBean, position, itemholder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView keshou;
        TextView zhanyong;
        TextView weixiu;
        TextView junjia;
        TextView chuzulv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            keshou = itemView.findViewById(R.id.keshou);
            zhanyong = itemView.findViewById(R.id.zhanyong);
            weixiu = itemView.findViewById(R.id.weixiu);
            junjia = itemView.findViewById(R.id.junjia);
            chuzulv = itemView.findViewById(R.id.chuzulv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HousingCalulateBean.DataBean dataBean, int pos, View view);
    }

    /**
     * This is the only callback the rows use, even though its name differs from its setter.
     */
    private OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickLitener = listener;
    }

}
