/*
 * Sends the same single fee through BillModel's pay and discount requests and checks what the
 * backend recorded for each. Both bodies must carry the fee as the first item of a payFeeList JSON
 * array, with its id and amount, and the period type as a string.
 */
package com.evlenor.tsz.module.category.bill.model;

import static com.evlenor.tsz.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlenor.backend.Backend;
import com.evlenor.tsz.FreshProcess;
import com.evlenor.tsz.module.category.bill.bean.PayFeeBean;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bill requests: the fees to pay go to the server as a JSON array of items. */
@RunWith(RobolectricTestRunner.class)
public class BillModelTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FreshProcess.start();
    }

    @Test
    public void payingAndPricingSendTheFeesAsItems() {
        PayFeeBean fee = new PayFeeBean();
        fee.setFeeId("F1");
        fee.setFeeAmount(120.5);
        BillModel model = new BillModel(RuntimeEnvironment.getApplication());
        // Both requests are sent before any waiting, and the loop below then waits for each path
        // on its own.
        model.actionBillPay("C001-R1-B1-101", Collections.singletonList(fee), "1");
        model.getBillDiscount("C001-R1-B1-101", Collections.singletonList(fee), "1");
        for (String path : new String[]{"/app/bill/pay", "/app/bill/discount"}) {
            assertTrue(waitFor(() -> backend.lastRequest(path) != null));
            // The fee is read as the first object of the payFeeList array, so an object or a bare
            // value at that key would fail here.
            JsonObject item = backend.lastRequest(path).body.getAsJsonArray("payFeeList").get(0).getAsJsonObject();
            assertEquals("F1", item.get("feeId").getAsString());
            // The delta of 0 needs an exact match, which holds because 120.5 is exactly
            // representable as a double.
            assertEquals(120.5, item.get("feeAmount").getAsDouble(), 0);
            assertEquals("1", backend.lastRequest(path).string("periodType"));
        }
    }
}
