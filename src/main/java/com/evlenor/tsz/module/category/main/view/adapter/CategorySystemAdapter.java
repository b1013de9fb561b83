/*
 * Shows menus grouped under category titles. Header entries bind the title layout through
 * convertHead, and menu entries bind the menu layout through convert. Add mode, switched with
 * setAddModel, shows an add icon on each menu. Its clicks go to the registered OnAddClickInterface
 * together with the row's position.
 */
package com.evlenor.tsz.module.category.main.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.main.bean.CategorySectionBean;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CategorySystemAdapter extends BaseSectionQuickAdapter<CategorySectionBean, BaseViewHolder> {


    private Context context;

    private List<CategorySectionBean> list;

    //标记数量
    private int count;

    /**
     * This listener is optional, and add icon clicks are ignored while it is null.
     */
    private OnAddClickInterface addClickInterface;

    /**
     * Read on every bind. Change it through setAddModel so that rows already visible are redrawn.
     */
    boolean isAddModel = false;

    public CategorySystemAdapter(Context context, @Nullable List<CategorySectionBean> list) {
        super( R.layout.category_system_menu_item,R.layout.category_system_title_item, list );
        this.context = context;
        //将数量和数据源传入
        this.count = list.size();
        this.list = list;
    }

    public void setOnAddClick(OnAddClickInterface addClick){
        this.addClickInterface = addClick;
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convertHead(BaseViewHolder holder, CategorySectionBean item) {
        // Header entries keep their section title in item.header.
        holder.setText(R.id.tvClassName,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorySectionBean item) {
        //绑定数据
        helper.itemView.setTag(item);
        // item.t is the wrapped MenuBean. Only non-header entries reach convert, so it is expected
        // to be set here.
        MenuBean dataBean = item.t;
        helper.setText(R.id.tvMenu,dataBean.getMenuName());
        GlideUtil.loadImage(mContext, dataBean.getIconUrl(), helper.getView(R.id.ivMenu));

        if(isAddModel){
            helper.setVisible(R.id.ivAdd,true);
            // The listener is set again on each bind and reads getLayoutPosition at click time, so
            // a recycled row reports its current position. That position counts title rows too,
            // because titles and menus share one list.
            helper.getView(R.id.ivAdd).setOnClickListener(view -> {
                if(addClickInterface != null){
                    addClickInterface.onAddMenuClick(view,helper.getLayoutPosition());
                }
            });
        }else{
            helper.setVisible(R.id.ivAdd,false);
        }
    }


    public void setAddModel(boolean model) {
        isAddModel = model;
        // Rebinds every row so each add icon is shown or hidden at once.
        notifyDataSetChanged();
    }

    public interface  OnAddClickInterface{
        void onAddMenuClick(View view ,int position);
    }
}
