/*
 * Lists IdenBean.DataBean records in a RecyclerView, with four text fields per row filled straight
 * from the bean. Callers feed data either with setList, which appends to the current list, or with
 * notifyList, which replaces it. Both then redraw every row.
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
import com.hotel.mhome.maijia.tshood.bean.IdenBean;

import java.util.ArrayList;
import java.util.List;

//入住登记列表 adapter
public class IdenAdapter extends RecyclerView.Adapter<IdenAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty ArrayList so the adapter can append before any replacement. After
     * notifyList it is the caller's list object itself.
     */
    private List<IdenBean.DataBean> list;


    public IdenAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }
    /**
     * Appends rather than replaces, which suits loading further pages. After notifyList, the items
     * go into the caller's list object. A null argument throws from addAll.
     */
    public void setList(List<IdenBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Swaps in the given list without copying and redraws; use this for a fresh result set. The
     * list must not be null, since getItemCount reads its size.
     */
    public void notifyList(List<IdenBean.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_iden_c, parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binds four getters to the four views found in ViewHolder. Each value is shown as given,
        // and all four are rewritten on every bind.
        IdenBean.DataBean bean=list.get(position);
        holder.iden_name.setText(bean.getCusName());
        holder.iden_number.setText(bean.getRoomNo());
        holder.iden_caozuo.setText(bean.getEmpno());
        holder.iden_time.setText(bean.getOperatDate());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView iden_name;
        private TextView iden_caozuo;
        private TextView iden_number;
        private TextView iden_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iden_name = itemView.findViewById(R.id.iden_name);
            iden_number = itemView.findViewById(R.id.iden_number);
            iden_caozuo = itemView.findViewById(R.id.iden_caozuo);
            iden_time = itemView.findViewById(R.id.iden_time);

        }
    }

    /*--------------------------------条目点击事件--------------------------------*/
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener{
        void onItemClick(View view, int position , ChangeRoomBean.DataBean bean);
    }
}
