// Stand-in for ChinaUMS's com.chinaums.pppay.unify.UnifyPayRequest (the UnionPay unified payment
// plugin is served by no registry): one payment order, its channel and the order data from the
// merchant's server.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
