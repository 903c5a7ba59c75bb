/*
 * Holds process-wide static settings for the wear link: package names, a signature string, a debug
 * flag, and fields for the last message and device version. setPackageNames replaces three of them
 * together, and p2pPackageName and systemAppTag stay as initialised.
 */
package app.sync;

import java.util.LinkedList;

public class WearConfig {
    public static boolean debugMode = false;
    public static String p2pPackageName ="hw.watch.rihealth.p2p";
    public static String systemAppTag ="SystemApp";
    public static String wearPackageName = "com.demo.respiratoryhealthstudy.wear";
    public static String wearPackageSignature = "com.demo.respiratoryhealthstudy.wear_BBxZipy38oU7zi6SLGdIr3+dZ9N0bCdE4hfsn3lIvXSDGKKkFSaRSm1VxzH/b2sXVYBZukFia8bRgV69/p66dD4=";
    public static String syncPackageName = "hw.watch.health.rirfilesync";
    public static String[] watchAppNames;
    public static boolean initialized = false;

    static {
        new LinkedList<>();
    }

    public static String lastMessage = "";
    public static String mDeviceVersion = "";

    /**
     * The p2pPlay argument sets syncPackageName, so p2pPackageName keeps its value.
     */
    public static void setPackageNames(String wearPlay,String p2pPlay,String signature){
        WearConfig.wearPackageName = wearPlay;
        WearConfig.wearPackageSignature = signature;
        WearConfig.syncPackageName = p2pPlay;
    }
}
