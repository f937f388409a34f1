/*
 * Draws the animated roulette wheel and reports where it stops. spin sizes everything from the
 * text renderer's clip rect, caches the segments in a bitmap and enters state 1. decelerate moves
 * to state 2, where each draw call slows the spin while the wheel slides and grows into place. On
 * stopping, draw enters state 3 and posts SpinFinishedRunnable to report values[selectedIndex] to
 * the game.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import java.util.Random;

import game.engine.android.core.common.base.GameView;

class RouletteWheel {
	
	private static final int[] segmentColors = {
		Color.BLUE,
		Color.CYAN,
		Color.GREEN,
		Color.YELLOW,
		Color.RED,
		Color.MAGENTA
	};
	
	private static final int clearColor = Color.TRANSPARENT;
	
	private Paint arcPaint;
	private Paint textPaint;
	private Bitmap bitmap;
	private GameView textRenderer;
	private RectF outerRect;
	private RectF innerRect;
	private Path textPath;
	private Path pointerPath;
	private Point pointerPosition;
	private PointF position;
	private PointF startPosition;
	private PointF endPosition;
	private float sweepAngle;
	private float angle;
	private float radius;
	private float currentSpeed;
	private float initialSpeed;
	private float progress;
	private float scaleFactor;
	private float moveProgress;
	private Rect bounds;
	/**
	 * Divisor the cached bitmap was shrunk by; draw scales back up by it, so the on-screen size
	 * stays the same.
	 */
	private int scale;
	/**
	 * 0 idle (draw does nothing), 1 constant spin, 2 slowing and moving, 3 stopped (spin then
	 * returns early).
	 */
	private int state;
	private int count;
	private final Random random;
	private Handler handler;
	private String message;
	
	PenaltyRoulette game;
	int selectedIndex;
	int[] values;

	
	/**
	 * Recycles the bitmap and clears references, leaving state 0. spin needs the textRenderer and
	 * paints that this clears, and the nulled game makes a pending SpinFinishedRunnable skip
	 * showPenalty.
	 */
	public void reset() {
		state = 0;
		currentSpeed = initialSpeed = 0;
		bounds = null;
		startPosition = endPosition = position = null;
		outerRect = innerRect = null;
		textPath = pointerPath = null;
		pointerPosition = null;
		if (null != bitmap) {
			bitmap.recycle();
			bitmap = null;
		}
		values = null;
		arcPaint = null;
		textPaint = null;
		textRenderer = null;
		game = null;
		handler = null;
		message = null;
	}
	
	
	public void draw(Canvas canvas) {
		if (state == 0)
			return;
		
		angle = (angle + currentSpeed) % 360;
		// segment that sits under the pointer at the top
		float selectedAngle = angle - 270;
		if (selectedAngle < 0)
			selectedAngle += 360;
		// Example with 12 segments of 30° and angle 100: 100 − 270 + 360 = 190, 190 / 30 truncates
		// to 6, so the index is 12 − 6 − 1 = 5. That segment's 150°–180° span, turned by 100°,
		// covers 270°, which is straight up.
		selectedIndex = count - (int)(selectedAngle / sweepAngle) - 1;
		
		if (state == 2) {
			if (progress < 1.0f) {
				// At 0.015 per frame the wheel stops after about 67 frames. The speed follows
				// (1-p)² × initialSpeed, kept to three decimals. Example: speed 10 at p=0.5 gives
				// 2.5.
				progress += 0.015f;
				float q = (1 - progress);
				currentSpeed = (int)(q * q * initialSpeed * 1000) / 1000f;
			} else {
				// The stop is reported through the Handler rather than directly, so showPenalty
				// runs later on the Handler's looper, outside this draw call.
				state = 3;
				currentSpeed = 0;
				progress = 1.0f;
				if (null != handler) {
					handler.post(new SpinFinishedRunnable(this));
				}
			}
			
			if (moveProgress < 1.0f) {
				// Moving takes about 20 frames, well before the roughly 67 frames of slowing end.
				moveProgress += 0.05f;
				if (moveProgress >= 1.0f) {
					moveProgress = 1.0f;
				}
				scaleFactor = 0.2f + 0.8f * moveProgress;
				position.set(
						(endPosition.x - startPosition.x) * moveProgress + startPosition.x, 
						(endPosition.y - startPosition.y) * moveProgress + startPosition.y);
			}
		}
		
		canvas.save();
		canvas.translate(position.x, position.y);
		canvas.scale(scale * scaleFactor, scale * scaleFactor);
		canvas.rotate(angle);
		canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2, -bitmap.getHeight() / 2, arcPaint);
		canvas.restore();
		
		// The pointer waits until the move has finished, then takes the colour of the segment
		// under it.
		if (moveProgress >= 1.0f) {
			canvas.save();
			canvas.translate(pointerPosition.x, pointerPosition.y);
			arcPaint.setStyle(Style.FILL);
			arcPaint.setColor(segmentColors[selectedIndex % segmentColors.length]);
			canvas.drawPath(pointerPath, arcPaint);
			arcPaint.setStyle(Style.STROKE);
			arcPaint.setColor(Color.WHITE);
			canvas.drawPath(pointerPath, arcPaint);
			canvas.restore();
		}
		
		if (state == 1) {
			textRenderer.drawText(canvas, Paint.Align.CENTER, 0.0f, 0.0f, Color.YELLOW, 30.0f, 2.0f, message);
		}
	}
	
	
	/**
	 * The no-argument Handler binds to the calling thread's looper, so the wheel must be built on
	 * a looper thread such as the UI thread.
	 */
	public RouletteWheel(Context context, GameView textRenderer) {
		this.textRenderer = textRenderer;
		state = 0;
		
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setDither(true);
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Align.CENTER);
		textPaint.setShadowLayer(2, 2, 2, Color.DKGRAY);
		
		random = new Random();
		
		handler = new Handler();
		message = context.getResources().getString(R.string.message);
	}
	
	
	/**
	 * Returns false without drawing when the allocation throws OutOfMemoryError, so spin can retry
	 * with another format or a smaller size.
	 */
	private boolean renderWheel(int width, int height, Bitmap.Config config) {
		System.gc();
		try {
			bitmap = Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError e) {
			return false;
		}

		Canvas canvas = new Canvas(bitmap);
		canvas.save();
		canvas.translate(width / 2, height / 2);
		canvas.scale(1.0f / scale, 1.0f / scale);
		for (int i = 0; i < count; ++i) {
			canvas.save();
			canvas.rotate(i * sweepAngle);
			
			arcPaint.setStyle(Style.FILL);
			arcPaint.setColor(segmentColors[i % segmentColors.length]);
			canvas.drawArc(outerRect, 0, sweepAngle, true, arcPaint);
			
			arcPaint.setStyle(Style.STROKE);
			arcPaint.setColor(Color.WHITE);
			canvas.drawArc(outerRect, 0, sweepAngle, true, arcPaint);
			
			String text;
			// Zero or negative values are labelled Lucky.
			if (values[i] > 0) {
				text = "No." + values[i];
			} else {
				text = "Lucky";
			}
			canvas.drawTextOnPath(text, textPath, 0, 0, textPaint);
			canvas.restore();
		}
		
		// punch a transparent hole in the middle of the wheel
		arcPaint.setStyle(Style.FILL);
		arcPaint.setColor(clearColor);
		arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawCircle(0.0f, 0.0f, radius, arcPaint);
		// The mode is cleared again, because otherwise later fills and the pointer in draw would
		// erase instead of paint.
		arcPaint.setXfermode(null);
		
		arcPaint.setStyle(Style.STROKE);
		arcPaint.setColor(Color.WHITE);
		canvas.drawCircle(0.0f, 0.0f, radius, arcPaint);
		
		canvas.restore();
		return true;
	}
	
	
	/**
	 * Treats initialSpeed as degrees per frame and gives each element of values its own segment.
	 */
	public void spin(float initialSpeed, int[] values) {
		if (state == 3)
			return;
		
		currentSpeed = this.initialSpeed = initialSpeed;
		
		this.values = values;
		count = this.values.length;
		sweepAngle = 360.0f / count;
		
		bounds = textRenderer.getClipRect();
		// Sizes follow the clip height w: outer radius 2w, text arc 1.75w, hole 1.5w. A 400-pixel
		// height gives a 1600-pixel-square outerRect.
		float w = bounds.height();

		float width = w * 2.0f;
		float innerWidth = w * 1.75f;
		radius = w * 1.5f;

		progress = 0.0f;
		angle = random.nextInt(360);
		startPosition = new PointF(bounds.centerX(), bounds.centerY());
		// At y = 2.25w the wheel's outer edge ends 0.25w down, which is where the pointer's tip
		// sits.
		endPosition = new PointF(bounds.centerX(), width + w / 4.0f);
		position = new PointF();
		position.set(startPosition);
		scaleFactor = 0.2f;
		moveProgress = 0.0f;
		outerRect = new RectF(-width, -width, width, width);
		innerRect = new RectF(-innerWidth, -innerWidth, innerWidth, innerWidth);
		// For example, a 720-pixel-wide clip gives a 10-pixel stroke and 30-pixel text.
		int strokeWidth = bounds.width() / 72;
		arcPaint.setStrokeWidth(strokeWidth);
		textPath = new Path();
		textPath.addArc(innerRect, 0, sweepAngle);
		float textSize = bounds.width() / 24;
		textPaint.setTextSize(textSize);
		textPaint.setStrokeWidth(textSize / 5.0f);
		pointerPath = new Path();
		pointerPath.moveTo(0, 0);
		pointerPath.lineTo(bounds.width() / 6, 0);
		pointerPath.lineTo(bounds.width() / 12, bounds.height() / 6);
		pointerPath.lineTo(0, 0);
		pointerPath.close();
		// The pointer triangle is width/6 by height/6, so its tip lands at centreX, height/12 +
		// height/6 = height/4.
		pointerPosition = new Point(
				bounds.centerX() - bounds.width() / 12,
				bounds.height() / 12);
		int outerRectWidth = (int)outerRect.width() + strokeWidth * 2;
		int outerRectHeight = (int)outerRect.height() + strokeWidth * 2;
		
		// shrink the cached bitmap until it fits into memory
		scale = 1;
		// At each divisor ARGB_8888 is tried first, then ARGB_4444 at the same size, before the
		// divisor grows to 2, 3 and so on.
		while (! renderWheel(outerRectWidth / scale, outerRectHeight / scale, Bitmap.Config.ARGB_8888)) {
			if (renderWheel(outerRectWidth / scale, outerRectHeight / scale, Bitmap.Config.ARGB_4444)) {
				break;
			}
			++scale;
		}
		state = 1;
	}
	
	
	public void setGame(PenaltyRoulette game) {
		this.game = game;
	}

	
	/**
	 * Call only after spin; draw then starts slowing and moving the wheel.
	 */
	public void decelerate() {
		state = 2;
	}
	
}
