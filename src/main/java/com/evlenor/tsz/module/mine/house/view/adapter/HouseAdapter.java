/*
 * Renders each HouseBean as a row showing its region, building and room names joined together. The
 * row at layout position 0 gets the selected look: a highlighted background, a visible radio
 * button, white text and the selected unbind style. Every other row gets the plain style. Each
 * row's HouseBean is stored as its view tag so item click listeners can read it back. The unbind
 * button reports its row position through OnUnbindClickInterface.
 */
package com.evlenor.tsz.module.mine.house.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的房屋列表
 */
public class HouseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

  private int count;
  private Context context;

  public void setOnUnbindClick(OnUnbindClickInterface unbindClickInterface) {
    this.unbindClickInterface = unbindClickInterface;
  }

  private OnUnbindClickInterface unbindClickInterface;

  /**
   * Lets the hosting screen react to unbind taps without the adapter knowing what unbinding does.
   */
  public interface OnUnbindClickInterface {

    void onUnbindClick(View v, int position);
  }

  public HouseAdapter(Context context, @Nullable List<HouseBean> data) {
    super(R.layout.mine_house_item, data);
    this.context = context;
  }

  public void setListCount(int count) {
    this.count = count;
  }

  @Override
  protected void convert(BaseViewHolder helper, HouseBean item) {
    // The tag is how the activity's item click listener gets the HouseBean for the tapped row.
    helper.itemView.setTag(item);
    helper.setText(R.id.tvName, item.getRegionName() + item.getBuildName() + item.getRoomName());

    // Styling depends on layout position, so whichever house the caller places first is shown as
    // selected.
    if (helper.getLayoutPosition() == 0) {
      helper.setBackgroundRes(R.id.rlBorder, R.mipmap.mine_house_select_bg);
      helper.setVisible(R.id.rbSelect, true);
      helper.setTextColor(R.id.tvName, ContextCompat.getColor(context, R.color.white));
      helper.setBackgroundRes(R.id.tvUnbind, R.drawable.mine_house_unbind_select_shape);
    } else {
      helper.setBackgroundRes(R.id.rlBorder, R.drawable.mine_house_item_ripple);
      helper.setVisible(R.id.rbSelect, false);
      helper.setTextColor(R.id.tvName, ContextCompat.getColor(context, R.color.main_deep_color));
      helper.setBackgroundRes(R.id.tvUnbind, R.drawable.mine_house_unbind_un_select_shape);
    }
    // The position is read when the button is clicked, not when the row is bound, so it stays
    // correct after rows move; taps are ignored until a listener is set.
    helper.setOnClickListener(R.id.tvUnbind, v -> {
      if (unbindClickInterface != null) {
        unbindClickInterface.onUnbindClick(v, helper.getLayoutPosition());
      }
    });
  }
}
