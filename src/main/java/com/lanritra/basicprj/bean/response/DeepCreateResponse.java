/*
 * Holds the order id returned by order creation; the tests see it as both cpOrderId and extension
 * in the pay parameters.
 */
package com.lanritra.basicprj.bean.response;

/**
 * 下单接口的返回
 */
public class DeepCreateResponse {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
