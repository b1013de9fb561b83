package com.evlenor.business.base;

import android.content.Context;

/**
 * 数据模型基类：请求结果通过 EventBus 发出
 */
public class BaseModel {

    protected Context mContext;

    public BaseModel(Context context) {
        this.mContext = context;
    }
}
