/*
 * Event that BillModel.actionBillPay posts, carrying a BillPayResultBean reply in arg3 and failure
 * text in arg4.
 */
package com.evlenor.tsz.module.category.bill.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.bill.bean.BillPayResultBean;

public class ActionBillPayEvent extends BaseEvent<BillPayResultBean, String> {
}
