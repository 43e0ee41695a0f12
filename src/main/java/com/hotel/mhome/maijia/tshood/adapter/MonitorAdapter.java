/*
 * Shows one item per MonitorBean.DataBean: its channel name plus a picture that the xUtils image
 * loader fetches from getPicUrl, sized to the width and height given at construction. setList
 * replaces the data. A listener set with setOnItemClickLitener receives taps on the picture
 * together with the bean.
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
import com.hotel.mhome.maijia.tshood.bean.MonitorBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MonitorAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<MonitorBean.DataBean> list;
    /**
     * The pixel size applied to every picture view in onBindViewHolder, so all items share the
     * same image box.
     */
    private int width,heith;
    private ImageOptions imageOptions;

    public MonitorAdapter(  Context context, int width, int heith) {
        this.context=context;
        this.inflater= LayoutInflater.from(context);
        this.list=new ArrayList<>();
        this.width=width;
        this.heith=heith;

        // Built once and reused for every bind. The memory cache lets recycled rows show
        // already-loaded pictures quickly, and the video_play drawable is shown both while loading
        // and when loading fails.
        imageOptions = new ImageOptions.Builder()
                .setUseMemCache(true)      //设置使用缓存
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.video_play)
                .setFailureDrawableId(R.drawable.video_play)
                .build();

    }

    public void setList(List<MonitorBean.DataBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_monitor, parent, false);

        return new MonitorAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MonitorAdapter.ItemViewHolder itemholder = (MonitorAdapter.ItemViewHolder) holder;

        MonitorBean.DataBean bean=list.get(position);
        itemholder.name.setText(bean.getChannelName());

        //动态修改imageview 控件的高和宽
        ViewGroup.LayoutParams layoutParams = itemholder.pic.getLayoutParams();
        // Both sizes are written on each bind, so every recycled view keeps the same box whatever
        // the picture size.
        layoutParams.width=width;
        layoutParams.height=heith;

        // xUtils loads the URL into pic asynchronously, using the shared imageOptions.
        x.image().bind(itemholder.pic, bean.getPicUrl(), imageOptions);

        // The click handler is attached only if a listener is already set when the row is bound.
        // Rows bound earlier get no handler until they are bound again.
        if (mOnItemClickLitener != null) {
            itemholder.pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the holder's layout position at tap time, and the bean
                    // from the position captured when the row was bound.
                    int pos = itemholder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(itemholder.itemView, pos,list.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView pic;
        private TextView name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.pic);
            name = (TextView) itemView.findViewById(R.id.name);


        }
    }

    /*--------------------------------条目点击事件--------------------------------*/
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener{
        void onItemClick(View view, int position , MonitorBean.DataBean bean);
    }

}
