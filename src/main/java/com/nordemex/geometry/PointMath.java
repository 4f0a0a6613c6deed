/*
 * Computes the straight-line distance between two points with Pythagoras' formula.
 */
package com.nordemex.geometry;

import android.graphics.PointF;

public final class PointMath {

	public static double distance(PointF p1, PointF p2){
		float dx = Math.abs(p1.x - p2.x);
		float dy = Math.abs(p1.y - p2.y);
		return Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
	}
	
}
