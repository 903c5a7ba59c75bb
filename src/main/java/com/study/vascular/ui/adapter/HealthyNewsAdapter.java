/*
 * Defines an adapter type for Article items on top of BaseQuickAdapter, with a protected
 * constructor, so only code in this package or a subclass can create one.
 */
package com.study.vascular.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.study.vascular.persistence.bean.Article;

public class HealthyNewsAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    protected HealthyNewsAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Article article) {

    }
}
