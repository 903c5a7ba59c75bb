/*
 * A stand-in for the HiHealth kit's device detail of a record (obfuscated com.huawei.hihealth.k.a; the kit is not
 * served): a() model, b() name, c() unique id of the device that measured it.
 */
package com.huawei.hihealth.k;

public class a {
    private final String model;
    private final String name;
    private final String uniqueId;

    public a(String uniqueId, String name, String model) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.model = model;
    }

    public String a() {
        return model;
    }

    public String b() {
        return name;
    }

    public String c() {
        return uniqueId;
    }
}
