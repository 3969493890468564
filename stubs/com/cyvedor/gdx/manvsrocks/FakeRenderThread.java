// Stand-in for the phone's GL driver and render thread: a GL10 that draws nothing, handed to the
// game view's AndroidGraphics as the render thread would, then about 60 frames a second.
package com.cyvedor.gdx.manvsrocks;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class FakeRenderThread extends Thread {

	private final AndroidGraphics graphics;
	private final int width, height;
	private volatile boolean running = true;

	/**
	 * Every GL call answers its return type's default value, and a string where one is asked.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (type == String.class)
					return "stand-in";
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			});

	public FakeRenderThread(AndroidApplication app, int width, int height) {
		this.graphics = (AndroidGraphics) app.getGraphics();
		this.width = width;
		this.height = height;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			// setupGL is private: on a phone onSurfaceCreated calls it, which needs an EGL context.
			Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
			setupGL.setAccessible(true);
			setupGL.invoke(graphics, gl);
			graphics.onSurfaceChanged(gl, width, height);
			while (running) {
				graphics.onDrawFrame(gl);
				Thread.sleep(16);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void halt() throws InterruptedException {
		running = false;
		join();
	}
}
