/*
 * Carries a list of VisitorBean entries along with a total size, an end row and a last-page flag.
 */
package com.evlenor.tsz.module.category.smart.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class VisitorListBean implements Serializable {
    String endRow;
    int totalSize;
    boolean isLastPage;
    List<VisitorBean> list;
}
