package com.evlenor.business.base;

import android.content.Context;

/**
 * 数据仓库基类：请求结果交给 ViewModel 的 LiveData
 */
public class BaseRepository {

    protected Context mContext;

    public BaseRepository(Context context) {
        this.mContext = context;
    }
}
