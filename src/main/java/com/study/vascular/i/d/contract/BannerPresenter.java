/*
 * Abstract presenter bound to BannerView that loads a banner by number, shows cached banners and
 * initialises.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class BannerPresenter extends BasePresenter<BannerView> {
    public abstract void loadBanner(int bannerNumber);

    public abstract void showCachedBanners();

    public abstract void init();
}
