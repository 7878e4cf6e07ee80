/*
 * Owns the game world: road, player car, four other cars, three rows of four point pickups and one
 * nitrous pickup, plus the HUD images. The constructor loads the images and builds the objects,
 * and resetAllValues must then run to place them, restore lives and start the tick timer. From
 * then on AnimationTimer calls move and animate on the timer thread, while draw paints everything
 * and checks collisions. The timer and draw share state through static fields (score, speed,
 * nosWidth, count_nos, the smiley frame). Hitting a point raises the score, hitting nitrous starts
 * a boost, and hitting a car goes through GAME_OVER, which costs a life or ends the game and saves
 * the high score.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.rms_counter;
import com.belvelio.resource_manager.Sound;

import common.Common;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawableObjects {
    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    /**
     * Base length for every sprite size, so the layout scales with the smaller screen dimension.
     */
    int shortSide;
    int longSide;

    /**
     * Frame sequence for the three-frame smiley sprite, indexed by the SMILEY_ constants.
     */
    int[] animateArray = {0, 1, 2};
    /**
     * Tick period in milliseconds for the Timer, and the divisor for every AnimationTimer delay;
     * doubling it would halve all those tick counts.
     */
    int time = 10;
    /**
     * score starts at 1 on reset, and both score and points rise by one per pickup; HIGH_SCORE is
     * loaded from and saved to the record store.
     */
    static int score, points, HIGH_SCORE;
    public static int speed, nosSpeed;
    public static final int maxItems = 4;
    public static final int maxPoints = 4;
    public static final int maxNitrous = 1;
    DrawAll drawAll;
    public Road road;
    public MainCar player;
    Timer Animate;

    Sprite spriteAnimation;
    public static Sprite spritePoints, spriteNitrous, spriteLife;
    public static Image imageFrameScore;
    public static Image imageFrameHighScore;
    public static Image imageFrameNos;
    OtherCars[] otherItems;

    public static String RMS_HIGH_SCORE;

    /**
     * Three independent rows of pickups, each given its own random start positions in
     * resetAllValues.
     */
    Points[] points_1, points_2, points_3;
    Nitrous[] nitrous_1;

    /**
     * Width in pixels of the NOS bar in the HUD; set on a nitrous pickup and decremented by
     * AnimationTimer during the boost.
     */
    static int nosWidth = 0;
    /**
     * Ticks elapsed in the current boost; AnimationTimer ends the boost when it reaches nosDelay.
     */
    static int count_nos = 0;

    /**
     * Five life slots, cleared in order from index 0; the game ends on the crash that finds the
     * last slot already cleared.
     */
    public static boolean[] life = {true, true, true, true, true};
    public static int lifeAnimation[] = {0, 1, 2, 3, 4, 5, 6, 7};

    /**
     * Frame index drawn for the smiley; only smiley() and resetAllValues change it.
     */
    public static int frameNoSmiley;
    public static final int SMILEY_NORMAL = 0;
    public static final int SMILEY_LAUGH = 1;
    public static final int SMILEY_ACCIDENT = 2;
    public static int SMILEY_FACE = SMILEY_NORMAL;

    public DrawableObjects(DrawAll drawAll) {
        this.drawAll = drawAll;

        // shortSide always holds the shorter screen side, so sprite sizes do not change with
        // orientation.
        if (ScreenW < ScreenH) {
            shortSide = ScreenW;
            longSide = ScreenH;
        } else {
            shortSide = ScreenH;
            longSide = ScreenW;
        }

        // Must come after shortSide is set, because every sprite loader sizes from it.
        getRequiredImages();
        road = new Road(this);
        player = new MainCar(this);
        // The cars and pickups are only created here; their positions come from resetAllValues.
        otherItems = new OtherCars[maxItems];
        for (int i = 0; i < otherItems.length; i++)
            otherItems[i] = new OtherCars(this);

        points_1 = new Points[maxPoints];
        points_2 = new Points[maxPoints];
        points_3 = new Points[maxPoints];
        for (int i = 0; i < maxPoints; i++) {
            points_1[i] = new Points(this);
            points_2[i] = new Points(this);
            points_3[i] = new Points(this);
        }

        nitrous_1 = new Nitrous[maxNitrous];
        for (int i = 0; i < maxNitrous; i++) {
            nitrous_1[i] = new Nitrous(this);
        }
    }

    public void resetAllValues() {
        // Screens 320 pixels tall or less start at speed 1, and taller ones at 2.
        if (ScreenH <= 320) {
            speed = 1;
        } else {
            speed = 2;
        }
        nosSpeed = 0;
        road.resetAllVaues();
        player.resetAllValues();

        int tempX[] = new int[maxItems];
        int tempY[] = new int[maxItems];

        // The first object's ExactRandom_forX and ExactRandom_forY fill the arrays for the whole
        // group in one call, and entry i becomes the start position of object i.
        tempX = otherItems[0].ExactRandom_forX(tempX);
        tempY = otherItems[0].ExactRandom_forY(tempY);
        for (int i = 0; i < maxItems; i++)
            otherItems[i].resetAllValues(tempX[i], tempY[i]);

        int tempX_1[] = new int[maxPoints];
        int tempY_1[] = new int[maxPoints];
        tempX_1 = points_1[0].ExactRandom_forX(tempX_1);
        tempY_1 = points_1[0].ExactRandom_forY(tempY_1);
        for (int i = 0; i < maxPoints; i++)
            points_1[i].resetAllValues(tempX_1[i], tempY_1[i]);

        int tempX_2[] = new int[maxPoints];
        int tempY_2[] = new int[maxPoints];
        tempX_2 = points_2[0].ExactRandom_forX(tempX_2);
        tempY_2 = points_2[0].ExactRandom_forY(tempY_2);
        for (int i = 0; i < maxPoints; i++)
            points_2[i].resetAllValues(tempX_2[i], tempY_2[i]);

        int tempX_3[] = new int[maxPoints];
        int tempY_3[] = new int[maxPoints];
        tempX_3 = points_3[0].ExactRandom_forX(tempX_3);
        tempY_3 = points_3[0].ExactRandom_forY(tempY_3);
        for (int i = 0; i < maxPoints; i++)
            points_3[i].resetAllValues(tempX_3[i], tempY_3[i]);

        int tempX_4[] = new int[maxNitrous];
        int tempY_4[] = new int[maxNitrous];
        tempX_4 = nitrous_1[0].ExactRandom_forX(tempX_4);
        tempY_4 = nitrous_1[0].ExactRandom_forY(tempY_4);
        for (int i = 0; i < maxNitrous; i++)
            nitrous_1[i].resetAllValues(tempX_4[i], tempY_4[i]);

        SMILEY_FACE = frameNoSmiley = SMILEY_NORMAL;

        // The timer is created only on the first reset, so later resets keep the same
        // AnimationTimer and its running counters.
        startTimer();

        nosWidth = 0;
        score = 1;
        points = 0;

        // An empty stored value gives 0; if the stored value cannot be parsed, HIGH_SCORE keeps
        // its previous value.
        RMS_HIGH_SCORE = rms_counter.Get("HIGH_SCORE");
        if (RMS_HIGH_SCORE.length() == 0) {
            HIGH_SCORE = 0;
        } else {
            try {
                HIGH_SCORE = Integer.parseInt(RMS_HIGH_SCORE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All five lives are restored for the new game.
        for (int i = 0; i < life.length; i++) {
            life[i] = true;
        }

    }

    /**
     * Builds three HUD frames from the same frame.png, each as wide as its label in the current
     * font and twice the width of "A" in height. If loading fails, that field is left unassigned.
     */
    void getRequiredImages() {

        spriteAnimation = loadLolAnimation();
        spriteAnimation.setFrameSequence(animateArray);

        spritePoints = loadPointsSprite();
        spriteNitrous = loadNitrousSprite();

        spriteLife = loadLifeAnimationSprite();
        spriteLife.setFrameSequence(lifeAnimation);

        try {
            imageFrameScore = Common.Resizer
                    (Image.createImage("/images/game/frame.png"),
                            drawAll.font.stringWidth("SCORE:   "), 2 * drawAll.font.stringWidth("A"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            imageFrameHighScore = Common.Resizer
                    (Image.createImage("/images/game/frame.png"),
                            drawAll.font.stringWidth("highscore:   "), 2 * drawAll.font.stringWidth("A"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            imageFrameNos = Common.Resizer
                    (Image.createImage("/images/game/frame.png"),
                            drawAll.font.stringWidth("Nos: "), 2 * drawAll.font.stringWidth("A"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Height is 0.2222…·shortSide truncated, and width is three times that, giving square frames;
     * for example, shortSide 240 gives a 159×53 image with 53×53 frames. With one row, the
     * rounding step changes nothing. Any exception yields null.
     */
    Sprite loadLolAnimation() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 3;
        int MaxRow_man1_ = 1;

        try {
            Tempy_ = (int) (0.2222222222222222D * shortSide);
            if (Tempy_ % MaxRow_man1_ != 0) {
                Tempy_ -= Tempy_ % MaxRow_man1_;
            }
            Tempx_ = Tempy_ * MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/smiley.png"), Tempx_, Tempy_);
            return new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The frame side is 0.0667·shortSide, with the width rounded down to a multiple of 8, and the
     * strip is 8 frames wide. At shortSide 320: 21 becomes a width of 16, the height stays 21, and
     * the image is 128×21 with 16×21 frames. Errors print a trace and return null.
     */
    Sprite loadPointsSprite() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 8;
        int MaxRow_man1_ = 1;

        try {
            Tempx_ = (int) (0.06666666666666667D * shortSide);
            Tempy_ = (int) (0.06666666666666667D * shortSide);
            if (Tempx_ % MaxCol_man1_ != 0) {
                Tempx_ -= Tempx_ % MaxCol_man1_;
            }
            if (Tempy_ % MaxRow_man1_ != 0) {
                Tempy_ -= Tempy_ % MaxRow_man1_;
            }
            Tempx_ *= MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/points.png"), Tempx_, Tempy_);
            return new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Same sizing as loadPointsSprite, applied to the nitrous image.
     */
    Sprite loadNitrousSprite() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 8;
        int MaxRow_man1_ = 1;

        try {
            Tempx_ = (int) (0.06666666666666667D * shortSide);
            Tempy_ = (int) (0.06666666666666667D * shortSide);
            if (Tempx_ % MaxCol_man1_ != 0) {
                Tempx_ -= Tempx_ % MaxCol_man1_;
            }
            if (Tempy_ % MaxRow_man1_ != 0) {
                Tempy_ -= Tempy_ % MaxRow_man1_;
            }
            Tempx_ *= MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/nitrous.png"), Tempx_, Tempy_);
            return new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Same sizing as loadPointsSprite, applied to the life image, but it returns null without
     * printing a trace.
     */
    Sprite loadLifeAnimationSprite() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 8;
        int MaxRow_man1_ = 1;

        try {
            Tempx_ = (int) (0.06666666666666667D * shortSide);
            Tempy_ = (int) (0.06666666666666667D * shortSide);
            if (Tempx_ % MaxCol_man1_ != 0) {
                Tempx_ -= Tempx_ % MaxCol_man1_;
            }
            if (Tempy_ % MaxRow_man1_ != 0) {
                Tempy_ -= Tempy_ % MaxRow_man1_;
            }
            Tempx_ *= MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            Image Tempimage = Common.Resizer(Image.createImage("/images/game/life.png"), Tempx_, Tempy_);
            return new Sprite(Tempimage, Tempx_ / MaxCol_man1_, Tempy_ / MaxRow_man1_);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Paints one frame in back-to-front order and checks collisions as it goes: road, divider,
     * pickups, other cars, player, lives, HUD text, smiley. Collision tests use pixel-level
     * overlap, and a pickup's collision flag keeps a pickup that overlaps across several frames
     * from being counted more than once.
     */
    public void draw(Graphics g) {
        g.setFont(drawAll.font);
        road.drawRoad(g);

        g.setColor(0xff, 0x45, 0);
        // A 4-pixel-wide bar centred on the GAME_AREA x position, running the full screen height.
        g.fillRect(DrawAll.GAME_AREA - 2, 0, 4, ScreenH);

        for (int i = 0; i < maxPoints; i++) {
            points_1[i].draw(g);
            if (points_1[i].spritePoints.collidesWith(player.spritePlayer, true)
                    && !points_1[i].collision) {
                points_1[i].collision = true;
                AnimationTimer.boolCoinCollidedChangeSmiley = true;

                score++;
                points++;
                drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS);
            }
            points_2[i].draw(g);
            if (points_2[i].spritePoints.collidesWith(player.spritePlayer, true)
                    && !points_2[i].collision) {
                points_2[i].collision = true;
                AnimationTimer.boolCoinCollidedChangeSmiley = true;

                score++;
                points++;
                drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS);
            }
            points_3[i].draw(g);
            if (points_3[i].spritePoints.collidesWith(player.spritePlayer, true)
                    && !points_3[i].collision) {
                points_3[i].collision = true;
                AnimationTimer.boolCoinCollidedChangeSmiley = true;

                score++;
                points++;
                drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS);
            }
        }
        for (int i = 0; i < maxNitrous; i++) {
            nitrous_1[i].draw(g);
            if (nitrous_1[i].spriteNitrous.collidesWith(player.spritePlayer, true)
                    && !nitrous_1[i].collision) {
                // The nitrous pickup is moved to y = ScreenH as soon as it is taken.
                nitrous_1[i].posY = ScreenH;
                nitrous_1[i].collision = true;

                player.nitrous();

                // Resetting the counter means a pickup taken during a boost restarts the full
                // boost and refills the bar.
                count_nos = 0;
                nosWidth = (AnimationTimer.nosDelay / 4);
            }
        }

        for (int i = 0; i < maxItems; i++) {
            otherItems[i].draw(g);

            // A car hit is handled here on the drawing path, so the life loss or game over happens
            // during drawing.
            if (player.spritePlayer.collidesWith(otherItems[i].spriteItem, true) && !otherItems[i].collision) {
                otherItems[i].collision = true;
                smiley(DrawableObjects.SMILEY_ACCIDENT);
                GAME_OVER();
            }
        }
        // Drawn after the other cars so the player car appears on top of them.
        player.draw(g);

        drawLife(g);

        // While playing, the score frame sits at the top left below the banner, and the NOS label
        // and bar sit a life-icon height lower; the bar is 7 pixels tall and nosWidth wide, so it
        // draws nothing at 0.
        if (DrawAll.STATE != DrawAll.GAME_OVER) {
            g.setColor(255, 255, 255);

            g.drawImage(imageFrameScore, imageFrameScore.getWidth() / 2 +
                    1, MenuScreen.BannerHeight + 1, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Score:" + score, imageFrameScore.getWidth() / 2 +
                    1, MenuScreen.BannerHeight + 1, Graphics.HCENTER | Graphics.TOP);

            g.drawImage(imageFrameNos, imageFrameNos.getWidth() / 2 +
                    1, MenuScreen.BannerHeight + 2 + spriteLife.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("NOS:", imageFrameNos.getWidth() / 2 +
                    2, MenuScreen.BannerHeight + 2 + spriteLife.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            g.fillRect(imageFrameNos.getWidth() + 1, MenuScreen.BannerHeight + drawAll.font.getHeight() / 2 + spriteLife.getHeight(), nosWidth, 7);
        } else if (DrawAll.STATE == DrawAll.GAME_OVER) {
            g.setColor(255, 255, 255);
            g.drawImage(imageFrameHighScore, ScreenW / 2,
                    ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Score:" + score, ScreenW / 2,
                    ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

            g.drawImage(imageFrameHighScore, ScreenW / 2,
                    ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2 + imageFrameHighScore.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Highscore:" + HIGH_SCORE, ScreenW / 2,
                    ScreenH / 2 + DrawAll.imageGameOver.getHeight() / 2 + imageFrameHighScore.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
        }

        spriteAnimation.setFrame(frameNoSmiley);
        // The smiley sits in the top right corner just below the banner, showing whatever frame
        // smiley() last set.
        spriteAnimation.setPosition(ScreenW - spriteAnimation.getWidth(), MenuScreen.BannerHeight + 1);
        spriteAnimation.paint(g);
    }

    /**
     * Lays the life icons out as a right-aligned row below the smiley. x advances even for lost
     * lives, so each slot keeps its place: with 16-pixel icons on a 240-wide screen the slots are
     * at 160, 176, 192, 208 and 224.
     */
    private void drawLife(Graphics g) {
        int x = ScreenW - (life.length) * spriteLife.getWidth();
        int y = MenuScreen.BannerHeight + spriteAnimation.getHeight() + 1;

        for (int i = 0; i < life.length; i++) {
            if (life[i]) {
                spriteLife.setPosition(x, y);
                spriteLife.paint(g);
            }
            x += spriteLife.getWidth();
        }
    }

    public void moveLeft() {
        player.goLeft();
    }

    public void moveRight() {
        player.goRight();
    }

    /**
     * Only records the frame; it appears on the next draw.
     */
    public void smiley(int frame) {
        frameNoSmiley = frame;
    }

    /**
     * Called by AnimationTimer every animateDelay ticks, more slowly than move, to advance sprite
     * frames.
     */
    void animate() {
        spriteLife.nextFrame();

        for (int i = 0; i < maxPoints; i++) {
            points_1[i].animate();
            points_2[i].animate();
            points_3[i].animate();
        }
        for (int i = 0; i < maxNitrous; i++) {
            nitrous_1[i].animate();
        }

        player.animate();
    }

    /**
     * Called by AnimationTimer on every tick while the game is resumed.
     */
    void move() {
        for (int i = 0; i < maxItems; i++)
            otherItems[i].move();

        for (int i = 0; i < maxPoints; i++) {
            points_1[i].move();
            points_2[i].move();
            points_3[i].move();
        }
        for (int i = 0; i < maxNitrous; i++) {
            nitrous_1[i].move();
        }

        road.move();
        player.move();
    }

    /**
     * Has no effect outside the resume state, so repeated car hits after the game ends change
     * nothing. Crashes one to five clear slots 0 to 4 and only vibrate and bang; the sixth finds
     * the last slot cleared and ends the game.
     */
    public void GAME_OVER() {
        if (DrawAll.STATE == DrawAll.RESUME_STATE) {
            // while the last life is still left, a crash only costs the first remaining life
            if (life[life.length - 1]) {

                for (int i = 0; i < life.length; i++) {
                    if (life[i]) {
                        life[i] = false;
                        break;
                    }
                }
                drawAll.AppMidlet.objsound.vibrate(500);
                drawAll.AppMidlet.objsound.play(Sound.SOUND_BANG);
            } else {
                DrawAll.STATE = DrawAll.GAME_OVER;
                drawAll.AppMidlet.objsound.stop();
                drawAll.AppMidlet.objsound.play(Sound.SOUND_GAME_OVER);
                drawAll.AppMidlet.objsound.vibrate(1000);

                // The high score is written to the record store as a decimal string only when it
                // is beaten.
                if (score > HIGH_SCORE) {
                    HIGH_SCORE = score;
                    rms_counter.Set("HIGH_SCORE", "" + HIGH_SCORE);
                }
            }
        }
    }

    void startTimer() {
        if (Animate == null) {
            Animate = new Timer();
            // Starts after 100 ms and then fires every time milliseconds; the null check keeps
            // this instance to a single timer.
            Animate.schedule(new AnimationTimer(this), 100, time);
        }
    }
}
