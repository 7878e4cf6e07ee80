/*
 * Wraps five media players built from bundled sound resources, each realized and prefetched once
 * in the constructor so later start calls find their resources ready. play(id) starts the player
 * for one of the SOUND_ constants, but only while SettingsManager reports sound on. stop() halts
 * all five players, and vibration is likewise gated by SettingsManager. Failures at each loading
 * step are printed, and loading goes on to the next step.
 */
package com.belvelio.resource_manager;

import com.belvelio.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound {

    /**
     * Request ids accepted by play; any other value is ignored.
     */
    public static final int SOUND_SELECTION = 1;
    public static final int SOUND_CAR = 2;
    public static final int SOUND_GAME_OVER = 3;
    public static final int SOUND_POINTS = 4;
    public static final int SOUND_BANG = 5;

//    Declaring the sound player.
    Player soundSelection;
    Player soundCar;
    Player soundGameOver;
    Player soundPoints;
    Player soundBang;
    Midlet midlet;
//    Declaring Volume controlers.
    VolumeControl volumeSoundSelection;
    VolumeControl volumeSoundCar;
    VolumeControl volumeSoundGameOver;
    VolumeControl volumeSoundPoints;
    VolumeControl volumeSoundBang;
    //IT CHECKS WHETHER THE DEVICE SUPPORTS MIXING.
    /* It returns true if the device supports mixing. */

    public static boolean supportsMixing() {
        // Reads the MMAPI "supports.mixing" system property; if the device does not report it, the
        // null result counts as no mixing support.
        String s = System.getProperty("supports.mixing");
        return s != null && s.equalsIgnoreCase("true");
    }

    public Sound(Midlet m) {
        midlet = m;
        loadSounds();
    }

    public final void vibrate(int timeMilliseconds) {
        if (SettingsManager.isVibrateOn()) {
            // The duration is in milliseconds and goes to the Display of the owning midlet.
            Display.getDisplay(midlet).vibrate(timeMilliseconds);
        }
    }

    //IT LOADS THE SOUNDS REQUIRED INTO THE MOBILE MEMORY, AND GENERATES THE PLAYERS.
    void loadSounds() {

        try {
            // Each player goes through create, realize and prefetch; prefetching acquires the
            // decoding resources now so the first start does not pay for them.
            soundSelection = Manager.createPlayer(getClass().getResourceAsStream("/sound/select.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundSelection.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            soundSelection.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //        The values of volume should be from 0 to 100
        volumeSoundSelection = (VolumeControl) soundSelection.getControl("VolumeControl");
        // getControl resolves the short name "VolumeControl" in the
        // javax.microedition.media.control package.
        volumeSoundSelection.setLevel(50);

        try {
            // The engine sound is MIDI, unlike the other four clips, which are WAV.
            soundCar = Manager.createPlayer(getClass().getResourceAsStream("/sound/player.mid"), "audio/midi");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundCar.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            soundCar.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        
        // A loop count of -1 repeats the engine sound until stop is called; MMAPI requires it to
        // be set before the player starts, as it is here.
        soundCar.setLoopCount(-1);
        //        The values of volume should be from 0 to 100
        volumeSoundCar = (VolumeControl) soundCar.getControl("VolumeControl");
        volumeSoundCar.setLevel(40);


        try {
            soundGameOver = Manager.createPlayer(getClass().getResourceAsStream("/sound/game_over.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundGameOver.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            soundGameOver.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //        The values of volume should be from 0 to 100
        volumeSoundGameOver = (VolumeControl) soundGameOver.getControl("VolumeControl");
        // Levels differ per clip: selection 50, engine 40, game over 60, points and bang 100, so
        // the looping engine sits below the event sounds.
        volumeSoundGameOver.setLevel(60);


        try {
            soundPoints = Manager.createPlayer(getClass().getResourceAsStream("/sound/point.WAV"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundPoints.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            soundPoints.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //        The values of volume should be from 0 to 100
        volumeSoundPoints = (VolumeControl) soundPoints.getControl("VolumeControl");
        volumeSoundPoints.setLevel(100);



        try {
            soundBang = Manager.createPlayer(getClass().getResourceAsStream("/sound/bang.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundBang.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            soundBang.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //        The values of volume should be from 0 to 100
        volumeSoundBang = (VolumeControl) soundBang.getControl("VolumeControl");
        volumeSoundBang.setLevel(100);
    }

    public void play(int SOUND_PLAY_REQUEST) {
        // The setting is checked on each call, so turning sound off prevents new starts but leaves
        // a sound already playing, such as the looping engine, running until stop().
        if (SettingsManager.isSoundOn()) {
            if (SOUND_PLAY_REQUEST == SOUND_SELECTION) {
                play_sound_selection();
            } else if (SOUND_PLAY_REQUEST == SOUND_CAR) {
                play_sound_Car();
            } else if (SOUND_PLAY_REQUEST == SOUND_GAME_OVER) {
                play_sound_Game_Over();
            } else if (SOUND_PLAY_REQUEST == SOUND_POINTS) {
                play_sound_Point();
            } else if (SOUND_PLAY_REQUEST == SOUND_BANG) {
                play_sound_Bang();
            }
        }
    }

    public void stop() {
        // Stops every player whether or not it was started; MMAPI ignores stop on a player that is
        // not started.
        stop_sound_selection();
        stop_sound_Car();
        stop_sound_Game_Over();
        stop_sound_Point();
        stop_sound_Bang();
    }

    private void play_sound_selection() {
        try {
            // MMAPI returns at once from start on a player already playing, so a repeated request
            // neither restarts nor overlaps the clip.
            soundSelection.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stop_sound_selection() {
        try {
            // stop pauses at the current media time, so a later start resumes from there rather
            // than from the beginning.
            soundSelection.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_Car() {
        try {
            soundCar.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stop_sound_Car() {
        try {
            soundCar.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_Game_Over() {
        try {
            soundGameOver.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stop_sound_Game_Over() {
        try {
            soundGameOver.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_Point() {
        try {
            soundPoints.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stop_sound_Point() {
        try {
            soundPoints.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_Bang() {
        try {
            // Like the other event clips, a bang that finished earlier is started again from its
            // current media position by MMAPI's rules for start.
            soundBang.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stop_sound_Bang() {
        try {
            soundBang.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
}
