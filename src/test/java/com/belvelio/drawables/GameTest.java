/*
 * Plays the game through DrawAll's key and pointer handlers while the emulator's frame timer moves
 * everything, and checks the results by polling static state in DrawableObjects, MainCar and
 * DrawAll with waitUntil. Before each test, every other car, coin and the nitrous pickup is parked
 * at y -100000, far above the screen, so only what a test places can touch the car. The game is
 * then started with OK and must be in RESUME_STATE. After each test, the game is paused if it is
 * still running.
 */
package com.belvelio.drawables;

import static com.belvelio.essentials.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adnetwork.Billboard;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.Emulator;
import com.belvelio.essentials.rms_counter;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game played through DrawAll's handlers and timers, on a road cleared of everything but what
 * each test puts in front of the car.
 */
public class GameTest {

    DrawAll game;
    DrawableObjects objects;
    MainCar car;

    @Before
    public void runningGameOnAClearRoad() {
        game = Emulator.newGame();
        objects = Emulator.objects();
        car = objects.player;
        for (int i = 0; i < DrawableObjects.maxItems; i++)
            objects.otherItems[i].posY = -100000;
        for (int i = 0; i < DrawableObjects.maxPoints; i++)
            objects.points_1[i].posY = objects.points_2[i].posY = objects.points_3[i].posY = -100000;
        objects.nitrous_1[0].posY = -100000;
        // Key -5 is OK: newGame leaves a reset game paused, and OK resumes it.
        game.keyPressed(-5);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        // collisions are tested against the car where it was last drawn
        Emulator.sleep(200);
    }

    @After
    public void pause() {
        // Key -6, the left soft key, pauses a running game.
        if (DrawAll.STATE == DrawAll.RESUME_STATE)
            game.keyPressed(-6);
    }

    @Test
    public void keysAndTapsSteerTheCarWhichStaysOnScreen() {
        int width = car.spritePlayer.getWidth();
        int start = car.posX;
        // Key -3 steers left while it is held.
        game.keyPressed(-3);
        assertTrue(waitUntil(() -> car.posX < start - 5, 1000));
        game.keyReleased(-3);
        int stopped = car.posX;
        // One frame period (100 ms) with no key held must leave the car where it is.
        Emulator.sleep(100);
        assertEquals(stopped, car.posX);

        // A tap near the right edge steers right; after two seconds of holding, the car must still
        // be on screen, with 1 px of slack.
        game.pointerPressed(game.getWidth() - 5, game.getHeight() / 2);
        assertTrue(waitUntil(() -> car.posX > stopped + 5, 1000));
        Emulator.sleep(2000);
        assertTrue(car.posX + width <= game.getWidth() + 1);
        game.pointerReleased(game.getWidth() - 5, game.getHeight() / 2);

        game.pointerPressed(5, game.getHeight() / 2);
        Emulator.sleep(2500);
        assertTrue(car.posX >= 0);
        // Releasing the left key also ends the move begun by the left tap, leaving MOVE_STATE at
        // 0.
        game.keyReleased(-3);
        assertEquals(0, MainCar.MOVE_STATE);
    }

    @Test
    public void roadCarsCoinsAndNitrousMoveDownAndComeBackFromAbove() {
        int bottom = game.getHeight();
        OtherCars other = objects.otherItems[0];
        Points coin = objects.points_1[0];
        Nitrous nitrous = objects.nitrous_1[0];
        other.posX = coin.posX = nitrous.posX = 0;
        // A car and a coin sit 100 px above the bottom edge, and the nitrous two screen heights
        // lower, off screen.
        other.posY = coin.posY = bottom - 100;
        nitrous.posY = 3 * bottom - 100;
        int road = objects.road.roadY[0];

        Emulator.sleep(100);
        // One frame later all three and the road have moved down.
        assertTrue(other.posY > bottom - 100 && coin.posY > bottom - 100);
        assertTrue(nitrous.posY > 3 * bottom - 100 && objects.road.roadY[0] > road);
        // Waiting until they are above where they started shows they left the bottom and came back
        // from above.
        assertTrue(waitUntil(() -> other.posY < bottom - 100 && coin.posY < bottom - 100, 3000));
        assertTrue(waitUntil(() -> nitrous.posY < 3 * bottom - 100, 3000));
        int[] last = {objects.road.roadY[0]};
        // The non-short-circuit | runs the assignment on every poll, so last always holds the
        // previous value; the wait ends when the road's y jumps back up or goes negative.
        assertTrue(waitUntil(() -> objects.road.roadY[0] < last[0] | (last[0] = objects.road.roadY[0]) < 0, 4000));
    }

    @Test
    public void coinAddsOnePlaysPointsSoundAndMakesTheSmileyLaugh() {
        // Stopping every sound first means a STARTED points player can only come from this coin.
        game.AppMidlet.objsound.stop();
        int score = DrawableObjects.score;
        putInFrontOfCar(objects.points_2[1]);

        assertTrue(waitUntil(() -> DrawableObjects.score != score, 2000));
        assertEquals(score + 1, DrawableObjects.score);
        assertEquals(Player.STARTED, Emulator.soundState("soundPoints"));
        // The smiley laughs and then returns to normal on its own.
        assertTrue(waitUntil(() -> DrawableObjects.frameNoSmiley == DrawableObjects.SMILEY_LAUGH, 1000));
        assertTrue(waitUntil(() -> DrawableObjects.frameNoSmiley == DrawableObjects.SMILEY_NORMAL, 2000));
    }

    @Test
    public void nitrousBoostsForFourSecondsWhileItsBarEmpties() {
        Nitrous nitrous = objects.nitrous_1[0];
        nitrous.posX = car.posX;
        nitrous.posY = car.posY;
        assertTrue(waitUntil(() -> MainCar.CAR_STATE == MainCar.CAR_NITROUS, 2000));
        long start = System.currentTimeMillis();
        // The pickup is parked again at once so it cannot boost the car a second time.
        nitrous.posY = -100000;
        assertTrue(waitUntil(() -> DrawableObjects.nosSpeed == 1, 500));
        assertTrue(DrawableObjects.nosWidth > 80);

        assertTrue(waitUntil(() -> MainCar.CAR_STATE == MainCar.CAR_NORMAL, 15000));
        // At least 3.9 s have passed before the boost ends, allowing for polling around four
        // seconds.
        assertTrue(System.currentTimeMillis() - start >= 3900);
        assertEquals(0, DrawableObjects.nosWidth);
        assertEquals(0, DrawableObjects.nosSpeed);
        assertEquals(DrawableObjects.SMILEY_NORMAL, DrawableObjects.frameNoSmiley);
    }

    @Test
    public void crashesCostLivesUntilGameOverSavesTheHighScoreAndOkStartsAgain() {
        // A stored high score of 0 makes this game's score the new high score.
        rms_counter.Set("HIGH_SCORE", "0");
        game.keyPressed(-6);
        // Pause, reset and OK give a fresh running game with every life.
        game.resetsAllValues();
        game.keyPressed(-5);
        int vibrations = Emulator.vibrations;

        // Each crash costs one life, plays the bang sound and vibrates once, and the game keeps
        // running even with no lives left.
        for (int lost = 1; lost <= DrawableObjects.life.length; lost++) {
            crash();
            final int lives = DrawableObjects.life.length - lost;
            assertTrue(waitUntil(() -> livesLeft() == lives, 2000));
            assertEquals(Player.STARTED, Emulator.soundState("soundBang"));
            assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        }
        assertEquals(vibrations + DrawableObjects.life.length, Emulator.vibrations);

        // The next crash, with no lives left, ends the game; the high score is saved in RMS as "1"
        // and held in HIGH_SCORE.
        crash();
        assertTrue(waitUntil(() -> DrawAll.STATE == DrawAll.GAME_OVER, 2000));
        assertEquals(Player.STARTED, Emulator.soundState("soundGameOver"));
        assertEquals("1", rms_counter.Get("HIGH_SCORE"));
        assertEquals(1, DrawableObjects.HIGH_SCORE);

        rms_counter.Set("HIGH_SCORE", "7");
        int billboards = Billboard.requests;
        // OK on game over starts a paused new game with five lives, a billboard request and
        // HIGH_SCORE read back from RMS (7); the score stays at 1.
        game.keyPressed(-5);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(5, livesLeft());
        assertEquals(1, DrawableObjects.score);
        assertEquals(7, DrawableObjects.HIGH_SCORE);
        assertEquals(DrawableObjects.SMILEY_NORMAL, DrawableObjects.frameNoSmiley);
        assertEquals(billboards + 1, Billboard.requests);
    }

    @Test
    public void speedRisesAtAHundredAndAsksForTheBillboard() {
        int speed = DrawableObjects.speed;
        int billboards = Billboard.requests;
        // One coin takes the score from 99 to 100, which raises the speed and asks for a
        // billboard.
        DrawableObjects.score = 99;
        putInFrontOfCar(objects.points_3[2]);

        assertTrue(waitUntil(() -> DrawableObjects.speed > speed, 3000));
        assertTrue(Billboard.requests > billboards);
    }

    void putInFrontOfCar(Points coin) {
        coin.posX = car.posX;
        // Placing the coin on the car's own position makes it overlap at the next collision check.
        coin.posY = car.posY;
    }

    int crashes;

    void crash() {
        for (int i = 0; i < DrawableObjects.maxItems; i++)
            objects.otherItems[i].posY = -100000;
        // Cycles through the cars, so successive crashes use a different car each time until all
        // have been used.
        OtherCars other = objects.otherItems[crashes++ % DrawableObjects.maxItems];
        // Clears collision so this car starts as not yet having hit.
        other.collision = false;
        other.posX = car.posX;
        other.posY = car.posY;
    }

    int livesLeft() {
        int lives = 0;
        for (int i = 0; i < DrawableObjects.life.length; i++)
            if (DrawableObjects.life[i])
                lives++;
        return lives;
    }
}
