/*
 * Event for the ERP server check, carrying an ErpStatusBean result.
 */
package com.evlenor.tsz.module.communal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.communal.bean.ErpStatusBean;

public class CheckErpServerEvent extends BaseEvent<ErpStatusBean,String> {
}
