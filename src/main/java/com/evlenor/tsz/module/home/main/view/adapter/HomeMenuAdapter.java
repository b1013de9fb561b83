/*
 * Binds menu items to cells showing a name and an icon. Each icon is loaded from its URL, except
 * at position count - 1, which shows a bundled "more" image.
 */
package com.evlenor.tsz.module.home.main.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
    private Context context;
    /**
     * count starts at the constructor list's size, or 0 for null, and nothing here updates it when
     * the data changes, so setListCount must follow any list replacement. With 8 items, position 7
     * gets the "more" image.
     */
    private int count;
    public HomeMenuAdapter(Context context, @Nullable List<MenuBean> data) {
        super(R.layout.main_home_menu_item, data);
        this.context = context;
        count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvMenu, item.getMenuName());
        // the last item is always the "more" entry
        if (helper.getLayoutPosition() == count - 1) {
            helper.setImageResource(R.id.ivMenu, R.mipmap.main_home_menu_more);
        } else {
            GlideUtil.loadImage(context,item.getIconUrl(),(ImageView) helper.getView(R.id.ivMenu));
        }
    }
}
