/*
 * One page of news records: end row, total size, last-page flag and the entries.
 */
package com.evlenor.tsz.module.home.news.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NewsListBean implements Serializable {

    String endRow;
    int totalSize;
    boolean isLastPage;
    List<NewsBean> list;

}
