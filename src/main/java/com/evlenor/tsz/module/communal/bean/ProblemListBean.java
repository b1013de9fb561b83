/*
 * Serializable page of ProblemBean entries with endRow, totalSize and isLastPage paging fields,
 * with Lombok-generated accessors.
 */
package com.evlenor.tsz.module.communal.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProblemListBean implements Serializable {
    public String endRow;
    public int totalSize;
    /**
     * Lombok names this boolean's accessors isLastPage() and setLastPage(), dropping the repeated
     * "is" prefix.
     */
    public boolean isLastPage;
    public List<ProblemBean> list;
}
