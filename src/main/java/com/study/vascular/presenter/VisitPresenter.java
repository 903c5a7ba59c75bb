/*
 * Checks whether a health code already has a valid participant record on Parse. If it does, the
 * record's study id is stored and the user is marked as joined. queryVisit asks for the newest
 * flag-0, effective record for the code, and onVisitQuery branches on the outcome and the Parse
 * error code.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.common.log.LogUtils;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.i.d.contract.ConsentStatusPresenter;
import com.study.vascular.persistence.bean.UserInfoBeanDao;
import com.study.vascular.ui.activity.ProductIntroductionActivity;
import com.study.vascular.utils.SpUtils;

public class VisitPresenter extends ConsentStatusPresenter {

    public void queryVisit(String healthCode) {
        ParseQuery query = ParseQuery.getQuery("USER_INFO_BEAN");
        query.whereEqualTo(UserInfoBeanDao.Properties.Flag.name, 0);
        query.whereEqualTo(UserInfoBeanDao.Properties.Effective.name, 1);
        query.whereEqualTo("healthCode", healthCode);
        // Sorted by update time descending, so the first result is the most recently changed
        // record.
        query.orderByDescending("updatedAt");
        query.getFirstInBackground(new ObjectFetchCallback(this));
    }

    public void onVisitQuery(ParseObject object, ParseException e) {
        if (object != null) {
            LogUtils.i(TAG, "parse 查询成功： ");
            LogUtils.d(TAG, "parse 查询成功： object " + object);
            String userStudyId = object.getString(UserInfoBeanDao.Properties.UserStudyId.name);
            UserInfoManager.getInstance().setUserStudyId(userStudyId);
            LogUtils.d(TAG, "downValidUser userStudyId " + userStudyId);
            // The study id and the join flag are stored before the view is notified.
            SpUtils.putBoolean("join_study", true);
            notifyJoinSuccess();
        } else if (101 == e.getCode()) {
            LogUtils.e(TAG, "parse OBJECT_NOT_FOUND " + e.getCode());
            // When no record exists for the code, the product introduction screen opens instead of
            // an error being reported.
            ProductIntroductionActivity.start(mView.getContext(), true);
        } else if (209 == e.getCode()) {
            LogUtils.e(TAG, "INVALID_SESSION_TOKEN  getCode " + e.getCode());
            notifySessionInvalid();
        } else if (100 == e.getCode()) {
            LogUtils.e(TAG, "CONNECTION_FAILED getCode " + e.getCode());
        } else {
            LogUtils.e(TAG, "parse queryVisit其他类型错误码 " + e.getCode());
            notifyError(e);
        }
    }


    private void notifyError(ParseException ex) {
        if (mView != null) {
            mView.onParseError(ex);
        }
    }

    private void notifyJoinSuccess() {
        if (mView != null) {
            mView.onComplete();
        }
    }

    private void notifySessionInvalid() {
        if (mView != null) {
            mView.onRefresh();
        }
    }
}
