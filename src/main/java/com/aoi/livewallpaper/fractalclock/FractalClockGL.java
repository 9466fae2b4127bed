package com.aoi.livewallpaper.fractalclock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the fractal clock: the hands of the current time as lines from the surface's centre, and at
 * each hand's tip the whole clock again, turned by that hand's angle and scaled down, to a fixed
 * depth. The date and time pixels from setTime lie over it as a texture, one texel per pixel, at
 * the top-left.
 */
public final class FractalClockGL {
	private static final int DEPTH = 5;
	private static final float SCALE = 0.6f;
	// Hour, minute and second hands, as parts of the clock's radius.
	private static final float[] HAND_LENGTHS = {0.5f, 0.8f, 0.9f};

	private static int width;
	private static int height;
	private static volatile boolean time = true;
	private static volatile boolean clock = true;
	private static volatile boolean sec = true;

	private static int[] pixels;
	private static int textureWidth;
	private static int textureHeight;
	private static boolean textureLoaded;
	private static final int[] texture = new int[1];

	private FractalClockGL() {
	}

	/**
	 * Called for each new surface, which comes with a new context and so without the texture.
	 */
	public static void init(int w, int h) {
		width = w;
		height = h;
		texture[0] = 0;
		textureLoaded = false;
	}

	public static void showTime(boolean show) {
		time = show;
	}

	public static void showClock(boolean show) {
		clock = show;
	}

	public static void showSec(boolean show) {
		sec = show;
	}

	public static void setTime(int[] argb, int w, int h) {
		pixels = argb;
		textureWidth = w;
		textureHeight = h;
		textureLoaded = false;
	}

	public static void drawFrame(GL10 gl) {
		gl.glViewport(0, 0, width, height);
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0f, width, height, 0f, -1f, 1f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Adding colours lets the black around the text leave the clock visible.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		if (clock) {
			drawClock(gl);
		}
		if (time && pixels != null) {
			drawTime(gl);
		}
	}

	private static void drawClock(GL10 gl) {
		Calendar now = Calendar.getInstance();
		int second = now.get(Calendar.SECOND);
		float minute = now.get(Calendar.MINUTE) + second / 60f;
		float hour = now.get(Calendar.HOUR) + minute / 60f;
		double[] angles = sec
				? new double[] {Math.toRadians(hour * 30), Math.toRadians(minute * 6), Math.toRadians(second * 6)}
				: new double[] {Math.toRadians(hour * 30), Math.toRadians(minute * 6)};
		int segments = 0;
		for (int level = 1, count = 1; level <= DEPTH; level++) {
			count *= angles.length;
			segments += count;
		}
		float[] vertices = new float[segments * 4];
		branch(vertices, 0, angles, width / 2f, height / 2f, 0, Math.min(width, height) * 0.3f, DEPTH);
		gl.glColor4f(0.3f, 0.8f, 1f, 1f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer(vertices));
		gl.glDrawArrays(GL10.GL_LINES, 0, segments * 2);
	}

	/**
	 * Adds the hands from (x, y), turned by turn, and the smaller clocks at their tips.
	 */
	private static int branch(float[] vertices, int n, double[] angles, float x, float y,
			double turn, float radius, int depth) {
		for (int i = 0; i < angles.length; i++) {
			double angle = turn + angles[i];
			float tipX = x + (float) Math.sin(angle) * radius * HAND_LENGTHS[i];
			float tipY = y - (float) Math.cos(angle) * radius * HAND_LENGTHS[i];
			vertices[n++] = x;
			vertices[n++] = y;
			vertices[n++] = tipX;
			vertices[n++] = tipY;
			if (depth > 1) {
				n = branch(vertices, n, angles, tipX, tipY, angle, radius * SCALE, depth - 1);
			}
		}
		return n;
	}

	private static void drawTime(GL10 gl) {
		if (texture[0] == 0) {
			gl.glGenTextures(1, texture, 0);
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		if (!textureLoaded) {
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
			ByteBuffer rgba = ByteBuffer.allocateDirect(pixels.length * 4);
			for (int p : pixels) {
				rgba.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
			}
			rgba.position(0);
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, textureWidth, textureHeight, 0,
					GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, rgba);
			textureLoaded = true;
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0,
				buffer(new float[] {0, 0, textureWidth, 0, 0, textureHeight, textureWidth, textureHeight}));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buffer(new float[] {0, 0, 1, 0, 0, 1, 1, 1}));
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	private static FloatBuffer buffer(float[] values) {
		FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(values).position(0);
		return b;
	}
}
