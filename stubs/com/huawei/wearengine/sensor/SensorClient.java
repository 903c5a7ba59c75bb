// Stand-in for Huawei WearEngine (not served): the sensors of the stand-in watch. While read,
// each sensor is read every 100 ms on a worker thread from StandInWatch.feed.
package com.huawei.wearengine.sensor;

import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.StandInWatch;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.device.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SensorClient {
    private Timer timer;

    private static Exception unreachable(Device device) {
        if (!StandInWatch.isTarget(device)) {
            return new WearEngineException(4);
        }
        return StandInWatch.connected ? null : new WearEngineException(16);
    }

    public Task<List<Sensor>> getSensorList(Device device) {
        Task<List<Sensor>> task = new Task<>();
        Exception error = unreachable(device);
        if (error != null) {
            task.setException(error);
        } else {
            List<Sensor> sensors = new ArrayList<>();
            for (String name : StandInWatch.sensorNames) {
                sensors.add(new Sensor(name));
            }
            task.setResult(sensors);
        }
        return task;
    }

    public synchronized Task<Void> asyncRead(Device device, List<Sensor> sensors, SensorReadCallback callback) {
        Task<Void> task = new Task<>();
        Exception error = unreachable(device);
        if (error != null) {
            task.setException(error);
            return task;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("standin-sensors", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                StandInWatch.SensorFeed feed = StandInWatch.feed;
                if (feed == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                for (Sensor sensor : sensors) {
                    DataResult result = feed.read(sensor, now);
                    if (result != null) {
                        callback.onReadResult(0, result);
                    }
                }
            }
        }, 100, 100);
        task.setResult(null);
        return task;
    }

    /**
     * Device and sensors are ignored and every read this client started stops, whereas WearEngine
     * stops only the sensors named.
     */
    public synchronized Task<Void> stopAsyncRead(Device device, List<Sensor> sensors, SensorStopCallback callback) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Task<Void> task = new Task<>();
        task.setResult(null);
        callback.onStopResult(0);
        return task;
    }
}
