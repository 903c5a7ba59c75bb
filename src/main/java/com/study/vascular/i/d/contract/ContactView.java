/*
 * Contact view callbacks, with the matching presenter type nested inside.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.base.BaseView;

public interface ContactView extends BaseView {
    void showEmptyContacts();

    void showContactName(String contactName);

    /**
     * Implicitly public static, so it is referenced as ContactView.ContactPresenter.
     */
    abstract class ContactPresenter extends BasePresenter<ContactView> {
    }
}
