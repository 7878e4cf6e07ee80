/*
 * Scrolls the background using two screen-sized copies of the road image stacked vertically.
 * resetAllVaues creates the position arrays, so it must run before drawRoad or move. move shifts
 * both copies down by speed plus one each tick, and drawRoad paints each copy at its position.
 */
package com.belvelio.drawables;

import common.Common;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Road {

	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	int shortSide;
	int longSide;
	Timer AnimationRoad;
	public Sprite spriteRoad[];

	public static final int noOfRoads = 2;
	int[] roadX;
	int[] roadY;

	DrawableObjects drawableobjects;

	public Road(DrawableObjects drawableobjects) {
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

	private void getRequiredImages() {
		spriteRoad = new Sprite[noOfRoads];

		for (int i = 0; i < noOfRoads; i++) {
			spriteRoad[i] = loadRoadSprite();
		}
	}

	Sprite loadRoadSprite() {
		try {
			Image Tempimage = Common.Resizer(Image
							.createImage("/images/game/road.png"), ScreenW,
					ScreenH);
			return new Sprite(Tempimage, ScreenW, ScreenH);
		} catch (Exception e) {
			return null;
		}
	}

	public void resetAllVaues() {
		roadX = new int[noOfRoads];
		roadY = new int[noOfRoads];

		int temp_back = 0;

		for (int i = 0; i < noOfRoads; i++) {
			roadY[i] = temp_back;
			// Each copy sits one image height above the one before it: 0, then -ScreenH.
			temp_back -= spriteRoad[i].getHeight();
			roadX[i] = 0;
		}

	}

	public void drawRoad(Graphics g) {
		for (int i = 0; i < noOfRoads; i++) {
			spriteRoad[i].setFrame(0);
			spriteRoad[i].setPosition(roadX[i], roadY[i]);
			spriteRoad[i].paint(g);
		}
	}

	public void Animate() {
	}

	public void move() {

		for (int i = 0; i < noOfRoads; i++) {
			roadY[i] = roadY[i] + DrawableObjects.speed + 1;
			// Example with ScreenH 320 and speed 4: after 63 passes the copies are at 315 and -5.
			// On the next pass copy 0 reaches 320 and both snap back to 0 and -320, which looks
			// the same as 320 and 0 because the copies are identical. The break skips moving copy
			// 1 on that pass.
			if (roadY[0] >= ScreenH) {
				int temp_back = 0;

				for (int j = 0; j < noOfRoads; j++) {
					roadY[j] = temp_back;
					temp_back -= spriteRoad[i].getHeight();
					roadX[j] = 0;
				}
				break;
			}
		}
	}

}
