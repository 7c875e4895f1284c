/*
 * Order record that the game fills through setters and the channel object reads through getters.
 * toJSON echoes the whole order back to the game inside a pay result. Fields go out in declaration
 * order and unset strings as JSON null; ex is written as a nested object whose keys keep the order
 * they were put in.
 */
package com.beldaza.models;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An order that the game asks the channel SDK to pay. The price is in cents; ex holds the
 * channel's extra values by name.
 */
public class PayData {
    /**
     * For example, 650 reaches the channel as price 6.5, as
     * payHandsTheOrderToTheChannelAndReportsUnpaid expects.
     */
    private int productRealPrice;
    private String myOrderId;
    private String productId;
    private String productName;
    private String description;
    /**
     * Final and returned directly by getEx, so callers add channel values straight into it, as
     * GameSdkObjectTest.order does; the map is never replaced.
     */
    private final Map<String, Object> ex = new LinkedHashMap<>();

    public int getProductRealPrice() {
        return productRealPrice;
    }

    public void setProductRealPrice(int productRealPrice) {
        this.productRealPrice = productRealPrice;
    }

    public String getMyOrderId() {
        return myOrderId;
    }

    public void setMyOrderId(String myOrderId) {
        this.myOrderId = myOrderId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, Object> getEx() {
        return ex;
    }

    public String toJSON() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("productRealPrice", productRealPrice);
        json.put("myOrderId", myOrderId);
        json.put("productId", productId);
        json.put("productName", productName);
        json.put("description", description);
        // Wrapped in its own JSONObject so it nests as an object. For the test order it becomes
        // {"UserRoleId":"r7",...} in put order.
        json.put("ex", new JSONObject(ex));
        return new JSONObject(json).toString();
    }
}
