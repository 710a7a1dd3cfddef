/*
 * Host stand-in: starts the game the way the phone's launcher would, inside Robolectric (the
 * Android host), with an accelerometer on the sensor manager and the GL stand-in
 * (GlSurfaceViewShadow) drawing. Robolectric's log goes to standard output.
 * No store is named as installer, so the game's install check ends the process.
 */
package com.telleria.JellyBalls.host;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.telleria.JellyBalls.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    /** The device part the game needs before MainActivity.onCreate: an accelerometer. */
    public static void addAccelerometer() {
        SensorManager lSensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(lSensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        addAccelerometer();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("Frames drawn: " + GlSurfaceViewShadow.frameCount());
    }
}
