/*
 * Looks up a device MAC address by trying several sources chosen by Android SDK level.
 * getMacAddress2 is the entry point. Below 23 it asks WifiManager, and at 23 it reads the wlan0
 * address through a shell cat, falling back to the eth0 file. From 24 it chains that read, the
 * first hardware address among network interfaces, and DeviceUtils.getMacAddress(). Helpers return
 * null or an empty string instead of throwing, and the caller moves on when a result is empty.
 */
package com.study.vascular.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.study.common.log.LogUtils;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class MacAddressUtils {

    /**
     * Formats each byte as two uppercase hex digits joined by colons. %02X prints a negative byte
     * unsigned, so {0x0A, (byte) 0xFF} gives "0A:FF". Null or empty input yields null, which
     * getMacFromNetworkInterfaces treats as no address.
     */
    private static String formatMacBytes(byte[] mac) {
        if(mac == null || mac.length == 00){
            return null;
        }
        StringBuilder macAddress = new StringBuilder();

        for (byte b : mac) {
            macAddress.append(String.format("%02X:", b));
        }

        if (macAddress.length() > 0) {
            macAddress.deleteCharAt(macAddress.length() - 1);
        }

        return macAddress.toString();
    }

    /**
     * Reads the MAC from the current Wi-Fi connection info; getMacAddress2 uses it only below SDK
     * 23.
     */
    @SuppressLint("MissingPermission")
    private static String getWifiMacAddress(Context context) {
        // 获取WifiManager
        WifiManager wifiman = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 获取wifi设备信息
        WifiInfo wifiInfo = wifiman.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    public static String getMacAddress2(Context context) {
        // wifi mac地址
        String mac;
        if (Build.VERSION.SDK_INT < 23) {
            LogUtils.i("getMac", "6.0以下"); // 6.0以下
            mac = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < 24 && Build.VERSION.SDK_INT >= 23) {
            LogUtils.i("getMac", "6.0以上7.0以下"); // 6.0以上7.0以下
            mac = readMacFromSysFile(context);

        } else if (Build.VERSION.SDK_INT >= 24) {
            // Each source is tried in turn and the first non-empty result is returned; the last
            // source's value is returned even if empty.
            LogUtils.i("getMac", "7.0以上");         // 7.0以上
            mac = readMacFromSysFile(context);
            if (!TextUtils.isEmpty(mac)) {
                LogUtils.i("getMac", "7.0以上1");
                return mac;
            }
            mac = getMacFromNetworkInterfaces();
            if (!TextUtils.isEmpty(mac)) {
                LogUtils.i("getMac", "7.0以上2");
                return mac;
            }
            LogUtils.i("getMac", "7.0以上3");
            mac = DeviceUtils.getMacAddress();
            return mac;
        } else {
            return "00:00:00:00:00:00";
        }
        return mac;
    }

    /**
     * Returns an empty string when neither the wlan0 read nor the eth0 read yields a value.
     */
    private static String readMacFromSysFile(Context context) {

        if (Build.VERSION.SDK_INT < 23) { // android6.0 以下
            String macAddress = getMacFromWifiManager(context);
            if (!TextUtils.isEmpty(macAddress)) {
                return macAddress;
            }
        }
        String macSerial = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Reads until the first line arrives or the stream ends, then stops, so only the first
            // line of the command output is used.
            for (String str = ""; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.i("getMacAddress", e.getMessage());
        }
        if (macSerial == null || "".equals(macSerial)) {
            try {
                // The eth0 text is uppercased and cut to 17 characters, the length of six
                // colon-separated hex pairs, which drops a trailing newline. Shorter text makes
                // substring throw, which is logged and leaves the empty value.
                macSerial = readFileText("/sys/class/net/eth0/address").toUpperCase().substring(0,17);
            } catch (Exception e) {
                LogUtils.i("getMacAddress", e.toString());
            }
        }
        return macSerial;
    }

    private static String getMacFromWifiManager(Context context) {
        // Without ACCESS_WIFI_STATE this returns an empty string instead of querying WifiManager.
        if (!isWifiStatePermitted(context)) {
            return "";
        }
        @SuppressLint("WifiManagerLeak") WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        String macAddress = "";
        try {
            WifiInfo wInfo = wifiManager.getConnectionInfo();
            macAddress = wInfo.getMacAddress();
        } catch (Exception e) {
            LogUtils.i("getMacAddress0", e.toString());
        }
        return macAddress;
    }

    private static String getMacFromNetworkInterfaces() {
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        if (interfaces == null) {
            return null;
        }

        // Interfaces are visited in enumeration order and the first with a non-empty hardware
        // address wins. Interfaces reporting none are skipped, and one that throws is logged and
        // skipped.
        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();
            byte[] raw;
            try {
                raw = networkInterface.getHardwareAddress();
            } catch (SocketException e) {
                e.printStackTrace();
                continue;
            }

            String hardwareAddress = formatMacBytes(raw);
            if (hardwareAddress != null) {
                return hardwareAddress;
            }
        }

        return null;
    }

    private static boolean isWifiStatePermitted(Context context) {
        boolean isAccessWifiStateAuthorized = PackageManager.PERMISSION_GRANTED ==
                context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE");
        if (isAccessWifiStateAuthorized) {
            LogUtils.i("NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            return true;
        }
        return false;
    }

    /**
     * Reads the whole file with the default charset through readAll; read errors pass to the
     * caller.
     */
    private static String readFileText(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = readAll(reader);
        reader.close();
        return text;
    }
    private static String readAll(Reader rd) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] cbuf = new char[1024 * 4];
        // Appends 4096-character chunks until read returns -1 at end of stream.
        int len = rd.read(cbuf);
        while (len >= 0) {
            sb.append(cbuf, 0, len);
            len = rd.read(cbuf);
        }
        return sb.toString();
    }

}
