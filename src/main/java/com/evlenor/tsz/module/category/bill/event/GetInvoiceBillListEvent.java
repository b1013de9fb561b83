/*
 * Event that BillModel.getInvoiceBillList posts, carrying a single PayInvoiceBean reply in arg3
 * and failure text in arg4.
 */
package com.evlenor.tsz.module.category.bill.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.bill.bean.PayInvoiceBean;

public class GetInvoiceBillListEvent extends BaseEvent<PayInvoiceBean, String> {
}
