/*
 * Fills a RecyclerView table of revenue statistics, one item_revenue_list row per record, with a
 * running row number followed by the record's type name and its day, month, year and comparison
 * figures in fixed columns. setList appends, while notifyList swaps in the caller's list, and both
 * trigger a full rebind.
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
import com.hotel.mhome.maijia.tshood.bean.RevenyeListBeab;

import java.util.ArrayList;
import java.util.List;

public class RevenueListAdapter extends RecyclerView.Adapter<RevenueListAdapter.ViewHolder>{

    private Context context;
    private List<RevenyeListBeab.DataBean> list;
    private LayoutInflater inflater;

    public RevenueListAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
        inflater=LayoutInflater.from(context);
    }

    /**
     * Appends, so repeated calls accumulate rows; notifyList is the way to replace them.
     */
    public void setList(List<RevenyeListBeab.DataBean> l){
        list.addAll(l);
        notifyDataSetChanged();
    }

    //外面调用的
    public void notifyList(List<RevenyeListBeab.DataBean> l){
        // Holds the caller's list object, so later setList calls add into that same list.
        list=l;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_revenue_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final RevenyeListBeab.DataBean item = list.get(position);

        // Row numbers are 1-based, so position 0 shows "1". The concatenation makes the int a
        // String, so setText shows it as text instead of looking it up as a resource id.
        holder.number.setText(position+1+"");
        holder.xiangmu.setText(item.getTypeName());
        // Each figure is turned into a String the same way before display; getIncnum() is passed
        // straight to setText.
        holder.benri.setText(item.getDaynum()+"");
        holder.benyue.setText(item.getMonthnum()+"");
        holder.sytq.setText(item.getOmonthnum()+"");
        holder.bennian.setText(item.getYearnum()+"");
        holder.sntq.setText(item.getOyearnum()+"");
        holder.tongbi.setText(item.getOyymmnum()+"");
        holder.nzzl.setText(item.getIncnum());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one TextView per column of item_revenue_list, looked up once when the holder is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{


        private TextView number;
        private TextView xiangmu;
        private TextView benri;
        private TextView benyue;
        private TextView sytq;
        private TextView tongbi;
        private TextView bennian;
        private TextView sntq;
        private TextView nzzl;

        public ViewHolder(View view) {
            super(view);
            number=view.findViewById(R.id.number);
            xiangmu=view.findViewById(R.id.xiangmu);
            benri=view.findViewById(R.id.benri);
            benyue=view.findViewById(R.id.benyue);
            sytq=view.findViewById(R.id.sytq);
            tongbi=view.findViewById(R.id.tongbi);
            bennian=view.findViewById(R.id.bennian);
            sntq=view.findViewById(R.id.sntq);
            nzzl=view.findViewById(R.id.nzzl);

        }
    }

    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, ChangeRoomBean.DataBean item);
    }


}
