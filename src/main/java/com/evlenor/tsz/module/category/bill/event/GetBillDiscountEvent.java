/*
 * Event that BillModel.getBillDiscount posts, carrying a BillDiscountBean reply in arg3 and
 * failure text in arg4.
 */
package com.evlenor.tsz.module.category.bill.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.bill.bean.BillDiscountBean;

public class GetBillDiscountEvent extends BaseEvent<BillDiscountBean, String> {
}
