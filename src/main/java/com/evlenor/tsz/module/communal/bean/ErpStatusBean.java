/*
 * Serializable holder of titled content with string start, end and activation times; Lombok @Data
 * generates accessors, equals and toString.
 */
package com.evlenor.tsz.module.communal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ErpStatusBean implements Serializable {

    int id;
    String title;
    String content;
    String startTime;
    String endTime;
    boolean actived;
    String activeTime;
    String creatorMobile;

}
