/*
 * Lists payment summary rows in a RecyclerView, showing each record's type name, four shift values
 * and their sum in item_shoukuan_baogao columns. A record whose getType() is 1 is drawn as a
 * taller white row with larger label text. Every other record gets the shoukuan colour, a shorter
 * row and smaller text. setList appends and notifyList replaces with the caller's list, and each
 * is followed by a full rebind.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.ChangeRoomBean;
import com.hotel.mhome.maijia.tshood.bean.ShouKuanBean;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import java.util.ArrayList;
import java.util.List;

public class ShouKuanAdapter extends RecyclerView.Adapter<ShouKuanAdapter.ViewHolder>{

    private Context context;
    private List<ShouKuanBean.DataBean> list;
    private LayoutInflater inflater;

    public ShouKuanAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
        inflater=LayoutInflater.from(context);
    }

    /**
     * Appends, so loading the same data twice lists every row twice.
     */
    public void setList(List<ShouKuanBean.DataBean> l){
        list.addAll(l);
        notifyDataSetChanged();
    }

    //外面调用的
    public void notifyList(List<ShouKuanBean.DataBean> l){
        // Adopts the caller's list object itself instead of copying its contents.
        list=l;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_shoukuan_baogao,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ShouKuanBean.DataBean item = list.get(position);

        holder.xiangmu.setText(item.getTypeName());
        // Concatenating with an empty string turns each shift value into a String before display,
        // so setText receives text and never an int.
        holder.zaoban.setText(item.getShiftValue1()+"");
        holder.zhongban.setText(item.getShiftValue2()+"");
        holder.wanban.setText(item.getShiftValue3()+"");
        holder.lingchen.setText(item.getShiftValue4()+"");
        holder.heji.setText(item.getShiftSum()+"");

        // Both branches set the background, label size and row height, because a recycled row
        // would otherwise keep the look of whichever record it last showed. setTextSize(float) is
        // in sp, so type-1 labels are 15sp against 12sp for the rest.
        if(item.getType()==1){

            holder.backgroud.setBackgroundResource(R.color.white);
            //设置高度，和字体的大小
            holder.xiangmu.setTextSize(15);
            // Row height comes from MyTools.dip2px(context, 50), against 40 in the other branch.
            // The params are passed back through setLayoutParams so the new height is applied.
            ViewGroup.LayoutParams la=holder.backgroud.getLayoutParams();
            la.height= MyTools.dip2px(context,50);
            holder.backgroud.setLayoutParams(la);
        }else{

            holder.backgroud.setBackgroundResource(R.color.shoukuan);
            //设置高度，和字体的大小
            holder.xiangmu.setTextSize(12);
            ViewGroup.LayoutParams la=holder.backgroud.getLayoutParams();
            la.height= MyTools.dip2px(context,40);
            holder.backgroud.setLayoutParams(la);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row container and its six text columns from item_shoukuan_baogao.
     */
    class ViewHolder extends RecyclerView.ViewHolder{


        private LinearLayout backgroud;
        private TextView xiangmu;
        private TextView zaoban;
        private TextView zhongban;
        private TextView wanban;
        private TextView lingchen;
        private TextView heji;


        public ViewHolder(View view) {
            super(view);

            backgroud=view.findViewById(R.id.backgroud);
            xiangmu=view.findViewById(R.id.xiangmu);
            zaoban=view.findViewById(R.id.zaoban);
            zhongban=view.findViewById(R.id.zhongban);
            wanban=view.findViewById(R.id.wanban);
            lingchen=view.findViewById(R.id.lingchen);
            heji=view.findViewById(R.id.heji);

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
