/*
 * Holds a single type name string, set by constructor or setter; the no-argument constructor
 * leaves it null.
 */
package com.huawei.hiresearch.common.storage.file;

public class DAOType {
    private String typName;
    public DAOType(){

    }

    public String getTypName() {
        return typName;
    }

    public void setTypName(String typName) {
        this.typName = typName;
    }

    public DAOType(String tableName){
        this.typName = tableName;
    }
}
