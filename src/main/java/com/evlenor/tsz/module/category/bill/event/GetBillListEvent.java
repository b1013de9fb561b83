/*
 * Event that BillModel.getBillList posts, carrying a list of BillListBean in arg3 and failure text
 * in arg4.
 */
package com.evlenor.tsz.module.category.bill.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.bill.bean.BillListBean;

import java.util.List;

public class GetBillListEvent extends BaseEvent<List<BillListBean>, String> {
}
