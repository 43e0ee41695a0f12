/*
 * Shows a second group of entries as tiles with an icon and a count badge, and forwards taps with
 * the entry's show flag and name. setList appends to the held list, and notifyList replaces it
 * with the caller's list; both redraw everything. During binding the icon is chosen from the name
 * and show flag, while the badge depends on the count alone.
 */
package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.NewMainBean;

import java.util.ArrayList;
import java.util.List;

public class NewMainOtherAdapter extends RecyclerView.Adapter<NewMainOtherAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private int imageHeight;
    /**
     * Starts as an empty list owned here; after notifyList it is the caller's list, which setList
     * would then append into.
     */
    private List<NewMainBean.DataBean.OtherBean> list;


    public NewMainOtherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Appends, so repeated calls with the same data duplicate tiles.
     */
    public void setList(List<NewMainBean.DataBean.OtherBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so edits the caller makes to it later appear after the next
     * refresh.
     */
    public void notifyList(List<NewMainBean.DataBean.OtherBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size-1 or List.remove throws; the full refresh rebinds so click
     * handlers see the new positions.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_new_other, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ViewGroup.LayoutParams layoutParams = holder.ll_bbbb.getLayoutParams();
        holder.ll_bbbb.setLayoutParams(layoutParams);
        //赋值
        NewMainBean.DataBean.OtherBean otherBean = list.get(position);
        // Each name must be non-null because equals is called on it. Only two names are matched:
        // show == 1 gives the full icon and any other value the dimmed one, and the badge is left
        // alone here.
        if (otherBean.getName().equals("shopping")) {
            if (otherBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.jicai);
            } else {
                holder.main_image.setImageResource(R.mipmap.zhongyangsan);
            }
        } else if (otherBean.getName().equals("judgeana")) {
            if (otherBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.gaikluang);
            } else {
                holder.main_image.setImageResource(R.mipmap.jingpinsan);
            }
        }
        // The show flag plays no part in the badge. Example: count = 3 with show = 0 gives a
        // dimmed icon that still shows the badge "3".
        if (otherBean.getCount()== 0) {
            holder.tv_tongzi.setVisibility(View.GONE);
        } else {
            holder.tv_tongzi.setVisibility(View.VISIBLE);
            // The "" prefix turns the int into a String so setText does not read it as a resource
            // id.
            holder.tv_tongzi.setText(""+otherBean.getCount());
        }



        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the show flag, read from the list when the click
                    // happens rather than when the item was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, list.get(position).getShow(),list.get(position).getName());
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tongzi;
        private LinearLayout ll_bbbb;
        private ImageView main_image;

        public ViewHolder(View view) {
            super(view);
            tv_tongzi = view.findViewById(R.id.tv_tongzi);
            ll_bbbb = view.findViewById(R.id.ll_bbbb);
            main_image = view.findViewById(R.id.main_image);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int show, String name);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
