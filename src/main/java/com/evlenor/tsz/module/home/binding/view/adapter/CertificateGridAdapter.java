package com.evlenor.tsz.module.home.binding.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.adapter.ChoiceImagesAdapter;
import com.evlenor.tsz.module.category.main.view.widget.DragMethod;
import com.evlenor.tsz.module.home.binding.bean.MediaImageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class CertificateGridAdapter extends BaseQuickAdapter<MediaImageBean, BaseViewHolder> implements DragMethod {
    private ChoiceImagesAdapter.OnItemClickInterface clickInterface;
    private OnDeleteClickInterface deleteClickInterface;

    private Context context;
    private int count;
    private List<MediaImageBean> list;
    boolean isEditModel = false;

    /**
     * The upper limit shown after the slash in the counter text.
     */
    private int choiceSum = 6;

    /**
     * 最大数上限值
     */
    public int getChoiceSum() {
        return choiceSum;
    }

    public CertificateGridAdapter(Context context, @Nullable List<MediaImageBean> data) {
        super(R.layout.common_image_item_adapter, data);
        this.context = context;

        this.count = data == null ? 0 : data.size();

        // Points at the base adapter's data, so onMove and onSwiped change what is displayed.
        list = getData();
    }

    public void setOnItemClick(ChoiceImagesAdapter.OnItemClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public void setOnDeleteClick(OnDeleteClickInterface deleteClickInterface) {
        this.deleteClickInterface = deleteClickInterface;
    }

    @Override
    public void setNewData(@Nullable List<MediaImageBean> data) {
        super.setNewData(data);
        list = data;
        notifyDataSetChanged();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaImageBean bean) {
        helper.itemView.setTag(bean);

        String url = bean.getUrl();

        if (!url.contains("res://") && !url.contains("http://") && !url.contains("https://")) {
            url = "file://" + url;
        }

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http")) {
                GlideUtil.loadImage(mContext, url, (ImageView) helper.getView(R.id.image));
                helper.setVisible(R.id.img_del, true);
            } else {
                helper.setImageResource(R.id.image, R.mipmap.common_ic_image_add);
                helper.setVisible(R.id.img_del, false);
            }
        }

        if (url.contains("res://")) {
            helper.setVisible(R.id.txt_choice_sum, true);
            // The list size minus one is shown, counting one entry as the add tile. With 4 entries
            // this reads 3/6.
            helper.setText(R.id.txt_choice_sum, (list.size()- 1 + "/" + getChoiceSum()));
        }else {
            helper.setVisible(R.id.txt_choice_sum, false);
        }

        helper.getView(R.id.image).setOnClickListener(view -> {
            // Checks the bean's own url, not the prefixed one, so only entries without http open
            // the picker.
            if (!bean.getUrl().contains("http")) {
                clickInterface.onItemClick(view, helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.img_del).setOnClickListener(view -> {
            // getLayoutPosition is read at click time, so the position stays right after items are
            // moved or removed.
            deleteClickInterface.onDeleteClick(view, helper.getLayoutPosition());
        });
    }

    /**
     * 删除模式
     *
     * @param isEdit
     */
    public void setDeleteModel(boolean isEdit) {
        // Stores the flag and rebinds every item.
        this.isEditModel = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public void onMove(int srcPosition, int targetPosition) {
        //列表数据交换
        if (srcPosition < targetPosition) {
            // Adjacent swaps move one item and shift the ones between. For example, moving 1 to 3
            // in [A,B,C,D] gives [A,C,D,B], which matches notifyItemMoved.
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(srcPosition, targetPosition);
    }

    @Override
    public void onSwiped(int adapterPosition) {
        // Removes the entry from the shared data list, so the item count drops together with the
        // notification.
        list.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }

    public interface OnDeleteClickInterface {
        void onDeleteClick(View view, int position);
    }

    /**
     * setOnItemClick takes ChoiceImagesAdapter.OnItemClickInterface, not this nested interface.
     */
    public interface OnItemClickInterface {
        void onItemClick(View view, int position);
    }
}
