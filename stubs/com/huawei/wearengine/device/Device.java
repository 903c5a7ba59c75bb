// Stand-in for Huawei WearEngine (not served): a watch as WearEngine describes it.
package com.huawei.wearengine.device;

public class Device {
    private String uuid;
    private String name;
    private String model;
    private int productType;
    private int connectState;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    /** Connect state 2 is connected. */
    public boolean isConnected() {
        return connectState == 2;
    }

    @Override
    public String toString() {
        return "Device{uuid=" + uuid + ", name=" + name + ", model=" + model + ", productType=" + productType
                + ", connectState=" + connectState + "}";
    }
}
