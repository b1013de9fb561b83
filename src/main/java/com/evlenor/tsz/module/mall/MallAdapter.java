/*
 * Binds ShopBean items into list rows. Each row shows the shop name, and the address, description,
 * discount and phone rows appear only when that field has text.
 */
package com.evlenor.tsz.module.mall;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    private Context context;
    private int count = 0;

    public MallAdapter(Context context, @Nullable List<ShopBean> data) {
        super(R.layout.main_mall_address_item, data);
        this.context = context;
        count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean shopBean) {
        // The bean is stored as the row's tag, so code holding only the view can find out which
        // shop it shows.
        helper.itemView.setTag(shopBean);
        helper.setText(R.id.tvTitle, shopBean.getShopName());
        // Both branches set visibility because row views are recycled; without the else branch, a
        // reused row would keep the previous shop's address. As used here, true shows the row and
        // false collapses it, and the three sections below follow the same pattern.
        if (!TextUtils.isEmpty(shopBean.getAddress())) {
            helper.setGone(R.id.llLocation, true);
            helper.setText(R.id.tvLocation, shopBean.getAddress());
        } else {
            helper.setGone(R.id.llLocation, false);
        }

        if (!TextUtils.isEmpty(shopBean.getDescription())) {
            helper.setGone(R.id.llDesc, true);
            helper.setText(R.id.tvDesc, shopBean.getDescription());
        } else {
            helper.setGone(R.id.llDesc, false);
        }

        if (!TextUtils.isEmpty(shopBean.getDiscount())) {
            helper.setGone(R.id.llDiscount, true);
            helper.setText(R.id.tvDiscount, shopBean.getDiscount());
        } else {
            helper.setGone(R.id.llDiscount, false);
        }


        if (!TextUtils.isEmpty(shopBean.getPhone())) {
            helper.setGone(R.id.llPhone, true);
            helper.setText(R.id.tvPhone, shopBean.getPhone());
        } else {
            helper.setGone(R.id.llPhone, false);
        }
    }

}
