/*
 * Shows one row per LeaseBean.DataBean.GyRoomBean: the room name, the counts from getRoomNumAll
 * and getRoomNum, and the second count as a percentage of the first. The list is passed in at
 * construction and replaced wholesale by publich.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.LeaseBean;

import java.text.DecimalFormat;
import java.util.List;

//入住率
public class LeaseAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<LeaseBean.DataBean.GyRoomBean> list;

    /**
     * Keeps the given list object as is. It must not be null, since getItemCount reads its size
     * straight away.
     */
    public LeaseAdapter( List<LeaseBean.DataBean.GyRoomBean> list,Context context) {
        this.context=context;
        this.inflater= LayoutInflater.from(context);
        this.list=list;
    }

    /**
     * Replaces the backing list with the caller's object and redraws all rows.
     */
    public void publich(List<LeaseBean.DataBean.GyRoomBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.item_newleaseroom,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemHolder= (ItemViewHolder) holder;
       LeaseBean.DataBean.GyRoomBean bean=list.get(position);

       itemHolder.room_type.setText(bean.getRoomName());
       itemHolder.room_number.setText(bean.getRoomNumAll());
       itemHolder.sell_number.setText(bean.getRoomNum());
       // Both counts must be decimal integer strings. Integer.parseInt throws
       // NumberFormatException on null, blank or decimal text, and that would abort the bind.
       double sell = Integer.parseInt(bean.getRoomNum());
       // When the total is "0" the share is shown as 0.00% (sell / total would give NaN or Infinity).
       double total = Integer.parseInt(bean.getRoomNumAll());
       // The pattern multiplies by 100 and keeps two decimals. For example, getRoomNum "3" over
       // getRoomNumAll "12" gives 0.25, shown as "25.00%"; "1" over "3" shows "33.33%".
       DecimalFormat df=new DecimalFormat("0.00%");
       itemHolder.proportion.setText(total == 0 ? df.format(0) : df.format(sell / total));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView room_type;  //房间类型
        private TextView room_number;  //房间总数
        private TextView sell_number;  //可售房数
        private TextView proportion;  //占比

        public ItemViewHolder(View view) {
            super(view);

            room_type=(TextView)view.findViewById(R.id.room_type);
            room_number=(TextView)view.findViewById(R.id.room_number);
            sell_number=(TextView)view.findViewById(R.id.sell_number);
            proportion=(TextView)view.findViewById(R.id.proportion);
        }
    }


}
