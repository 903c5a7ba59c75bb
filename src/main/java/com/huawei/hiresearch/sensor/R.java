package com.huawei.hiresearch.sensor;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int tag_image_loader = 2131296815;
        private id() {
        }
    }

    public static final class string {
        public static final int abc_action_bar_home_description_format = 2131623939;
        public static final int abc_action_bar_home_subtitle_description_format = 2131623940;
        public static final int msg_6701 = 2131624385;
        public static final int msg_6702 = 2131624386;
        public static final int msg_6703 = 2131624387;
        private string() {
        }
    }
}
