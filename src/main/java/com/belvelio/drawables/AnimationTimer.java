/*
 * Drives the game on a fixed tick. While the game is resumed, each run call moves the world,
 * raises speed at score checkpoints, animates sprites at a slower rate, and times the nitrous
 * boost and the coin-pickup smiley; after game over it keeps showing the crash. Every delay is a
 * count of ticks, and the counters persist between calls.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;

import java.util.TimerTask;

class AnimationTimer extends TimerTask {
    DrawableObjects context;

    int count_delay = 0;
    int count_game_over = 0;
    int count_animate = 0;
    int count_smiley = 0;
    int delay;
    int gameOverDelay;
    int animateDelay;
    int smileyDelay;
    /**
     * Static so that DrawableObjects.draw can read it to set the starting NOS bar width when
     * nitrous is picked up.
     */
    static int nosDelay;
    int k;

    public static boolean boolCoinCollidedChangeSmiley = false;

    AnimationTimer(DrawableObjects context) {
        this.context = context;

        // Each delay is milliseconds divided by the tick period; with time = 10 they come to 50,
        // 75, 30, 400 and 30 ticks.
        delay = 500 / context.time;
        gameOverDelay = 750 / context.time;
        animateDelay = 300 / context.time;
        nosDelay = (4000 / context.time);
        smileyDelay = 300 / context.time;
        boolCoinCollidedChangeSmiley = false;
        k = 0;
    }

    public void run() {

        if (DrawAll.STATE == DrawAll.RESUME_STATE) {

            count_delay++;
            if (count_delay == delay) {
                count_delay = 0;
                // The score is only checked once every delay ticks, so speed rises only if the
                // score is a multiple of 100 at that moment.
                if (DrawableObjects.score % 100 == 0) {
                    DrawableObjects.speed++;
                    context.drawAll.AppMidlet.showMidBillboard();
                }
            }
            context.move();

            count_animate++;
            if (count_animate >= animateDelay) {
                count_animate = 0;
                context.animate();
            }

            // car is boosted by nitrous
            if (MainCar.CAR_STATE == MainCar.CAR_NITROUS) {

                context.smiley(DrawableObjects.SMILEY_LAUGH);

                // The nitrous boost runs for nosDelay ticks. The bar starts at nosDelay / 4 (100
                // px at time = 10) and shrinks by 1 every 4 ticks, so it reaches 0 as the boost
                // ends.
                DrawableObjects.nosSpeed = 1;
                DrawableObjects.count_nos++;
                k++;
                if (k % 4 == 0) {
                    k = 0;
                    DrawableObjects.nosWidth--;
                }
                if (DrawableObjects.count_nos >= nosDelay) {
                    DrawableObjects.count_nos = 0;
                    context.player.normal();
                    DrawableObjects.nosSpeed = 0;
                    context.smiley(DrawableObjects.SMILEY_NORMAL);
                }
            }
            // Set by DrawableObjects.draw on a coin pickup; the laugh face is held for smileyDelay
            // ticks and then reset to normal.
            if (boolCoinCollidedChangeSmiley == true) {
                context.smiley(DrawableObjects.SMILEY_LAUGH);
                count_smiley++;
                if (count_smiley == smileyDelay) {
                    count_smiley = 0;
                    boolCoinCollidedChangeSmiley = false;
                    context.smiley(DrawableObjects.SMILEY_NORMAL);
                }
            }
        }
        if (DrawAll.STATE == DrawAll.GAME_OVER) {
            context.player.accident();
            context.smiley(DrawableObjects.SMILEY_ACCIDENT);
            count_game_over++;
            // The accident call runs on every tick, while the player sprite advances one frame
            // only every gameOverDelay ticks (75 at time = 10).
            if (gameOverDelay == count_game_over) {
                count_game_over = 0;
                context.player.animate();
            }
        }
    }
}
