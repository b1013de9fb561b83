/*
 * Event that BillModel.checkCanApplyInvoice posts, carrying an InvoiceBean reply in arg3 and
 * failure text in arg4.
 */
package com.evlenor.tsz.module.category.bill.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.bill.bean.InvoiceBean;

public class CheckCanApplyInvoiceEvent extends BaseEvent<InvoiceBean, String> {
}
