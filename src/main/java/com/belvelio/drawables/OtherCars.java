/*
 * Moves one oncoming car down a randomly chosen track. resetAllValues puts it at
 * MainCar.trackArray for a 1-based track number, above the screen, and move adds the shared speed
 * each tick. As soon as the car's top edge passes the bottom, move calls reset, which picks a new
 * random track and start height. This class loads and scales its own four-frame items sheet, and
 * each track shows its own frame. collision is cleared on every placement for other code to set.
 */
package com.belvelio.drawables;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class OtherCars {

	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	int posX;
	int posY;
	int shortSide;
	int longSide;
	Sprite spriteItem;
	int frame;
	DrawableObjects drawableObjects_Context;
	public boolean collision;

	public OtherCars(DrawableObjects drawableObjects_Context) {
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
		posX = MainCar.trackArray[x];
		posY = -y;
		frame = x;
		collision =false;
	}

	void reset() {
		int[] tempX = new int[4];
		int[] tempY = new int[4];

		tempX = ExactRandom_forX(tempX);
		tempY = ExactRandom_forY(tempY);

		resetAllValues(tempX[0], tempY[0]);
	}

	private void getRequiredImages() {
		spriteItem = loadItemsSprite();
	}

	/**
	 * One row of four frames. On a 240x320 screen, 30 rounds down to 28, giving a 112x100 sheet of
	 * 28x100 frames; rounding to a multiple of one row never changes Tempy_.
	 */
	Sprite loadItemsSprite() {
		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 4;
		int MaxRow_man1_ = 1;

		try {
			Tempx_ = (int) (shortSide * .125);
			Tempy_ = (int) (longSide * .3125);
			if (Tempx_ % MaxCol_man1_ != 0) {
				Tempx_ -= Tempx_ % MaxCol_man1_;
			}
			if (Tempy_ % MaxRow_man1_ != 0) {
				Tempy_ -= Tempy_ % MaxRow_man1_;
			}
			Tempx_ *= MaxCol_man1_;
			Tempy_ *= MaxRow_man1_;
			Image Tempimage = Common.Resizer(Image
							.createImage("/images/game/items.png"),
					Tempx_, Tempy_);
			return new Sprite(Tempimage, Tempx_ / MaxCol_man1_,
					Tempy_ / MaxRow_man1_);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void draw(Graphics g) {
		// frame is the zero-based track index, so the image shown depends only on the track.
		spriteItem.setFrame(frame);
		spriteItem.setPosition(posX, posY);
		spriteItem.paint(g);
	}

	public void animate() {
	}

	public void move() {
		posY = posY + DrawableObjects.speed + DrawableObjects.nosSpeed;
		// posY is the top edge, so once it exceeds ScreenH the car is fully off screen and is
		// placed above the top again at once.
		if (posY > ScreenH) {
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
			// Because posY becomes the negated value and every value is at least the sprite
			// height, a newly placed car starts fully above the top edge.
			int RandomNumber = randam(spriteItem.getHeight(), ScreenH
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
	 * Example: randam(0, 5) gives st 0 plus a remainder of 5, so 0..4.
	 */
	public static int randam(int st, int end) {
		// Get the random number
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		return st + no % (end - st);
	}

}
