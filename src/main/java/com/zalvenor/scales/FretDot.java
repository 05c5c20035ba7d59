/*
 * Holds one mark's position, colour and note data, which the practice board fills in, and draws it
 * as one of three shapes: a rectangle when width is set, a larger circle for the cursor, or a
 * scale dot.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * A scale dot on the board, the touch cursor or, when width is set, a slider marker. draw is
 * called inside a Filled shape pass.
 */
public class FretDot {
	public float x, y, width, height;
	/**
	 * The radius is 2.5% of the screen height, so 18 units on a 720-high screen; the cursor draws
	 * at 1.2 times that and a root dot at 1.3 times.
	 */
	public float radius = ScalesGame.screenHeight * .025f;
	public Color color = Color.BLUE;
	public boolean visible = true;
	public int fret, string;
	public boolean marked = false;
	public boolean selected = false;
	public Key key = Key.N;
	public String label = "";

	/**
	 * Board dots show when hints are on or once marked; a root dot is larger and orange. The
	 * cursor always shows in its own color. Labels are drawn by the caller's text pass.
	 */
	public void draw(ShapeRenderer shapes, boolean labels, boolean hints, boolean cursor) {
		if (!visible) {
			return;
		}
		// Any positive width wins over the cursor and dot checks, and x and y become the
		// rectangle's lower-left corner.
		if (width > 0) {
			shapes.setColor(color);
			shapes.rect(x, y, width, height);
		} else if (cursor) {
			shapes.setColor(color);
			shapes.circle(x, y, radius * 1.2f);
		} else if (hints || marked) {
			shapes.setColor(selected ? Color.ORANGE : color);
			shapes.circle(x, y, selected ? radius * 1.3f : radius);
		}
	}
}
