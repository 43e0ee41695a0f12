/*
 * Shows entries as tiles, each with an icon and a count badge, and passes taps to a registered
 * listener. Callers fill the adapter through setList, which appends to the held list, or through
 * notifyList, which replaces the held list with the caller's own; both then redraw every tile.
 * onBindViewHolder first picks a full or dimmed icon from the entry's name and show flag, then
 * sets the badge from its count and show flag. A tap reaches the listener only if the listener was
 * registered before that tile was bound.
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

public class NewMainAdapter extends RecyclerView.Adapter<NewMainAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private int imageHeight;
    /**
     * Starts as an empty ArrayList owned here; after notifyList it is the caller's list, so a
     * later setList appends into that caller-owned list.
     */
    private List<NewMainBean.DataBean.MainBean> list;


    public NewMainAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<NewMainBean.DataBean.MainBean>();
    }

    /**
     * Appends rather than replaces, so calling it twice with the same three entries yields six
     * tiles.
     */
    public void setList(List<NewMainBean.DataBean.MainBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Keeps the given list itself rather than a private copy, so later changes the caller makes to
     * it show after the next refresh.
     */
    public void notifyList(List<NewMainBean.DataBean.MainBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * position must lie in 0..size-1 or List.remove throws; the full refresh rebinds every tile,
     * so each click handler captures the shifted position.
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
        View item = inflater.inflate(R.layout.item_new_main, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ViewGroup.LayoutParams layoutParams = holder.ll_bbbb.getLayoutParams();
        holder.ll_bbbb.setLayoutParams(layoutParams);
        //赋值
        NewMainBean.DataBean.MainBean mainBean = list.get(position);
        // Each entry's name must be non-null because equals is called on it. For each of the nine
        // names, show == 1 picks the full icon, and any other show value picks the dimmed icon and
        // hides the badge.
        if (mainBean.getName().equals("dayr")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.ribaob);
            } else {
                holder.main_image.setImageResource(R.mipmap.ribaosan);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
        } else if (mainBean.getName().equals("monthr")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.yuebao);
            } else {
                holder.main_image.setImageResource(R.mipmap.yuebaosan);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
        } else if (mainBean.getName().equals("diagnosis")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.zhenduan);
            } else {
                holder.main_image.setImageResource(R.mipmap.zanduansan);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
        } else if (mainBean.getName().equals("video")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.jiankong);
            } else {
                holder.main_image.setImageResource(R.mipmap.shishisan);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
        } else if (mainBean.getName().equals("roomsta")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.fangtai);
            } else {
                holder.main_image.setImageResource(R.mipmap.fangtaisan);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
        }else if (mainBean.getName().equals("warn")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.jinggao);
            } else {
                holder.main_image.setImageResource(R.mipmap.jinggaosan);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
         }else if (mainBean.getName().equals("message")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.yusuandacheng);
            } else {
                holder.main_image.setImageResource(R.mipmap.yusuandachenghui);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
         }else if (mainBean.getName().equals("roompricemsg")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.fangqingyuce);
            } else {
                holder.main_image.setImageResource(R.mipmap.fangqingyucehui);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
        }//综合分析
        else if (mainBean.getName().equals("news")) {
            if (mainBean.getShow() == 1) {
                holder.main_image.setImageResource(R.mipmap.zonghefenxi);
            } else {
                holder.main_image.setImageResource(R.mipmap.zonghefenxihui);
                holder.tv_tongzi.setVisibility(View.GONE);
            }
        }
        // This block runs after the icon block and sets the badge's final visibility. Example:
        // show = 2 with count = 5 hides the badge in the dimmed branch above, then reaches the
        // VISIBLE branch here and shows "5", because only show == 0 is tested below.
        if (mainBean.getCount()==0){
            holder.tv_tongzi.setVisibility(View.GONE);
        }else {
            if (mainBean.getShow()==0){
                holder.tv_tongzi.setVisibility(View.GONE);
            }else {
                holder.tv_tongzi.setVisibility(View.VISIBLE);
                // Concatenating with "" makes a String; passing the int directly would select the
                // setText overload that treats the number as a string resource id.
                holder.tv_tongzi.setText(""+mainBean.getCount());
            }

        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument holds the entry's show flag, not the adapter position.
                    mOnItemClickLitener.onItemClick(holder.itemView, list.get(position).getShow(),list.get(position).getName());
                }
            });
        }
    }

    /**
     * Holds the three child views, found once per inflated item_new_main view and reused on every
     * rebind.
     */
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
        /**
         * Receives the tapped row view plus the entry's show flag and name, so the receiver gets
         * both values without reading the adapter's list.
         */
        void onItemClick(View view, int show,String name);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
