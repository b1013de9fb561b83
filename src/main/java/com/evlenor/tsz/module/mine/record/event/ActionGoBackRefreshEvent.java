package com.evlenor.tsz.module.mine.record.event;

/**
 * 返回刷新
 */
public class ActionGoBackRefreshEvent {

}
