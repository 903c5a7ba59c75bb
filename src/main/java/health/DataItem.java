/*
 * The timestamp is fixed at construction, while the two value maps start empty and are filled in
 * place by callers. The getters return the live maps themselves, not copies. Because both maps are
 * LinkedHashMaps, toString lists the values in the order they were added.
 */
package health;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 同步数据的一条记录: 时间戳和按 id 存放的数值/字符串
 */
public class DataItem {
    private final long timestamp;
    private final Map<Integer, Object> numericValues = new LinkedHashMap<>();
    private final Map<Integer, Object> stringValues = new LinkedHashMap<>();

    public DataItem(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<Integer, Object> getNumericValues() {
        return numericValues;
    }

    public Map<Integer, Object> getStringValues() {
        return stringValues;
    }

    @Override
    public String toString() {
        return "DataItem{timestamp=" + timestamp + ", numericValues=" + numericValues + ", stringValues=" + stringValues + "}";
    }
}
