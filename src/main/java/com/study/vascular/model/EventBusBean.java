/*
 * Carries an integer state code and an optional payload object as one event on the default
 * EventBus. The static post helpers build the event and publish it in one call. Subscribers tell
 * events apart by comparing getState() against the constants declared here, so each constant needs
 * a value no other constant already uses.
 */
package com.study.vascular.model;

import org.greenrobot.eventbus.EventBus;

public class EventBusBean {

    /**
     * 有测量结果
     */
    public static final int QUERY_DETECT_RESULT = 2;

    /**
     * 没有测量结果
     */
    public static final int QUERY_NO_DETECT_RESULT = 3;


    /**
     * 网络恢复
     */
    public static final int NETWORK_ON = 8;

    /**
     * 稍后完成测试
     */
    public static final int STOP_DETECT = 9;

    /**
     * 首页刷新数据
     */
    public static final int UPDATE_HOME_DATA = 10;

    /**
     * 升级后有上传的老用户
     */
    public static final int HAS_UPLOAD_LEGACY = 11;

    /**
     * 引导绑定健康设备
     */
    public static final int GUIDE_HEALTH_DEVICE = 12;

    /**
     * 返回首页刷新数据
     */
    public static final int BACK_TO_HOME = 13;

    /**
     * 有过点击结果跳转引导页的逻辑
     */
    public static final int HAS_SHOW_RESULT_GUIDE = 14;

    /**
     * 反向去掉用户的健康设备绑定
     */
    public static final int REMOVE_DEVICE_FROM_HEALTH = 15;

    /**
     * 引导注册或登录
     */
    public static final int REGISTER_SURE_GUIDE=16;

    /**
     * 不同设备连接
     */
    public static final int DEVICE_CONNECTED = 17;

    /**
     * 用户从不同设备中，卸载掉ecg应用程序
     */
    public static final int DEVICE_APP_UNINSTALL = 18;

    /**
     * 用户从不同设备中，安装掉ecg应用程序
     */
    public static final int DEVICE_APP_INSTALL = 19;

    /**
     * cloud state sync is finished
     */
    public static final int SYNC_FINISH = 20;

    /**
     * 应用程序是否在前台
     */
    public static final int APP_IS_FOREGROUND = 21;

    /**
     * Values 5 to 7 and 22 sit outside the commented run from 8 upward; a new constant must pick a
     * value not already taken, or subscribers cannot distinguish the events.
     */
    public static final int GT_GUILD_DISPLAY = 22;

    /**
     * 更新当前用户信息
     */
    public static final int UPDATE_CURRENT_ACCOUNT = 7;

    /**
     * 更新当前用户信息
     */
    public static final int UPDATE_CURRENT_ACCOUNT_INFO = 6;

    public static final int UPDATE_MAIN_ACCOUNT_INFO = 5;
    /**
     * Defaults to zero with the no-argument constructor, a value that matches none of the
     * constants.
     */
    private int state;
    /**
     * Untyped payload; a receiver has to cast it to whatever type the sender attached for that
     * state.
     */
    private Object object;

    public EventBusBean() {
    }

    public EventBusBean(int state) {
        this.state = state;
    }

    public EventBusBean(int state, Object object) {
        this.state = state;
        this.object = object;
    }


    public Object getObject() {
        return object;
    }

    public int getState() {
        return state;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "EventBusBean{" +
                "state=" + state +
                ", object=" + object +
                '}';
    }

    public static void post(int state) {
        EventBus.getDefault().post(new EventBusBean(state));
    }

    public static void post(int state, Object object) {
        EventBus.getDefault().post(new EventBusBean(state, object));
    }

    /**
     * Sticky: the bus keeps the latest EventBusBean after delivery and hands it to subscribers
     * that register later, until another sticky EventBusBean replaces it.
     */
    public static void postSticky(int state, Object object) {
        EventBus.getDefault().postSticky(new EventBusBean(state, object));
    }
}
