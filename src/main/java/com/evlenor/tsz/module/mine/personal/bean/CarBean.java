package com.evlenor.tsz.module.mine.personal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 我的车辆
 */
@Data
public class CarBean implements Serializable {
    /**
     * 车辆 id
     */
    int id;
    /**
     * 车牌号
     */
    String carNumber;
    /**
     * 品牌
     */
    String carBrand;
    /**
     * 型号
     */
    String carModel;
}
