// Stand-in for React Native's HeadlessJsTaskService (react-android's bridge loads only on Android).
// startTask holds a partial wake lock, as the real service does while a task runs; no JS runs here.
package com.facebook.react;

import android.app.Service;
import android.content.Context;
import android.os.PowerManager;

import com.facebook.react.jstasks.HeadlessJsTaskConfig;

public abstract class HeadlessJsTaskService extends Service {
    private static PowerManager.WakeLock sWakeLock;

    protected void startTask(HeadlessJsTaskConfig taskConfig) {
        if (sWakeLock == null || !sWakeLock.isHeld()) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            sWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, HeadlessJsTaskService.class.getCanonicalName());
            sWakeLock.setReferenceCounted(false);
            sWakeLock.acquire();
        }
    }

    public void onHeadlessJsTaskFinish(int taskId) {
    }
}
