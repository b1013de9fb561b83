/*
 * Plain event holding one result string set once at construction.
 */
package com.evlenor.tsz.module.communal.event;

public class JsGetQrScanEvent {

    String result;

    public JsGetQrScanEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
