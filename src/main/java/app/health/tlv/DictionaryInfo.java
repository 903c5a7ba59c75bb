/*
 * Holds one decoded sync packet: the digitId from its header and the records CommandBuilder.parse
 * appends in wire order.
 */
package app.health.tlv;

import health.DataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一包同步数据: 数据 id 和记录列表(空列表表示同步结束)
 */
public class DictionaryInfo {
    private final int digitId;
    private final List<DataItem> items = new ArrayList<>();

    public DictionaryInfo(int digitId) {
        this.digitId = digitId;
    }

    public int getDigitId() {
        return digitId;
    }

    /**
     * Returns the live list, not a copy; parse fills it through this getter.
     */
    public List<DataItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "DictionaryInfo{digitId=" + digitId + ", items=" + items + "}";
    }
}
