/*
 * Lists YeNeiBean records as item_yenei rows, each showing a check time as its title, a creation
 * time, and a marker image for entries whose status is not 1. When a listener is set, tapping a
 * row hides its marker and reports the record's id and check time. setList appends and notifyList
 * replaces, both with a full redraw.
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
import com.hotel.mhome.maijia.tshood.bean.YeNeiBean;

import java.util.ArrayList;
import java.util.List;

public class YeNeiAdapter extends RecyclerView.Adapter<YeNeiAdapter.ViewHolder> {

    private Context context;
    private List<YeNeiBean.DataBean> list;
    private LayoutInflater inflater;


    public YeNeiAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the held list, so the same batch passed twice appears twice.
     */
    public void setList(List<YeNeiBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list reference without copying it.
     */
    public void notifyList(List<YeNeiBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_yenei, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Text and visibility are bound on every row; the click is set only when a listener is set.
        holder.yenei_titile.setText(list.get(position).getCheckTime());
        // Status 1 hides the marker, and any other value, such as 0, shows it. Both branches run
        // so a recycled row never keeps the marker state of its previous item.
        if (list.get(position).getStatus()==1) {
            holder.news.setVisibility(View.GONE);
        }else {
            holder.news.setVisibility(View.VISIBLE);
        }
        holder.yenei_time.setText(list.get(position).getCreateTime());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hiding affects only the view. The next bind of this row reads getStatus()
                    // again, so the marker returns unless the record's status has become 1 by
                    // then.
                    holder.news.setVisibility(View.GONE);
                    // The id and check time are read from the list at click time, using the
                    // position captured when the row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, list.get(position).getId(),list.get(position).getCheckTime());
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView yenei_titile, yenei_time;
        private ImageView news, photo;

        public ViewHolder(View itemView) {
            super(itemView);
            news = (ImageView) itemView.findViewById(R.id.news);
            yenei_titile = (TextView) itemView.findViewById(R.id.yenei_titile);
            photo = (ImageView) itemView.findViewById(R.id.photo);
            yenei_time = (TextView) itemView.findViewById(R.id.yenei_time);
        }
    }


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int id,String checkTime);
    }
}
