package com.evlenor.tsz.module.mine.personal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.personal.bean.CarBean;

/**
 * @function 删除车辆
 */
public class DeleteCarEvent extends BaseEvent<CarBean, String> {
}
