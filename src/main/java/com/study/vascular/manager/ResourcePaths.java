/*
 * Maps a phone type, and for some assets a device version or hand posture, to asset folder and
 * animation JSON names. Phone types 1 and 2 share one asset family and any type above 2 another;
 * the data and image folders use those families only when deviceVersion is 2 or 8.
 */
package com.study.vascular.manager;

public class ResourcePaths {

    /**
     * Phone type 0 or below, or any device version other than 2 or 8, gives the default "data";
     * e.g. type 3 with version 8 gives "odin_data".
     */
    public static String getDataDir(int phoneType, int deviceVersion) {
        String dataDir;
        if ((phoneType == 1 || phoneType == 2)
                && (deviceVersion == 2 || deviceVersion == 8)) {
            dataDir = "molly_data";
        } else if (phoneType > 2 && (deviceVersion == 2 || deviceVersion == 8)) {
            dataDir = "odin_data";
        } else {
            dataDir = "data";
        }

        return dataDir;
    }

    public static String getImageDir(int phoneType, int deviceVersion) {
        String imageDir;
        if ((phoneType == 1 || phoneType == 2)
                && (deviceVersion == 2 || deviceVersion == 8)) {
            imageDir = "images/molly";
        } else if (phoneType > 2 && (deviceVersion == 2 || deviceVersion == 8)) {
            imageDir = "images/odin";
        } else {
            imageDir = "images/";
        }

        return imageDir;
    }

    /**
     * Only 0 gets the default animation; unlike the folder lookups above, a negative phone type
     * falls through to the last branch.
     */
    public static String getOverAnimationJson(int phoneType) {
        String json;
        if (phoneType == 0) {
            json = "overanimation.json";
        } else if (phoneType == 1 || phoneType == 2) {
            json = "molly_over.json";
        } else {
            json = "odin_over.json";
        }

        return json;
    }

    public static String getOverImageDir(int phoneType) {
        String imageDir;
        if (phoneType == 0) {
            imageDir = "images/overanimation/";
        } else if (phoneType == 1 || phoneType == 2) {
            imageDir = "images/molly_over/";
        } else {
            imageDir = "images/odin_over/";
        }

        return imageDir;
    }

    /**
     * Posture 1 or -1 selects one file and any other posture the other; for type 0 that first file
     * is left_hand, for types 1 and 2 molly_right, and above that odin_left.
     */
    public static String getHandJson(int phoneType, int posture) {
        String json;
        if (phoneType == 0) {
            if (1 == posture || -1 == posture) {
                json = "left_hand.json";
            } else {
                json = "right_hand.json";
            }
        } else if (phoneType == 1 || phoneType == 2) {
            if (1 == posture || -1 == posture) {
                json = "molly_right.json";
            } else {
                json = "molly_left.json";
            }
        } else {
            if (1 == posture || -1 == posture) {
                json = "odin_left.json";
            } else {
                json = "odin_right.json";
            }
        }

        return json;
    }

    /**
     * Uses the same phone type and posture branches as getHandJson, so each hand JSON pairs with
     * its image folder.
     */
    public static String getHandImageDir(int phoneType, int posture) {
        String imageDir;
        if (phoneType == 0) {
            if (1 == posture || -1 == posture) {
                imageDir = "images/0/";
            } else {
                imageDir = "images/6/";
            }
        } else if (phoneType == 1 || phoneType == 2) {
            if (1 == posture || -1 == posture) {
                imageDir = "images/molly_right/";
            } else {
                imageDir = "images/molly_left/";
            }
        } else {
            if (1 == posture || -1 == posture) {
                imageDir = "images/odin_left/";
            } else {
                imageDir = "images/odin_right/";
            }
        }

        return imageDir;
    }
}
