/*
 * Binds room-status records to square tiles in a RecyclerView, each tile's ll_bbbb sized to
 * imageHeight pixels. The backing list can be appended to (setList), swapped for the caller's own
 * list (notifyList), shortened (removeData), or have one record's eleStatus rewritten (pushOpen),
 * and each path ends in notifyDataSetChanged so every visible tile is rebound. For each record
 * onBindViewHolder picks one of two sub-layouts. When getIsta() is "I" it shows er_rl with room
 * number, type, guest name and balance, coloured by getInterType(). Otherwise it shows big_layout
 * with lock mark, type, room number and floor, coloured by getSta().
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.RealTimeBean;

import java.util.ArrayList;
import java.util.List;

public class RealTimeAdapter extends RecyclerView.Adapter<RealTimeAdapter.ViewHolder>{

    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    private LayoutInflater inflater;
    private List<RealTimeBean.DataBean> list;
    /**
     * Side length in pixels applied to ll_bbbb on every bind; it is fixed at construction.
     */
    private int imageHeight;


    public RealTimeAdapter(Context context,int imageHeight) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        list=new ArrayList<>();
        this.imageHeight=imageHeight;
    }

    /**
     * Appends to the current list rather than replacing it, so calling twice with the same page
     * shows its records twice; an empty list only triggers the rebind.
     */
    public void setList(List<RealTimeBean.DataBean> l){
        list.addAll(l);
        notifyDataSetChanged();
    }

    //外面调用的
    public void notifyList(List<RealTimeBean.DataBean> l){
        // Keeps the caller's list object itself, so later setList, removeData and pushOpen calls
        // change that caller-held list too.
        list=l;
        notifyDataSetChanged();
    }

    //删除数据的方法，调用一次，删除一条数据
    public void removeData(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0..size-1; a full rebind
        // follows instead of a per-item removal notice.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void pushOpen(int eleStatus, int position) {
        // Stores the number as text. For example, pushOpen(2, 0) gives the first record eleStatus
        // "2", which onBindViewHolder then shows with the lanse drawable.
        RealTimeBean.DataBean dataBean=list.get(position);
        dataBean.setEleStatus(eleStatus+"");
        list.set(position,dataBean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_real_time,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ViewGroup.LayoutParams la= holder.ll_bbbb.getLayoutParams();
        // Width and height both take imageHeight, so 200 gives a 200 x 200 pixel tile whatever
        // size the XML declared.
        la.width=la.height=imageHeight;
        holder.ll_bbbb.setLayoutParams(la);



        final RealTimeBean.DataBean item = list.get(position);

        String eleStatus = item.getEleStatus();
        // TextUtils.equals tolerates a null status, which falls to the else branch and hides the
        // icon; "1" and "2" pick the two drawables.
        if(TextUtils.equals(eleStatus,"1")){
            holder.shandian.setVisibility(View.VISIBLE);
            holder.shandian.setImageDrawable(context.getResources().getDrawable(R.drawable.shandian));
        }else if(TextUtils.equals(eleStatus,"2")){
            holder.shandian.setVisibility(View.VISIBLE);
            holder.shandian.setImageDrawable(context.getResources().getDrawable(R.drawable.lanse));
        }else{
            // INVISIBLE rather than GONE keeps the icon's space reserved, so the rest of the tile
            // stays in place between records with and without an icon.
            holder.shandian.setVisibility(View.INVISIBLE);
        }

        holder.tv_orderedCusname.setText(list.get(position).getOrderedCusname());

        // Each branch sets a background and the visibility of both big_layout and er_rl, because a
        // recycled holder keeps whatever the previous record set.
        if(list.get(position).getIsta().equals("I")){

            // An interType outside the five listed values falls back to a white background.
            if(list.get(position).getInterType().equals("OR")){
                holder.itemView.setBackgroundResource(R.color.zhujingroom);
            }else if(list.get(position).getInterType().equals("OD")){
                holder.itemView.setBackgroundResource(R.color.zhuzangroom);
            }else if(list.get(position).getInterType().equals("HU")){
                holder.itemView.setBackgroundResource(R.color.ziyongfang);
            }else if(list.get(position).getInterType().equals("HOUR")){
                holder.itemView.setBackgroundResource(R.color.zhongdianfgang);
            }else if(list.get(position).getInterType().equals("COM")){
                holder.itemView.setBackgroundResource(R.color.mianfeiroom);
            }else{
                //未知
                holder.itemView.setBackgroundResource(R.color.white);
            }



            holder.big_layout.setVisibility(View.GONE);
            holder.er_rl.setVisibility(View.VISIBLE);

            holder.fanghao.setText(list.get(position).getRoomNo());
            holder.fang_type.setText(list.get(position).getRoomtype());
            holder.name.setText(list.get(position).getCusname());

            // The balance arrives as text and is parsed on every bind. Zero or positive values
            // such as "0" or "35.5" are red, negative ones such as "-20" are black, and
            // unparseable text throws NumberFormatException.
            if(Double.parseDouble(list.get(position).getBalance())>=0){
                holder.money.setTextColor(context.getResources().getColor(R.color.red));
            }else{
                holder.money.setTextColor(Color.BLACK);
            }
            // Shows the raw string after the ¥ sign, so "35.5" reads ¥35.5 with no reformatting.
            holder.money.setText("¥"+list.get(position).getBalance());

        }else{

            holder.big_layout.setVisibility(View.VISIBLE);
            holder.er_rl.setVisibility(View.GONE);

            //加锁不加锁
            if(list.get(position).getLocked().equals("N")){
                holder.tv_suo.setVisibility(View.INVISIBLE);
            }else{
                holder.tv_suo.setVisibility(View.VISIBLE);
            }

            holder.tv_type.setText(list.get(position).getRoomtype());
            holder.tv_fanghao.setText(list.get(position).getRoomNo());

            //背景颜色修改
            if(list.get(position).getSta().equals("VR")){

                holder.itemView.setBackgroundResource(R.color.cleanroom);

            }else if(list.get(position).getSta().equals("VD")){

                holder.itemView.setBackgroundResource(R.color.zangroom);

            }else if(list.get(position).getSta().equals("OR")){

                holder.itemView.setBackgroundResource(R.color.zhujingroom);

            }else if(list.get(position).getSta().equals("OD")){

                holder.itemView.setBackgroundResource(R.color.zhuzangroom);

            }else if(list.get(position).getSta().equals("VO")){

                holder.itemView.setBackgroundResource(R.color.weixiuroom);

            }else{
                holder.itemView.setBackgroundResource(R.color.white);
            }

            holder.tv_loiuceng.setText(list.get(position).getFloor());

        }


        // Position and item are captured at bind time and sent unchanged on a tap; without a
        // listener no click handler is attached.
        if(mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView,position,item);
                }
            });
        }
    }

    /**
     * Looks up the child views of item_real_time once per holder so binding needs no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_orderedCusname;//订房人的姓名
        private ImageView shandian;//房间进入带电的是显示该图标
        private TextView tv_suo;//加锁标识
        private TextView tv_type;//房型
        private LinearLayout ll_bbbb;
        private TextView tv_loiuceng;
        private TextView tv_fanghao;
        private RelativeLayout big_layout;
        private RelativeLayout er_rl;
        private TextView fanghao,fang_type,name,money;
        private ImageView iv_type;

        public ViewHolder(View view) {
            super(view);

            tv_orderedCusname=view.findViewById(R.id.tv_orderedCusname);
            shandian=view.findViewById(R.id.shandian);
            tv_suo=view.findViewById(R.id.tv_suo);
            tv_type=view.findViewById(R.id.tv_type);
            ll_bbbb=view.findViewById(R.id.ll_bbbb);
            tv_loiuceng=view.findViewById(R.id.tv_loiuceng);
            tv_fanghao=view.findViewById(R.id.tv_fanghao);
            big_layout=view.findViewById(R.id.big_layout);
            er_rl=view.findViewById(R.id.er_rl);
            fanghao=view.findViewById(R.id.fanghao);
            fang_type=view.findViewById(R.id.fang_type);
            name=view.findViewById(R.id.name);
            money=view.findViewById(R.id.money);

        }
    }

    /**
     * Must be called before tiles are bound for their taps to be delivered, because the click
     * handler is attached in onBindViewHolder.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, RealTimeBean.DataBean item);
    }


}
