/*
 * Feeds banner items to the banner view. Each page gets a full-size, center-cropped ImageView
 * whose picture is loaded from the item's image URL.
 */
package com.evlenor.tsz.module.home.main.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.module.home.main.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannerBean, ImageHolder> {

    public ImageBannerAdapter( List<BannerBean> mDatas) {
        //设置数据
        super(mDatas);
    }

    /**
     * Copies into the adapter's existing list rather than replacing it, so data must be non-null
     * and must not be that same list, which clear would empty first.
     */
    public void updateData(List<BannerBean> data) {
        //更新数据
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        GlideUtil.loadImage(holder.imageView.getContext(),data.getImage(),holder.imageView);
    }
}
