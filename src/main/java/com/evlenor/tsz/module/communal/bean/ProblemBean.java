/*
 * Serializable entry of id, title and h5Url, the element type of ProblemListBean's list.
 */
package com.evlenor.tsz.module.communal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProblemBean implements Serializable {
    public int id;
    public String title;
    public String h5Url;

}
