/*
 * Lists messages as rows with a title, a time, content text and an icon picked from the message
 * type, and reports taps to a listener. notifyList replaces the held list with the caller's list,
 * and setList appends to it; both redraw all rows. Every bound row gets a click handler that calls
 * the listener directly, so one must be registered before any row is tapped.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.NotifyBean;

import java.util.ArrayList;
import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty ArrayList owned here; after notifyList it is the caller's list, which
     * setList would then append into.
     */
    private List<NotifyBean.DataBean> list;

    private LayoutInflater inflater;


    public NotifyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<NotifyBean.DataBean>();
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_notify, parent, false);
        return new ViewHolder(item);
    }
    /**
     * Swaps in the caller's list itself, so the caller's later edits show after the next refresh.
     */
    public void notifyList(List<NotifyBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Appends, so the same batch added twice appears twice.
     */
    public void setList(List<NotifyBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
         holder.notify_context.setText(list.get(position).getContent());
         holder.notify_data.setText(list.get(position).getCreateTime());
         holder.notify_title.setText(list.get(position).getTitle());
        // Types 1, 2, 3, 4 and 6 each map to their own icon. Any other value, such as 5 or 0,
        // falls to the final else and gets the last icon.
        if(list.get(position).getType()==1){
            holder.notify_image.setImageResource(R.mipmap.tongzhii);
        }else if(list.get(position).getType()==2){
            holder.notify_image.setImageResource(R.mipmap.da);
        }else if(list.get(position).getType()==3){
            holder.notify_image.setImageResource(R.mipmap.chafang);
        }else if(list.get(position).getType()==4){
            holder.notify_image.setImageResource(R.mipmap.shengji);
        }else if(list.get(position).getType()==6){
            holder.notify_image.setImageResource(R.mipmap.dao);
        }else {
            holder.notify_image.setImageResource(R.mipmap.tuifang);
        }



        //记录数据相关设置
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.notify_data, position,list.get(position));
            }
        });



    }

    /**
     * Caches the four child views of an item_notify row, found once per inflation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView notify_title;
        private ImageView notify_image;
        private TextView notify_data;
        private TextView notify_context;




        public ViewHolder(View view) {
            super(view);
             notify_title=view.findViewById(R.id.notify_title);
             notify_image=view.findViewById(R.id.notify_image);
             notify_data=view.findViewById(R.id.notify_data);
             notify_context=view.findViewById(R.id.notify_context);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        /**
         * Receives the view passed by the click handler, the bound position and the entry read
         * from the list at click time.
         */
        void onItemClick(View view, int position, NotifyBean.DataBean dataBean);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
