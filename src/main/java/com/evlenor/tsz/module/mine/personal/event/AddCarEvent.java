package com.evlenor.tsz.module.mine.personal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.personal.bean.CarBean;

/**
 * @function 添加车辆
 */
public class AddCarEvent extends BaseEvent<CarBean, String> {
}
