// Stand-in for Huawei WearEngine (not served): P2P with the watch app on the stand-in watch.
// A message reaches the watch app only when the peer package and fingerprint name it.
package com.huawei.wearengine.p2p;

import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.StandInWatch;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.device.Device;

public class P2pClient {
    private String peerPkgName;
    private String peerFingerPrint;

    public P2pClient setPeerPkgName(String pkgName) {
        peerPkgName = pkgName;
        return this;
    }

    public P2pClient setPeerFingerPrint(String fingerPrint) {
        peerFingerPrint = fingerPrint;
        return this;
    }

    private static Task<Void> reach(Device device) {
        Task<Void> task = new Task<>();
        if (!StandInWatch.isTarget(device)) {
            task.setException(new WearEngineException(4));
        } else if (!StandInWatch.connected) {
            task.setException(new WearEngineException(16));
        }
        return task;
    }

    private static boolean appThere(String pkgName, String fingerPrint) {
        // The fingerprint is only checked to start with the package name and an underscore,
        // whereas WearEngine matches it against the watch app's signing certificate.
        return StandInWatch.appInstalled && StandInWatch.appPackage.equals(pkgName)
                && fingerPrint != null && fingerPrint.startsWith(pkgName + "_");
    }

    public Task<Void> ping(Device device, PingCallback callback) {
        Task<Void> task = reach(device);
        if (task.getException() == null) {
            task.setResult(null);
            callback.onPingResult(appThere(peerPkgName, peerFingerPrint) ? 202 : 200);
        }
        return task;
    }

    public Task<Void> send(Device device, Message message, SendCallback callback) {
        return send(device, peerPkgName, peerFingerPrint, message, callback);
    }

    public Task<Void> send(Peer peer, Message message, SendCallback callback) {
        return send(peer.getDevice(), peer.getPkgName(), peer.getFingerPrint(), message, callback);
    }

    private Task<Void> send(Device device, String pkgName, String fingerPrint, Message message, SendCallback callback) {
        Task<Void> task = reach(device);
        if (task.getException() != null) {
            return task;
        }
        task.setResult(null);
        if (!appThere(pkgName, fingerPrint)) {
            callback.onSendResult(206);
            return task;
        }
        if (message.getType() == 2) {
            callback.onSendProgress(message.getFile().length());
        }
        StandInWatch.deliver(message);
        callback.onSendResult(207);
        return task;
    }

    public Task<Void> registerReceiver(Device device, Receiver receiver) {
        Task<Void> task = new Task<>();
        if (!StandInWatch.isTarget(device)) {
            task.setException(new WearEngineException(4));
        } else {
            StandInWatch.addReceiver(receiver);
            task.setResult(null);
        }
        return task;
    }

    public Task<Void> registerReceiver(Peer peer, Receiver receiver) {
        return registerReceiver(peer.getDevice(), receiver);
    }

    public Task<Void> unregisterReceiver(Receiver receiver) {
        StandInWatch.removeReceiver(receiver);
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    public Task<Boolean> isAppInstalled(Device device, String pkgName) {
        Task<Boolean> task = new Task<>();
        if (!StandInWatch.isTarget(device)) {
            task.setException(new WearEngineException(4));
        } else if (!StandInWatch.connected) {
            task.setException(new WearEngineException(16));
        } else {
            task.setResult(StandInWatch.appInstalled && StandInWatch.appPackage.equals(pkgName));
        }
        return task;
    }
}
