/*
 * Binds each keyword string to one row of the main_speak_key_item layout: the text goes into
 * tvKey, and the same string is stored as the row view's tag.
 */
package com.evlenor.tsz.module.speak.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpeakKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int count;
    private Context context;

    public SpeakKeyAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.main_speak_key_item, data);
        this.context = context;
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The tag holds the keyword, so code that has only the row view can read the keyword back.
        helper.itemView.setTag(item);
        helper.setText(R.id.tvKey, item);
    }
}
