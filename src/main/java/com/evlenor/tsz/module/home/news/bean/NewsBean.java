/*
 * Holds one news or activity record for serialization, with Lombok-generated accessors. It carries
 * ids, titles, publish and edit metadata, content, cover and H5 URL. It also has click, duration
 * and share keys, plus the activity period and sign-up state.
 */
package com.evlenor.tsz.module.home.news.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class NewsBean implements Serializable {

    String newsId;
    String newsTitle;
    String title;
    String publishTime;
    String publishMan;
    String lastModifyTime;
    String lastModifyMan;
    String content;
    String pictureCover;
    String h5Url;
    String clickKey;
    String durationKey;
    String shareKey;
    String location;
    String periodStartTime;
    String periodEndTime;
    int authorityType;
    boolean isSignUp;
    boolean isEnd;
    String endTime;
}
