/*
 * Binds a list of image strings into grid items. A string containing "http" is loaded with
 * GlideUtil, and any other string shows the add-image placeholder.
 */
package com.evlenor.tsz.module.home.binding.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CertificateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private int count;

    public CertificateAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.main_home_binding_certificate_item, data);
        this.context = context;
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }


    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        // The string is stored as the item view's tag so code holding the view can read it back.
        helper.itemView.setTag(bean);

        if (bean.contains("http")) {
            GlideUtil.loadImage(context, bean, (ImageView) helper.getView(R.id.ivImage));
        } else {
            ((ImageView) helper.getView(R.id.ivImage)).setImageDrawable(null);
            helper.getView(R.id.ivImage).setBackgroundResource(R.mipmap.common_ic_image_add);
        }
    }
}
