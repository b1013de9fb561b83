package com.evlenor.tsz.module.category.report.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.communal.bean.ImageFileBean;

import java.util.List;

/**
 * 图片上传事件：what 1 开始，2 成功（上传后的文件列表），3 失败
 */
public class UploadImageEvent extends BaseEvent<List<ImageFileBean>, String> {
}
