/*
 * Device stand-in: runs the real Trafficcar on libGDX's desktop backend in a 480 x 800 window in
 * place of the phone. The left and right arrow keys stand in for the tilt sensor's x, Escape for
 * the back key, and the platform requests (store, share, more apps, ads) are only printed.
 */
package com.dalvebex.car.trcs.stubs;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.dalvebex.car.trcs.Manager.TrafficcarInterface;
import com.dalvebex.car.trcs.Trafficcar;

import java.lang.reflect.Proxy;

import org.lwjgl.glfw.GLFW;

public class DesktopLauncher {
    /** The accelerometer's x while an arrow key is held, in m/s². */
    static final float TILT = 5f;

    public static void main(String[] args) {
        TrafficcarInterface platform = (TrafficcarInterface) Proxy.newProxyInstance(
                TrafficcarInterface.class.getClassLoader(), new Class<?>[]{TrafficcarInterface.class},
                (proxy, method, arguments) -> {
                    System.out.println("platform request: " + method.getName());
                    return null;
                });
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Traffic Car");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new Trafficcar(platform), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public float getAccelerometerX() {
                        return isKeyPressed(Keys.LEFT) ? TILT : isKeyPressed(Keys.RIGHT) ? -TILT : 0;
                    }

                    @Override
                    public int getGdxKeyCode(int lwjglKeyCode) {
                        return lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE ? Keys.BACK : super.getGdxKeyCode(lwjglKeyCode);
                    }
                };
            }
        };
    }
}
