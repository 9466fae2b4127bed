package com.go.livewallpaper.fractalclock;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;

import com.aoi.livewallpaper.fractalclock.FractalClockGL;

import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class FractalClockRenderer implements GLSurfaceView.Renderer, ClockSettings {
	private boolean secFlash = false;
	private Context context = null;
	private boolean secFlashOn = true;
	private int lastSecond = -1;
	private AssetManager assets = null;
	private Canvas canvas = null;
	private Paint paint = null;

	private Bitmap bitmap = null;
	private int[] pixels = null;
	
	private int lastHour = -1;
	private int lastMinute = -1;

	private Typeface boldTypeface;
	private Typeface mediumTypeface;
	
	private int ampmY = 160;
	private int hourY = 160;
	private int weekdayY = 220;
	private int monthY = 270;
	private int dateY = 340;

	private int clockSize = 480;
	private int ampmX = 200;
	private int hourOffsetX=10;
	private int padding = 10;

	private boolean use12Hour = false;

	/**
	 * Stores the inverse of the argument, so passing true selects 24-hour display and false
	 * selects 12-hour with an am/pm suffix.
	 */
	public final void setUse12Hour(boolean use24Hour) {
		this.use12Hour = !use24Hour;
	}

	public final void setSecFlash(boolean sec) {
		this.secFlash = sec;
	}
	
	public FractalClockRenderer(Context context) {
		this.context = context;
	}

	private static String twoDigits(int n) {
		return (n < 10) ? "0" + n : new Integer(n).toString();
	}

	/**
	 * Renders date and time into the 512x512 bitmap and hands its pixels to FractalClockGL.
	 * Passing false redraws even when hour and minute are unchanged.
	 */
	private void drawClock(boolean showTime) {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		int second = Calendar.getInstance().get(Calendar.SECOND);

		if (this.lastSecond != second) {

			// Sends the current flash state, then toggles it only when flashing is enabled; with
			// flashing off the seconds always show.
			FractalClockGL.showSec(secFlashOn);

			// draw second flash..
			if (secFlash) {
				secFlashOn = !secFlashOn;
			} else {
				secFlashOn = true;
			}

		}

		if (lastHour != hour || lastMinute != minute || !showTime) {

			int year = Calendar.getInstance().get(Calendar.YEAR);
			int month = Calendar.getInstance().get(Calendar.MONTH);
			int day = Calendar.getInstance().get(Calendar.DATE);
			int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

			// Clear the background canvas
			paint.setColor(0xFF000000);
			// Clears the whole bitmap, whose 512x512 size is set in onSurfaceCreated; both must
			// change together.
			canvas.drawRect(0.0f, 0.0f, 512.0f, 512.0f, paint);

			String s;
			float width;
			paint.setColor(0x88888888);
			paint.setTypeface(boldTypeface);
			// On the wide layout this is 480 / 2 - 40 = 200 px for the hour and minute digits.
			paint.setTextSize(this.clockSize / 2 - this.padding);

            // draw hours (with optional am/pm suffix)
            if (use12Hour) {
            	// HOUR runs 0 to 11, so 12:30 PM reads 0 and is shown as 12, while midnight stays
            	// 00.
            	hour = Calendar.getInstance().get(Calendar.HOUR);
            	int ampm = Calendar.getInstance().get(Calendar.AM_PM);
            	if (ampm == 1 && hour == 0) {
            		hour = 12; // never use 0 with PM
            	}
            	s = twoDigits(hour);
            	canvas.drawText(s, -this.hourOffsetX, this.hourY, paint);
				// Integer division gives 480 / 13 = 36 px for am/pm. The size is restored
				// afterwards so the minutes match the hours.
				paint.setTextSize(this.clockSize / 13);

				s = (ampm == 0) ? "am" : "pm";
				canvas.drawText(s, this.ampmX, this.ampmY, paint);
				paint.setTextSize(this.clockSize / 2 - this.padding);
            } else {
            	s = twoDigits(hour);
            	canvas.drawText(s, -this.hourOffsetX, this.hourY, paint);
            }
            
            // draw minutes
            s = twoDigits(minute); // always 2-digit minutes
            width = paint.measureText(s);
            // Right-aligns the minutes, overhanging by hourOffsetX just as the hours start at
            // -hourOffsetX.
            canvas.drawText(s, this.clockSize - width + this.hourOffsetX, this.hourY, paint);

			paint.setTypeface(mediumTypeface);
			paint.setTextSize(this.clockSize / 6);
			s = "";
			// DAY_OF_WEEK runs 1 (Sunday) to 7; any other value leaves the string empty.
			switch (dow) {
			case 1:
				s = "SUNDAY";
				break;
			case 2:
				s = "MONDAY";
				break;
			case 3:
				s = "TUESDAY";
				break;
			case 4:
				s = "WEDNESDAY";
				break;
			case 5:
				s = "THURSDAY";
				break;
			case 6:
				s = "FRIDAY";
				break;
			case 7:
				s = "SATURDAY";
				break;
			}
			width = paint.measureText(s);
			// Centres the weekday on the clock width.
			canvas.drawText(s, this.clockSize / 2 - width / 2, this.weekdayY, paint);

			paint.setTextSize(this.clockSize / 3);
			s = twoDigits(day);
			canvas.drawText(s, 0, this.dateY, paint);

			paint.setTextSize(this.clockSize / 8);
			s = "";
			// MONTH is zero-based, so 0 is January.
			switch (month) {
			case 0:
				s = "JANUARY";
				break;
			case 1:
				s = "FEBRUARY";
				break;
			case 2:
				s = "MARCH";
				break;
			case 3:
				s = "APRIL";
				break;
			case 4:
				s = "MAY";
				break;
			case 5:
				s = "JUNE";
				break;
			case 6:
				s = "JULY";
				break;
			case 7:
				s = "AUGUST";
				break;
			case 8:
				s = "SEPTEMBER";
				break;
			case 9:
				s = "OCTOBER";
				break;
			case 10:
				s = "NOVEMBER";
				break;
			case 11:
				s = "DECEMBER";
				break;
			}
			width = paint.measureText(s);
			canvas.drawText(s, this.clockSize - width, this.monthY, paint);

			paint.setTextSize(this.clockSize / 6);
			paint.setTypeface(boldTypeface);
			s = twoDigits(year);
			width = paint.measureText(s);
			canvas.drawText(s, this.clockSize - width, this.dateY, paint);

			lastHour = hour;
			lastMinute = minute;

			// Sized once from the bitmap; getPixels copies ARGB values row by row with a stride of
			// the bitmap width.
			if (pixels == null)
				pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			if (bitmap != null && pixels != null)
				bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			if (pixels != null)
				FractalClockGL.setTime(pixels, bitmap.getWidth(), bitmap.getHeight());
		}
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		long start = System.currentTimeMillis();
		
		FractalClockGL.drawFrame(gl);
		
		// redraw the clock texture if the time has changed
		drawClock(true);
		
		long finish = System.currentTimeMillis();
		
		// and sleep once per frame, the remaining time from the half second
		long delay = finish - start + 0;
		// Paces rendering to about two frames per second: a 120 ms frame sleeps 380 ms. Frames
		// slower than 500 ms do not sleep.
		if (delay < 500) {
			try {
				Thread.sleep(500 - delay);
			}
			catch (InterruptedException e) {
				// ignore
			}
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		FractalClockGL.init(width, height);

			// Surfaces up to 320 px wide use the smaller layout. All coordinates are in the
			// 512x512 bitmap, not screen pixels.
			if (width <= 320) {
				clockSize = 320;
				
				ampmY = 240;
				ampmX = 140;

				hourOffsetX = 30;
				padding = 30;
				
				hourY = 315;
				weekdayY = 355;
				monthY = 395;
				dateY = 435;

			}
			else{
				clockSize = 480;
				
				ampmY = 60;
				ampmX = 205;

				hourOffsetX = 50;
				padding = 40;
				
				hourY = 180;
				weekdayY = 240;
				monthY = 290;
				dateY = 360;
			}
		// Forces a redraw so the new layout appears at once.
		drawClock(false);
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		assets = this.context.getAssets();
		// The bitmap, canvas and paint must exist before drawClock, which uses them.
		bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
		canvas = new Canvas();
		canvas.setBitmap(bitmap);
		paint = new Paint();
		paint.setAntiAlias(true);
		try {
			mediumTypeface = Typeface.createFromAsset(assets, "med.ttf");
			boldTypeface = Typeface.createFromAsset(assets, "bold.ttf");
		} catch (Exception e) {
			// If a font fails to load it stays null and the paint falls back to the default
			// typeface.
			e.printStackTrace();
		}
    	drawClock(false);
	}

}
