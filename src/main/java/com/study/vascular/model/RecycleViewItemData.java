package com.study.vascular.model;

import java.util.Objects;

/**
 * 列表项：id、数据及其类型；同id即同一项
 */
public class RecycleViewItemData<T> {
    private String id;
    private T data;
    private int dataType;

    public RecycleViewItemData(String id, T data, int dataType) {
        this.id = id;
        this.data = data;
        this.dataType = dataType;
    }

    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof RecycleViewItemData && Objects.equals(id, ((RecycleViewItemData) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
