/*
 * Adapts a Parse get callback to VisitPresenter: done passes the fetched object and the error
 * straight to onVisitQuery, holding no state beyond the presenter given at construction.
 */
package com.study.vascular.presenter;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class ObjectFetchCallback implements GetCallback<ParseObject> {
    public final VisitPresenter presenter;

    public ObjectFetchCallback(VisitPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public final void onObjectFetched(ParseObject parseObject, ParseException e) {
        presenter.onVisitQuery(parseObject, e);
    }

    @Override
    public final void done(ParseObject object, ParseException throwable) {
        onObjectFetched(object, throwable);
    }
}
