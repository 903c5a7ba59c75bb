/*
 * Builds a kit query from a data type and a DataQuery, copying the start and end times and, when
 * an option is present, its limit, offset and order; a null DataQuery yields null.
 */
package com.huawei.hiresearch.sensor.service.query;

import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.HiHealthDataQueryOption;
import com.huawei.hiresearch.sensor.model.bean.query.DataQuery;

public class DataQueryConverter {

    public static com.huawei.hihealthkit.HiHealthDataQuery toHiHealthQuery(int dataType, DataQuery dataQuery) {
        if (dataQuery == null) {
            return null;
        }
        HiHealthDataQueryOption hiHealthDataQueryOption = new HiHealthDataQueryOption();
        QueryOption queryOption = dataQuery.getOption();
        // Without an option, an empty HiHealthDataQueryOption is still passed to the query.
        if (queryOption != null) {
            hiHealthDataQueryOption.g(queryOption.getLimit());
            hiHealthDataQueryOption.h(queryOption.getOffset());
            hiHealthDataQueryOption.setOrder(queryOption.getOrder());
        }
        return new HiHealthDataQuery(dataType, dataQuery.getStartTime(), dataQuery.getEndTime(), hiHealthDataQueryOption);
    }

}
