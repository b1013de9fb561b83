/*
 * Holds one questionnaire's name, answered and expired flags, start and end times, and H5 URL.
 */
package com.evlenor.tsz.module.home.news.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class InvestigationBean implements Serializable {

    String questionnaireName;

    boolean answered;

    String startTIme;

    String endTime;

    boolean expired;

    String h5Url;

}
