/*
 * Mutable holder for the order the game asks the channel to charge, passed with a
 * DeepCreateResponse into CsdkViewInf.csdkPay. No field is validated here, so conversions happen
 * on the channel side; in the tests an empty or null productId arrives as "1", and the string
 * playerLevel "13" arrives as the integer roleLevel 13.
 */
package com.lanritra.basicprj.bean;

/**
 * 支付订单信息
 */
public class PayOrderInfoBean {
    /**
     * Amount as an int with no range check; the tests pass 600 and see 600 as both amount and
     * price in the platform's pay parameters.
     */
    private int amount;
    private String productId;
    private String productName;
    private String productDesc;
    private String playerLevel;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }
}
