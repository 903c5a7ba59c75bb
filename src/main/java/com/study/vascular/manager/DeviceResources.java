/*
 * Maps an integer product type, given directly or read from a DeviceType, to drawable, string and
 * shop-page values through separate switch statements. Each lookup depends only on its input,
 * except the wear icon, which also reads a stored wear-hand preference. Types 1 and 2 share a
 * result in every method except getProductUrl, where 2 falls to the default. An unlisted type
 * falls to a default branch, so no method fails on an unknown type. The methods share no state and
 * can be called in any order.
 */
package com.study.vascular.manager;

import androidx.annotation.DrawableRes;

import com.study.vascular.R;
import com.study.vascular.persistence.bean.DeviceType;
import com.study.vascular.utils.SpUtils;

public class DeviceResources {

    @DrawableRes
    public static int getWearIcon(int productType) {
        // The preference defaults to 1 when nothing is stored, so only an explicit stored 0
        // selects a left-hand drawable; any other value picks the right-hand one.
        final int wearHand = SpUtils.getInt("set_weare_hand", 1);

        // Type 0 gets one watch set and 1 and 2 share a second set. Every other value, including 3
        // to 6, gets the band set; for example, type 2 with a stored hand of 0 returns
        // online_left_watch_ch.
        switch (productType) {
            case 0:
                return wearHand == 0 ? R.drawable.online_left_watch : R.drawable.online_watch;
            case 1:
            case 2:
                return wearHand == 0 ? R.drawable.online_left_watch_ch : R.drawable.online_watch_ch;
            default:
                return wearHand == 0 ? R.drawable.online_left_band_watch : R.drawable.online_band_watch;
        }
    }

    @DrawableRes
    public static int[] getProductImages(DeviceType deviceType) {
        // deviceType must be non-null, since getProductType is called on it directly.
        int type = deviceType.getProductType();
        // Types 0 to 5 return a two-element array of dark then white, but type 6 and the default
        // return a single element, so callers must check the length before reading index 1.
        switch (type) {
            case 0:
                return new int[]{R.drawable.union_dark, R.drawable.union_white};
            case 1:
            case 2:
                return new int[]{R.drawable.s4_dark, R.drawable.s4_white};
            case 3:
                return new int[]{R.drawable.huawei6_dark, R.drawable.huawei6_white};
            case 4:
                return new int[]{R.drawable.magic_x_dark, R.drawable.magic_x_white};
            case 5:
                return new int[]{R.drawable.fit_new_dark, R.drawable.fit_new_white};
            case 6:
                return new int[]{R.drawable.fit_new_white};
            default:
                return new int[]{R.drawable.metal_dark};
        }
    }

    @DrawableRes
    public static int getProductIcon(DeviceType deviceType) {
        int type = deviceType.getProductType();
        // Type 6 and the default each have their own selection icon here, unlike getProductImages,
        // where 6 reuses a white product image.
        switch (type) {
            case 0:
                return R.drawable.select_union_product;
            case 1:
            case 2:
                return R.drawable.select_s4_product;
            case 3:
                return R.drawable.select_huawei6_product;
            case 4:
                return R.drawable.select_magic_x_product;
            case 5:
                return R.drawable.select_fit_new_product;
            case 6:
                return R.drawable.select_e_fit_product;
            default:
                return R.drawable.select_metal_product;
        }
    }

    @DrawableRes
    public static int getProductBanner(DeviceType deviceType) {
        int type = deviceType.getProductType();
        switch (type) {
            case 0:
                return R.drawable.icon_11mini;

            case 1:
            case 2:
                return R.drawable.icon_s4;

            case 3:
                return R.drawable.icon_huawei6;
            case 4:
                return R.drawable.icon_magic_x;
            case 5:
                return R.drawable.icon_new_fit;
            case 6:
                return R.drawable.icon_e_fit;
            default:
                return R.drawable.icon_metal;
        }
    }

    /**
     * 获取购买页链接
     *
     * @param watchtype int
     * @return String
     */
    public static String getProductUrl(int watchtype) {
        // Only 0, 1, 3 and 4 have their own page; 2, 5, 6 and any other value return the generic
        // index page, so here type 2 does not share type 1's result.
        switch (watchtype) {
            case 0:
                return "https://m.vmall.com/product/10086081129119.html?";
            case 1:
                return "https://m.vmall.com/product/10086323757607.html";
            case 3:
                return "https://m.vmall.com/product/10086141905522.html";
            case 4:
                return "https://m.vmall.com/product/10086340081274.html";
            default:
                return "https://m.vmall.com/index.html";
        }
    }


    /**
     * Only three titles exist: one for 0, one shared by 1 and 2, and the default, which covers 3
     * and above as well as negative values.
     */
    public static int getTitleResId(int productType) {
        switch (productType) {
            case 0:
                return R.string.u11mini;
            case 1:
            case 2:
                return R.string.s4;
            default:
                return R.string.metal;
        }
    }

    /**
     * Both 0 and the default return union_white, so an unknown type shows the same image as type
     * 0.
     */
    public static int getImageResId(int productType) {
        switch (productType) {
            case 0:
                return R.drawable.union_white;
            case 1:
            case 2:
                return R.drawable.s4_dark;
            case 3:
                return R.drawable.huawei6_dark;
            case 4:
                return R.drawable.magic_x_dark;
            case 5:
                return R.drawable.fit_new_dark;
            case 6:
                return R.drawable.fit_new_white;
            default:
                return R.drawable.union_white;
        }
    }

    /**
     * The default reuses the type-0 background instead of having its own fallback.
     */
    public static int getBigImageResId(int productType) {
        switch (productType) {
            case 0:
                return R.drawable.device_bg_11mini;
            case 1:
            case 2:
                return R.drawable.device_bg_s4;
            case 3:
                return R.drawable.device_bg_huawei6;
            case 4:
                return R.drawable.device_bg_magic_x;
            case 5:
                return R.drawable.device_bg_fit_new;
            case 6:
                return R.drawable.device_bg_e_fit;
            default:
                return R.drawable.device_bg_11mini;
        }
    }

    public static int getSmallImageResId(int productType) {
        switch (productType) {
            case 0:
                return R.drawable.small_11_mini;
            case 1:
            case 2:
                return R.drawable.small_s4;
            case 3:
                return R.drawable.small_huawei6;
            case 4:
                return R.drawable.small_magic_x;
            case 5:
                return R.drawable.small_fit_new;
            case 6:
                return R.drawable.small_e_fit;
            default:
                return R.drawable.small_metal;
        }
    }

    /**
     * Types 1 to 6 return exactly the images getImageResId gives them, while 0 and the default use
     * avatar mask drawables instead.
     */
    public static int getBackgroundResId(int productType) {
        switch (productType) {
            case 0:
                return R.drawable.avatar_mask_mini;
            case 1:
            case 2:
                return R.drawable.s4_dark;
            case 3:
                return R.drawable.huawei6_dark;
            case 4:
                return R.drawable.magic_x_dark;
            case 5:
                return R.drawable.fit_new_dark;
            case 6:
                return R.drawable.fit_new_white;
            default:
                return R.drawable.avatar_mask_default;
        }
    }
}
