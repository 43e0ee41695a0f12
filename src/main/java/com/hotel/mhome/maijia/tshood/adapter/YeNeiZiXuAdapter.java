/*
 * Shows YeNeiZiXunBean entries as item_information cards, each with a date, a title and a cover
 * image loaded through xUtils. setList appends to the held list and notifyList replaces it, and
 * each redraws all rows. When a listener is present at bind time, tapping a card passes the
 * entry's id to it.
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
import com.hotel.mhome.maijia.tshood.bean.YeNeiZiXunBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class YeNeiZiXuAdapter extends RecyclerView.Adapter<YeNeiZiXuAdapter.ViewHolder> {

    private Context context;
    private List<YeNeiZiXunBean.DataBean> list;
    private LayoutInflater inflater;

    public YeNeiZiXuAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds the batch after the entries already held, so paging calls this once per page in order.
     */
    public void setList(List<YeNeiZiXunBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, so later setList calls append into that object.
     */
    public void notifyList(List<YeNeiZiXunBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public YeNeiZiXuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_information, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final YeNeiZiXuAdapter.ViewHolder holder, int position) {
        final YeNeiZiXunBean.DataBean dataBean = list.get(position);
        holder.tv_date.setText(dataBean.getCreateTime());
        holder.tv_title.setText(dataBean.getTitle());
        // xUtils' image manager loads the image named by getCover into iv_cover. Calling it on
        // every bind requests the current entry's cover for the reused ImageView.
        x.image().bind(holder.iv_cover, dataBean.getCover());
        // The click listener is attached only when a callback exists at bind time. A callback set
        // later applies once rows are bound again.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the id of the item captured at bind, which is the entry this card
                    // showed when it was last bound.
                    mOnItemClickLitener.onItemClick(holder.itemView,dataBean.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_cover;
        private TextView tv_title,tv_date;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int id);
    }
}
