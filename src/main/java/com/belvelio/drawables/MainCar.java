/*
 * Draws and steers the player's car. The constructor scales a 4-by-3 sprite sheet to the screen.
 * resetAllValues then places the car and fills the static track arrays that the falling items
 * read, so it must run before they are placed. goLeft, goRight and goStraight only store a
 * steering state, which move applies on each tick; normal, nitrous and accident pick the animation
 * row that animate cycles through.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;

import common.Common;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainCar {

	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	int shortSide;
	int longSide;
	DrawableObjects drawableobjects;
	Sprite spritePlayer;
	Timer mainCarTimer;
	int trackWidth;

	public static final int CAR_NORMAL = 1;
	public static final int CAR_NITROUS = 2;
	/**
	 * Public and static, so every instance shares it and other classes can read it without a
	 * MainCar reference.
	 */
	public static int CAR_STATE = CAR_NORMAL;

	public static final int MOVE_LEFT = 1;
	public static final int MOVE_RIGHT = 2;
	public static int MOVE_STATE = 0;

	public static int[] trackArray;
	public static int[] trackArrayCoin;
	int posX;
	int posY;
	int i = 0;
	int frameI;
	int frameJ;

	/**
	 * The row is the car state (0 normal, 1 nitrous, 2 accident, as set by normal, nitrous and
	 * accident) and the column is the step of a four-frame cycle; each value indexes one of the 12
	 * frames of the 4-by-3 sheet.
	 */
	int[][] animationFrame = new int[][] { { 0, 1, 2, 3 }, { 4, 5, 6, 7 },
			{ 8, 9, 10, 11 } };

	public MainCar(DrawableObjects drawableobjects) {
		this.drawableobjects = drawableobjects;
		if (ScreenW < ScreenH) {
			shortSide = ScreenW;
			longSide = ScreenH;
		} else {
			shortSide = ScreenH;
			longSide = ScreenW;
		}
		getRequiredImages();
	}

	/**
	 * Needs spritePlayer loaded. Example: GAME_AREA 240 and a 28-pixel sprite give trackWidth 60,
	 * trackArray 14, 74, 134, 194 and trackArrayCoin 21, 81, 141, 201.
	 */
	public void resetAllValues() {
		trackWidth = DrawAll.GAME_AREA / 4;
		trackArray = new int[4];
		trackArrayCoin = new int[4];

		frameI = 0;
		frameJ = 0;
		MOVE_STATE = 0;

		int k = 0;
		for (int i = 0; i < trackArray.length; i++) {
			trackArray[i] = k + spritePlayer.getWidth() / 2;
			k += trackWidth;
		}

		for (int i = 0; i < trackArrayCoin.length; i++) {
			trackArrayCoin[i] = trackArray[i] + trackWidth / 8;
		}

		posX = ScreenW / 2 - spritePlayer.getWidth() / 2;
		posY = ScreenH - MenuScreen.BannerHeight - spritePlayer.getHeight();
		CAR_STATE = CAR_NORMAL;
	}

	private void getRequiredImages() {
		spritePlayer = loadCarSprite();
	}

	Sprite loadCarSprite() {
		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 4;
		int MaxRow_man1_ = 3;

		try {
			// On a 240x320 screen, 30 rounds down to 28 and 100 rounds down to 99, giving a
			// 112x297 sheet of 28x99 frames.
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
							.createImage("/images/game/player.png"), Tempx_,
					Tempy_);
			return new Sprite(Tempimage, Tempx_ / MaxCol_man1_,
					Tempy_ / MaxRow_man1_);
		} catch (Exception e) {
			return null;
		}
	}

	public void draw(Graphics g) {
		spritePlayer.setFrame(animationFrame[frameI][frameJ]);
		System.out.println(frameI + " " + frameJ);
		spritePlayer.setPosition(posX, posY);
		spritePlayer.paint(g);
	}

	public void goLeft() {
		MOVE_STATE = MOVE_LEFT;
	}

	public void goRight() {
		MOVE_STATE = MOVE_RIGHT;
	}

	public void goStraight() {
		System.out.println("goStraight");
		MOVE_STATE = 0;
	}

	public void accident() {
		frameI = 2;
	}

	public void nitrous() {
		CAR_STATE = CAR_NITROUS;
		frameI = 1;
	}

	public void normal() {
		CAR_STATE = CAR_NORMAL;
		frameI = 0;
	}

	public void animate() {
		frameJ++;
		if (frameJ > 3) {
			frameJ = 0;
		}
	}

	public void move() {

		// A left step can take posX below zero for one call; the next call sees posX <= 0 and sets
		// it to 1. The right side clamps in the same way at ScreenW minus the sprite width minus
		// 1.
		if (MOVE_STATE == MOVE_LEFT) {
			if (posX <= 0) {
				posX = 1;
			} else {
				posX = posX - DrawableObjects.speed
						- DrawableObjects.nosSpeed;
			}
		}

		if (MOVE_STATE == MOVE_RIGHT) {
			if (posX > ScreenW - spritePlayer.getWidth()) {
				posX = ScreenW - spritePlayer.getWidth() - 1;
			} else {
				posX = posX + DrawableObjects.speed
						+ DrawableObjects.nosSpeed;
			}
		}

	}

}
