package com.evlenor.tsz.module.mine.personal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.personal.bean.CarBean;

/**
 * @function 编辑车辆
 */
public class EditCarEvent extends BaseEvent<CarBean, String> {
}
