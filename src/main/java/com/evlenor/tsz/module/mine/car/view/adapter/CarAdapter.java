/*
 * Binds each CarBean to a mine_car_item row and forwards taps on a row's edit icon to an optional
 * listener registered through setOnEditClick.
 */
package com.evlenor.tsz.module.mine.car.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.mine.personal.bean.CarBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CarBean, BaseViewHolder> {
    public void setOnEditClick(OnEditClickInterface onEditClickInterface) {
        this.editClickInterface = onEditClickInterface;
    }

    public interface OnEditClickInterface {
        void onEditClick(View view, int position);
    }

    private OnEditClickInterface editClickInterface;

    private Context context;

    public CarAdapter(Context context, @Nullable List<CarBean> data) {
        super(R.layout.mine_car_item, data);
        this.context = context;
    }

    //默认需要显示的
    private int count = 0;

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBean item) {
        // The bound bean is stored as the row's tag so click handlers can read it from the view.
        helper.itemView.setTag(item);
        // Shows a one-based index: layout position 0 is formatted into the string resource as "1".
        helper.setText(R.id.tvNumber, String.format(context.getString(R.string.mine_car_position_text),""+(helper.getLayoutPosition() + 1)));
        helper.setText(R.id.tvCarNumber, item.getCarNumber());
        helper.setText(R.id.tvCarBrand, item.getCarBrand());
        helper.setText(R.id.tvCarModel, item.getCarModel());
        //编辑按钮
        helper.setOnClickListener(R.id.ivEdit, (v) -> {
            //设置监听
            if (editClickInterface != null) {
                // The position is read when the icon is tapped, not when the row was bound, so it
                // reflects the row's current place; nothing happens if no listener is set.
                editClickInterface.onEditClick(v, helper.getLayoutPosition());
            }
        });

    }

}
