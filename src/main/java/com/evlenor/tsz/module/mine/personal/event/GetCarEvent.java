package com.evlenor.tsz.module.mine.personal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.personal.bean.CarBean;

import java.util.List;

/**
 * @function 获取车辆列表
 */
public class GetCarEvent extends BaseEvent<List<CarBean>, String> {
}
