package com.telnevio.lovecollagevalentineday;

import android.view.MotionEvent;
import android.view.View;

/**
 * Fits a photo to its slot: one finger drags it, two fingers pinch to scale it and turn to rotate
 * it. The view moves through its own translation, scale and rotation.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private float lastX, lastY, startSpan, startAngle, startScale, startRotation;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		// The first two fingers still down, in the parent's coordinates, where the view's own
		// movement does not move them.
		float[] p = new float[4];
		int fingers = 0;
		for (int i = 0; i < event.getPointerCount() && fingers < 2; i++) {
			if (i != lifted) {
				p[2 * fingers] = event.getX(i);
				p[2 * fingers + 1] = event.getY(i);
				fingers++;
			}
		}
		view.getMatrix().mapPoints(p);
		float span = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
		float angle = (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));

		if (action == MotionEvent.ACTION_MOVE) {
			if (fingers > 1) {
				if (startSpan > 0) {
					view.setScaleX(startScale * span / startSpan);
					view.setScaleY(startScale * span / startSpan);
				}
				view.setRotation(startRotation + angle - startAngle);
			} else {
				view.setTranslationX(view.getTranslationX() + p[0] - lastX);
				view.setTranslationY(view.getTranslationY() + p[1] - lastY);
			}
		} else {
			// A finger came or went: the gesture starts again from where things are now.
			startSpan = span;
			startAngle = angle;
			startScale = view.getScaleX();
			startRotation = view.getRotation();
		}
		lastX = p[0];
		lastY = p[1];
		return true;
	}
}
