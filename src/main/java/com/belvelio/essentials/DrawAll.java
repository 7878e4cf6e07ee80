package com.belvelio.essentials;

import com.belvelio.drawables.DrawableObjects;
import com.belvelio.resource_manager.Sound;

import common.Common;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawAll extends Canvas {

	/**
	 * general screen height and width
	 */
	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;

	public Midlet AppMidlet;

	public static Image imageGameBackGround;

	public static Image imageGameOver;

	public static Image imagePause;
	
	public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * states of the game: paused, running, intro and game over
	 */

	public static final int PAUSE_STATE = 0, RESUME_STATE = 1, INTRO_STATE = 2,	GAME_OVER = 3;

	public static int STATE = INTRO_STATE;

	/**
	 * variables that controls items on banner ads
	 *
	 */

	// maximum number of Ad on screen at a time
	private int MaxOnScreenItems = 1;

	// selections for indicating advertises to user .
	public int TOP_ADVERT = 0, BOTTOM_ADVERT = MaxOnScreenItems + 1;

	// max,min values from traveling from top to bottom
	private int MinTravelingValue, MaxTravelingValue;

	/**
	 * boolean values for checking presence of advert at the top ,bottom
	 */
	public boolean[] IsBannerAdPresent = { true, true };

	/**
	 * the currently selected option: an ad or the game area (1).
	 */
	private static int CurrentSelection = 1;

	/**
	 * the current application screen ie. game screen or in-app ad screen.
	 */
	public static final int GAME_SCREEN = 1, IN_APP_ADD_SCREEN = 3;

	// by default will be set to game screen.
	public static int CURRENT_SCREEN = GAME_SCREEN;

	// counter for in-app ad displays.
	private int In_App_AD_COUNTER = 0;

	// counters, random integers.
	int c = 0;
	// shorter and longer side of the screen
	int shortSide, longSide;
	DrawableObjects drawableObjects;

	public static int GAME_AREA;
	public static int SCORE_AREA;

	int  xPressed, xReleased, yPressed, yReleased;

	private boolean booleanOrientaion;
	
	DrawAll(Midlet mMidlet) {
		
		setFullScreenMode(true);// set screen in full screen mode ie.without taskbar
		
		AppMidlet = mMidlet;// midlet instance to dual screen transaction.
		
		booleanOrientaion = true;// initially in the original orientation

		// Writes the real canvas size back into Common, replacing the defaults the fields started
		// from, so other screens see the full-screen dimensions.
		Common.SCREEN_WIDTH = ScreenW = getWidth();//get deminesion in order of sets.
		Common.SCREEN_HEIGHT = ScreenH = getHeight();

		// Sorts the sides into shorter (shortSide) and longer (longSide), so the popup sizes
		// below do not depend on orientation.
		if (ScreenW < ScreenH) {
			shortSide = ScreenW;
			longSide = ScreenH;
		} else {
			shortSide = ScreenH;
			longSide = ScreenW;
		}	
				
		
		// Screens shorter than 220 px get the small bold font, all others the large one.
		if(Common.SCREEN_HEIGHT<220){
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		}
		else font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
		
		 drawableObjects = new  DrawableObjects(this);
		 		 
		getRequiredImages();
		
		//if any banner ad is not available then adjust min max
		//and present itm
		GetMinMaxSelecteion();

	}

	
	/**
	 * Sets the range CurrentSelection cycles through: 0 is the top ad, 1 is the game area,
	 * MaxOnScreenItems + 1 (2) is the bottom ad. A banner flagged absent drops its end, so with no
	 * top ad the range becomes 1..2.
	 */
	private void GetMinMaxSelecteion(){
		if(IsBannerAdPresent[0])
			MinTravelingValue =0;
		else MinTravelingValue =1;
		
		if(IsBannerAdPresent[1])
			MaxTravelingValue =MaxOnScreenItems + 1;
		else MaxTravelingValue =MaxOnScreenItems;		
	}
	
	protected void sizeChanged(int w, int h) {
		
		// The canvas size stored at construction counts as the original orientation. Any other
		// size pauses the game, and paint and all input stay blocked until that size comes back.
		if (w == ScreenW && h == ScreenH) {
			booleanOrientaion = true;
		} else {
			booleanOrientaion = false;
			PAUSE_GAME();
		}
	}

	/**
	 * this method will get all the images needed for this screen to run .
	 */

	private void getRequiredImages()
	{
		try {
			// A failed image load is only logged and leaves the static image unchanged, which
			// stays null if nothing loaded it before.
			imageGameBackGround = Common.Resizer(Image
					.createImage("/images/game/g_bg.png"), ScreenW, ScreenH);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		try {
			// The popup is 5/6 of the short side by 5/16 of the long side. On 240x320 that gives
			// 200x100.
			imageGameOver = Common
					.Resizer(Image.createImage("/images/game/gameover.png"),
							(int) (shortSide * (5.0 / 6.0)),
							(int) (longSide * (5.0 / 16.0)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			imagePause = Common.Resizer(Image.createImage("/images/game/pause.png"),
							(int) (shortSide * (5.0 / 6.0)),
							(int) (longSide * (5.0 / 16.0)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetsAllValues() {
		In_App_AD_COUNTER = 0;
		STATE = PAUSE_STATE;
		CURRENT_SCREEN = GAME_SCREEN;

		c = 0;

		// Requires drawableObjects and its road sprites to exist. This is why the constructor
		// creates drawableObjects before anything calls this.
		GAME_AREA = drawableObjects.road.spriteRoad[0].getWidth();
		
		// The score area takes two thirds of the width. On a 240 px screen that is 160.
		SCORE_AREA = (ScreenW - (ScreenW / 3));
		drawableObjects.resetAllValues();
	}

	protected void paint(Graphics gGraphics)// render everything
	{		
		if (!booleanOrientaion) {
			drawOrientationChanged(gGraphics);
			return;
		}
		drawBackGround(gGraphics);
		if (CURRENT_SCREEN == GAME_SCREEN) {
			if (STATE == INTRO_STATE) {
				drawIntroState(gGraphics);
			}
			else 
			{
				drawGameScence(gGraphics);
				drawAdvert(gGraphics);
				drawBackButton(gGraphics);
				drawPauseButtonb(gGraphics);
				// GAME_OVER and PAUSE_STATE exclude each other, so at most one of these two
				// overlays is drawn on top of the scene.
				if (STATE == GAME_OVER) {
					gGraphics.drawImage(imageGameOver, ScreenW / 2,
							ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
					
				} if (STATE == PAUSE_STATE) {
					gGraphics.drawImage(imagePause, ScreenW / 2,
							ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
		else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {

		}
	}

	/**
	 * draws a special screen when the orientation differs from the original one.
	 * 
	 */
	private void drawOrientationChanged(Graphics graphics) {
		graphics
				.drawImage(SplashScreen.imageOrientation, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	void drawGameScence(Graphics g) {
		
		drawableObjects.draw(g);
		
	}

	public void drawAdvert(Graphics gGraphics) {

		// TOP AD IMage

		if (AppMidlet.lolBanner.adImg != null)// if available display ad
			gGraphics.drawImage(AppMidlet.lolBanner.adImg, 0,
					MenuScreen.BannerHeight, Graphics.LEFT | Graphics.BOTTOM);
		else
			gGraphics.drawImage(MenuScreen.lolz, 0, MenuScreen.BannerHeight,
					Graphics.LEFT | Graphics.BOTTOM);

		// Bottom Ad IMage
		if (AppMidlet.lolBanner.adImg != null)// if available display ad
			gGraphics.drawImage(AppMidlet.lolBanner.adImg, 0, ScreenH
					- MenuScreen.BannerHeight, Graphics.LEFT | Graphics.TOP);
		else
			gGraphics.drawImage(MenuScreen.lolz, 0, ScreenH
					- MenuScreen.BannerHeight, Graphics.LEFT | Graphics.TOP);
		
		// for TOp Advert Banner
		if (CurrentSelection == TOP_ADVERT) {
			// The highlight is anchored at its top edge on the banner's bottom edge, so it sits
			// below the top banner. The bottom highlight, by its bottom anchor, sits above the
			// bottom banner.
			gGraphics.drawImage(MenuScreen.lolzselect, 0, MenuScreen.BannerHeight,
					Graphics.LEFT | Graphics.TOP);
		}
		// for Bottom advert banner
		else if (CurrentSelection == BOTTOM_ADVERT) {
			gGraphics.drawImage(MenuScreen.lolzselect, 0, ScreenH
					- MenuScreen.BannerHeight, Graphics.LEFT | Graphics.BOTTOM);
		}
	}

	void OrientationChanges() {
		ScreenW = Common.SCREEN_WIDTH;
		ScreenH = Common.SCREEN_HEIGHT;

		// change all images
		getRequiredImages();
	}

	private void drawIntroState(Graphics graphics) {
	}

	public void mypaint() {
		// serviceRepaints blocks until the queued paint finishes, so callers draw frames
		// synchronously.
		repaint();
		serviceRepaints();

	}

	private void drawBackGround(Graphics gGraphics) {

		gGraphics.drawImage(imageGameBackGround, ScreenW / 2, ScreenH / 2,
				Graphics.HCENTER | Graphics.VCENTER);

	}

	public void drawBackButton(Graphics gGraphics) {
		
		gGraphics.drawImage(MenuScreen.imageBackButton, ScreenW , ScreenH
				- MenuScreen.imageBackButton.getHeight(), Graphics.RIGHT
				| Graphics.TOP);
	}

	public void drawPauseButtonb(Graphics gGraphics) {
		
		gGraphics.drawImage(MenuScreen.imagePauseButton, 0, ScreenH
				- MenuScreen.imageBackButton.getHeight(),
				Graphics.LEFT | Graphics.TOP);
	}

	/** Aplication functionalities **/

	

	public void PAUSE_GAME() {
		STATE = PAUSE_STATE;
		AppMidlet.objsound.stop();
	
	}

	

	
	public void RESUME_GAME(){
		// Resuming always moves the selection back to the game area, which clears any ad
		// highlight.
		CurrentSelection =1;
		STATE = RESUME_STATE;
		  AppMidlet.objsound.play(Sound.SOUND_CAR);
	
	}
	
	// end of app functionality
	


	public void keyPressed(int keyCode) {

		if (!booleanOrientaion) {
			// input is ignored while the orientation differs from the original one
			return;
		}
		if (CURRENT_SCREEN == GAME_SCREEN) {
			// In the intro, the first key only leaves to the paused state and is not passed on as
			// an action.
			if (STATE == INTRO_STATE)
				{
				STATE = PAUSE_STATE;
				}

			else// handle other keys
				{key(keyCode);	}
		}

		else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
			AppMidlet.objsound.play(Sound.SOUND_SELECTION);
		}

	}

	public void keyReleased(int keyCode) {
		if (!booleanOrientaion) {
			// input is ignored while the orientation differs from the original one
			return;
		}
		if (CURRENT_SCREEN == GAME_SCREEN) {
			
			// Releasing any key stops sideways movement, but only while the game is running.
			if(STATE == RESUME_STATE)
				drawableObjects.player.goStraight();// to stop any movement
		}

		else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
		}

	}

	/**
	 * handles the keyevents that are pressed to the system
	 * 
	 * @param keyCode
	 *            the code of key pressed by user
	 */
	private void key(int keyCode) {
		switch (keyCode) {
		case -1:// UPKEY
			HandleUP();
			break;
		case -2:// DOWNKEY
			HandleDOWN();
			break;
		case -5:// OK key
			HandleOk();
			break;
		case -3:// LEFT KEY
			leftArrow();
			break;
		case -4:// RIGHT KEY
			rightArrow();
			break;
		case -6:// CLEAR KEY
			pauseGame();
			break;
		case -7:// BACK KEY
			gotoMenuScreen();
			break;
		}
	}

	/*
	 * toggles the game between paused and running state
	 */

	
	
	void pauseGame(){
		if(STATE == PAUSE_STATE){
		RESUME_GAME();	
		}
		else
		PAUSE_GAME();		
		
	}
	/*
	 * handles all event when upkey is pressed by user.
	 * as user want to move up from current selected items like ads and menu.
	 */
	void HandleUP() {
		// Wraps past the top: with both banners present, 0 goes to -1 and then wraps to 2.
		CurrentSelection--;
		if (CurrentSelection < MinTravelingValue)
			CurrentSelection = MaxTravelingValue;

		// Moving onto an ad always pauses the game. Moving back to the game area does not resume
		// it; only OK does.
		if (CurrentSelection == TOP_ADVERT
				|| CurrentSelection == BOTTOM_ADVERT)// if an ad is selected
			PAUSE_GAME();
	}

	/*
	 * handles all event when down key is pressed by user.
	 * as user want to travese down to the list.
	 */
	void HandleDOWN() {
		// Wraps past the bottom: with both banners present, 2 goes to 3 and then wraps to 0.
		CurrentSelection++;
		if (CurrentSelection > MaxTravelingValue)
			CurrentSelection = MinTravelingValue;

		if (CurrentSelection == TOP_ADVERT
				|| CurrentSelection == BOTTOM_ADVERT)
			PAUSE_GAME();
	}

	//okay handler for selected ads and menu.
	void HandleOk() {
			AppMidlet.objsound.vibrate(20);
			if (CurrentSelection == TOP_ADVERT) {
				Click_Top_Advert();
				PAUSE_GAME();
			}else if (CurrentSelection == BOTTOM_ADVERT) {
				Click_Bottom_Advert();
				PAUSE_GAME();
			}
			else if(CurrentSelection==1){
				// After game over, OK resets everything (the state goes back to paused) and shows
				// the billboard instead of resuming.
				if(STATE == GAME_OVER){
					resetsAllValues();
					AppMidlet.showMidBillboard();
				}
				else RESUME_GAME();//continue the game
			}			
	}

	
/**
 * events for Ad	
 *	
 * ***/
	
	public void Click_Top_Advert() {
		
		AppMidlet.lolBanner.clickAd();
	}

	public void Click_Bottom_Advert() {
	
		 AppMidlet.lolBanner.clickAd();
	}


	
	/**
	 * key handling methods for in game mode
	 */

	
	
	void rightArrow(){
		if(STATE==RESUME_STATE)drawableObjects.moveRight();
		
	}
	
	void leftArrow(){
		if(STATE==RESUME_STATE)drawableObjects.moveLeft();
		
	}
	

	// //adapts keys to screen size and assigns actions to key presses
	public void pointerPressed(int x, int y) {
		if (!booleanOrientaion) {
			// input is ignored while the orientation differs from the original one
			return;
		}

		AppMidlet.objsound.vibrate(20);

		if (CURRENT_SCREEN == GAME_SCREEN) {
			if (STATE == INTRO_STATE)
				STATE = PAUSE_STATE;

			else// handle other keys
				doXY(x, y);
		}

		else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {

			AppMidlet.objsound.play(Sound.SOUND_SELECTION);

		}
	}

	public void pointerReleased(int x, int y) {
		if (!booleanOrientaion) {
			// input is ignored while the orientation differs from the original one
			return;
		}
		if (CURRENT_SCREEN == GAME_SCREEN) {
			// handling release events
			if (y > MenuScreen.BannerHeight && y < ScreenH
					- MenuScreen.BannerHeight)
				drawableObjects.player.goStraight();
			else { // press exit sign
			 if (x > (ScreenW - MenuScreen.imageBackButton.getWidth())
					&& y > ScreenH - MenuScreen.imageBackButton.getHeight() ) {
					gotoMenuScreen();
				}
			}
		}

		else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
		}

	}

	protected void pointerDragged(int x, int y) {
		if (!booleanOrientaion) {
			// input is ignored while the orientation differs from the original one
			return;
		}
		if (CURRENT_SCREEN == GAME_SCREEN) {

		}

		else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {

		}
	}

	/**
	 * user defined actions to be done on user x,y coordinates
	 * 
	 * @param x
	 *            x coordinates
	 * @param y
	 *            y coordinates
	 */
	private void doXY(int x, int y) {

		// the back button is handled on release
		if (x > (ScreenW - MenuScreen.imageBackButton.getWidth())
				&& y > ScreenH - MenuScreen.imageBackButton.getHeight()) {
				// Presses on the back button are ignored here. The release handler is the one that
				// goes to the menu, so acting on both would fire twice.
				return;
			}
		if (x < MenuScreen.imagePauseButton.getWidth()
				&& y > ScreenH - MenuScreen.imageBackButton.getHeight()) {
				pauseGame();
			}// pause game here

		else if (y < MenuScreen.BannerHeight && IsBannerAdPresent[0]) {
			// got to adverts
			CurrentSelection = TOP_ADVERT;
			// Re-enters keyPressed so a tapped ad goes through the same OK path as the key: the ad
			// is clicked and the game paused. The orientation and screen checks run again on the
			// way.
			keyPressed(-5);

		} else if (y >= ScreenH - MenuScreen.BannerHeight && IsBannerAdPresent[1]) {
			// got to adverts
			CurrentSelection = MaxTravelingValue;
			keyPressed(-5);

		} 
		else {
			CurrentSelection = 1;
			if(x<ScreenW/2){leftArrow();}			
			else if(x>ScreenW/2){rightArrow();}		
			// Steering and resume share one tap. The left or right move only acts if the game is
			// already running, then OK with selection 1 resumes it or restarts after game over. A
			// tap exactly on the centre column only resumes.
			keyPressed(-5);
		}

	}

	private void gotoMenuScreen() {
		// Only the state is set here and sound is not stopped, unlike PAUSE_GAME. hideNotify then
		// runs PAUSE_GAME once the menu replaces this canvas.
		STATE = PAUSE_STATE;
		AppMidlet.showMenu();
	}

	

	protected void hideNotify() {
		super.hideNotify();
		// Losing visibility, for example an incoming call, always pauses and stops the sound.
		PAUSE_GAME();
	}
	
	
	
}
