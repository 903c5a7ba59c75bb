/*
 * Connects a Parse get query to SettingActivity: when Parse calls done, the fetched object and any
 * ParseException go through onParseResult to the activity's handleQuitResult, unchanged.
 */
package com.study.vascular.ui.activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Passes the result of a Parse get query on to SettingActivity.
 */
public final class SettingParseCallback implements GetCallback<ParseObject> {
    public final SettingActivity activity;

    public SettingParseCallback(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onParseResult(ParseObject parseObject, ParseException e) {
        activity.handleQuitResult(parseObject, e);
    }

    @Override
    public final void done(ParseObject parseObject, ParseException e) {
        onParseResult(parseObject, e);
    }
}
