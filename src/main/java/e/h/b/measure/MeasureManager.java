/*
 * Shared holder for the spo2, rri and resp frame lists and one temperature FrameData, reached
 * through getInstance and reset by clear.
 */
package e.h.b.measure;

import e.h.b.measure.frame.FrameData;

import java.util.ArrayList;
import java.util.List;

public class MeasureManager {
    private List<Object> spo2FrameDataList;
    private List<Object> rriFrameDataList;
    private List<Object> respFrameDataList;
    private FrameData tempFrameData;

    public MeasureManager() {
        spo2FrameDataList = new ArrayList<>();
        rriFrameDataList = new ArrayList<>();
        respFrameDataList = new ArrayList<>();
        tempFrameData = new FrameData();
    }

    /**
     * The holder class is initialised on the first call, and the JVM runs that initialisation
     * once. The constructor is public, so separate instances can still be made.
     */
    public static synchronized MeasureManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final MeasureManager INSTANCE = new MeasureManager();
    }

    public void clear() {
        spo2FrameDataList.clear();
        rriFrameDataList.clear();
        respFrameDataList.clear();
        // Lists are emptied in place and keep their identity, while the temperature slot gets a
        // fresh object.
        tempFrameData = new FrameData(); // 重新初始化对象
    }

    @Override
    public String toString() {
        return "MeasureManager{" +
                "mSpo2FrameDataList=" + spo2FrameDataList +
                ", mRriFrameDataList=" + rriFrameDataList +
                ", mRespFrameDataList=" + respFrameDataList +
                ", mTempFrameData=" + tempFrameData +
                '}';
    }
}
