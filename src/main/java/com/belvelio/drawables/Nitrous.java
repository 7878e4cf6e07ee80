/*
 * Moves one nitrous pickup down a randomly chosen track. resetAllValues puts it on a track's coin
 * position above the top edge, move shifts it down by the shared speed each tick, and reset
 * re-randomizes it once it is far below. It reads MainCar.trackArrayCoin, so
 * MainCar.resetAllValues must run first, and it paints a sprite taken from DrawableObjects instead
 * of loading its own.
 */
package com.belvelio.drawables;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Nitrous {

	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	int posX;
	int posY;
	int shortSide;
	int longSide;
	int frame;
	int[] frameSequence = { 0, 1, 2, 3, 4, 5, 6, 7 };
	DrawableObjects drawableObjects_Context;
	Sprite spriteNitrous;
	public boolean collision;

	public Nitrous(DrawableObjects drawableObjects_Context) {
		this.drawableObjects_Context = drawableObjects_Context;
		if (ScreenW < ScreenH) {
			shortSide = ScreenW;
			longSide = ScreenH;
		} else {
			shortSide = ScreenH;
			longSide = ScreenW;
		}
		getRequiredImages();
	}

	public void resetAllValues(int x, int y) {
		collision = false;
		// x is a 1-based track number
		x--;

		// x - 1 indexes the four-entry array, so x must be 1..4. posY = -y starts the pickup y
		// pixels above the top edge.
		posX = MainCar.trackArrayCoin[x];
		posY = -y;
		frame = x;
	}

	void reset() {
		int[] tempX = new int[4];
		int[] tempY = new int[4];

		tempX = ExactRandom_forX(tempX);
		tempY = ExactRandom_forY(tempY);

		resetAllValues(tempX[0], tempY[0]);
	}

	private void getRequiredImages() {
		// Copies a reference to a static sprite, so instances built from the same field share one
		// Sprite; this is why draw sets the position right before each paint.
		spriteNitrous = DrawableObjects.spriteNitrous;
		spriteNitrous.setFrameSequence(frameSequence);

	}

	public void draw(Graphics g) {
		spriteNitrous.setPosition(posX, posY);
		spriteNitrous.paint(g);
	}

	public void animate() {
		spriteNitrous.nextFrame();
	}

	public void move() {
		posY = posY + DrawableObjects.speed + DrawableObjects.nosSpeed;
		// Waits until posY passes three screen heights, so the pickup travels about two extra
		// screens out of sight before it reappears.
		if (posY > 3 * ScreenH) {
			reset();
		}
	}

	// Fills the array with distinct values; since it starts zero-filled,
	// zero is never taken, so the values lie in 1..4
	public int[] ExactRandom_forX(int[] a) {
		int i = 0;
		boolean UnfilledArray = true;
		boolean Found = false;
		while (UnfilledArray) {
			int RandomNumber = randam(0, 5);
			for (int j = 0; j < a.length; j++) {
				if (a[j] == RandomNumber) {
					Found = true;
					break;
				}
			}
			if (Found)
				Found = false;
			else {
				a[i] = RandomNumber;
				i++;
			}
			if (i > a.length - 1)
				UnfilledArray = false;
		}
		return a;

	}

	/**
	 * Picks distinct values from randam(sprite height, 1.5 * ScreenH). With a 40-pixel sprite and
	 * ScreenH 320, each value lies in 40..479; reset uses only the first.
	 */
	public int[] ExactRandom_forY(int[] a) {
		int i = 0;
		boolean UnfilledArray = true;
		boolean Found = false;
		while (UnfilledArray) {
			int RandomNumber = randam(spriteNitrous.getHeight(), ScreenH
					+ (ScreenH / 2));
			for (int j = 0; j < a.length; j++) {
				if (a[j] == RandomNumber) {
					Found = true;
					break;
				}
			}

			if (Found) {
				Found = false;
			} else {
				a[i] = RandomNumber;
				i++;
			}
			if (i > a.length - 1)
				UnfilledArray = false;
		}
		return a;

	}

	/**
	 * Returns st plus a non-negative draw taken modulo end - st, so randam(0, 5) yields 0..4 and
	 * end itself is never returned.
	 */
	public static int randam(int st, int end) {
		// Get the random number
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		return st + no % (end - st);
	}
}
