/*
 * Moves one animated points pickup down the coin positions of the four tracks. resetAllValues
 * places it above the screen using MainCar.trackArrayCoin, animate steps the shared sprite's
 * eight-frame sequence, and move scrolls it by the shared speed. Unlike the car and nitrous items,
 * move also places it again as soon as collision is set, so setting that flag elsewhere takes the
 * pickup off the road on the next tick.
 */
package com.belvelio.drawables;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Points {

	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	int posX;
	int posY;
	int shortSide;
	int longSide;
	/**
	 * This sequence is set on the sprite shared from DrawableObjects, so animate on any instance
	 * that shares it advances the same frame counter.
	 */
	int[] frameSequence = { 0, 1, 2, 3, 4, 5, 6, 7 };
	DrawableObjects drawableObjects_Context;
	Sprite spritePoints;
	public boolean collision;

	public Points(DrawableObjects drawableObjects_Context) {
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
		// x is a 1-based track number
		x--;

		// x has already been reduced to a zero-based index, so callers pass 1..4.
		posX = MainCar.trackArrayCoin[x];
		posY = -y;

		collision = false;
	}

	void reset() {
		int[] tempX = new int[4];
		int[] tempY = new int[4];

		tempX = ExactRandom_forX(tempX);
		tempY = ExactRandom_forY(tempY);

		resetAllValues(tempX[0], tempY[0]);
	}

	private void getRequiredImages() {
		spritePoints = DrawableObjects.spritePoints;
		spritePoints.setFrameSequence(frameSequence);

	}

	public void draw(Graphics g) {
		spritePoints.setPosition(posX, posY);
		spritePoints.paint(g);
	}

	public void animate() {
		spritePoints.nextFrame();
	}

	public void move() {
		posY = posY + DrawableObjects.speed + DrawableObjects.nosSpeed;
		// A collision counts as collected: the pickup resets without waiting to leave the screen,
		// and resetAllValues clears the flag again.
		if (posY > ScreenH || collision) {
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

	public int[] ExactRandom_forY(int[] a) {
		int i = 0;
		boolean UnfilledArray = true;
		boolean Found = false;
		while (UnfilledArray) {
			// With ScreenH 320 and a 40-pixel sprite, start heights fall in 40..479, so the pickup
			// begins between 40 and 479 pixels above the top.
			int RandomNumber = randam(spritePoints.getHeight(), ScreenH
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

	public static int randam(int st, int end) {
		// Get the random number
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		return st + no % (end - st);
	}

}
