/*
 * Shows the menus in use as one list that can be reordered by dragging and shortened by swiping or
 * with a delete icon. The DragMethod callbacks onMove and onSwiped change the list field in place
 * and then notify the adapter. setDeleteModel shows or hides the delete icons, whose clicks go to
 * OnDeleteClickInterface with the row position.
 */
package com.evlenor.tsz.module.category.main.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.category.main.view.widget.DragMethod;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class CategoryUsingAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> implements DragMethod {


    private Context context;

    /**
     * This must refer to the displayed data, because onMove and onSwiped edit it in place.
     * setNewData reassigns it so those edits apply to the newest data.
     */
    private List<MenuBean> list;

    //标记数量
    private int count;

    /**
     * This listener is optional, and delete icon clicks are dropped while it is null.
     */
    private OnDeleteClickInterface deleteClickInterface;

    boolean isEditModel = false;

    public CategoryUsingAdapter(Context context, @Nullable List<MenuBean> list) {
        super( R.layout.category_using_menu_item, list );
        this.context = context;
        //将数量和数据源传入
        this.count = list.size();
        this.list = list;
    }

    public void setOnDeleteClick(OnDeleteClickInterface deleteClick){
        this.deleteClickInterface = deleteClick;
    }

    @Override
    public void setNewData(@Nullable List<MenuBean> newData) {
        super.setNewData(newData);
        list = newData;
        this.notifyDataSetChanged();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        //绑定数据
        helper.itemView.setTag(item);
        helper.setText(R.id.tvMenu,item.getMenuName());

        GlideUtil.loadImage(mContext, item.getIconUrl(), helper.getView(R.id.ivMenu));

        if(isEditModel) {
            helper.setVisible(R.id.ivDelete,true);
            // The position is read at click time, so after a drag the callback gets the row's new
            // index.
            helper.getView(R.id.ivDelete).setOnClickListener(view -> {
                if(deleteClickInterface != null){
                    deleteClickInterface.onDeleteClick(view,helper.getLayoutPosition());
                }
            });
        }else{
            helper.setVisible(R.id.ivDelete,false);
        }
    }

    public void setDeleteModel(boolean model) {
        isEditModel = model;
        // Rebinds every row so all delete icons appear or vanish together.
        notifyDataSetChanged();
    }

   public interface  OnDeleteClickInterface{
        void onDeleteClick(View view ,int position);
    }

    /**
     * Moves one item by adjacent swaps so that the items between shift by one. For example, moving
     * from 1 to 3 swaps (1,2) then (2,3): the item at 1 ends at 3, and the items at 2 and 3 move
     * to 1 and 2. Moving from 3 to 1 swaps (3,2) then (2,1).
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        //在数据集上执行相关的替换操作
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // This must come after the swaps so the moved row matches the data at its new index.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // Removes by adapter position, and notifyItemRemoved keeps the view's count in step with
        // the list. A position outside the list throws IndexOutOfBoundsException.
        list.remove(position);
        notifyItemRemoved(position);
    }
}
