/*
 * Holds one service-guide entry: an id, a title and its H5 page URL.
 */
package com.evlenor.tsz.module.home.news.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GuideBean implements Serializable {

    String id;
    String title;
    String h5Url;
}
