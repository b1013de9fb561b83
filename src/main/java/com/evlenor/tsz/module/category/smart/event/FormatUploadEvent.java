/*
 * Binds BaseEvent to ImageFileBean and String and adds no members of its own.
 */
package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.communal.bean.ImageFileBean;

public class FormatUploadEvent extends BaseEvent<ImageFileBean, String> {
}
