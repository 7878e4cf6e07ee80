/*
 * Stand-in for the handset's media engine. MicroEmulator's own Manager needs a sound card and has
 * no VolumeControl for WAV players, so this one stands before it on the class path. Its player
 * reads the stream and keeps its state, loop count and volume level, and makes no sound.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

public final class Manager {

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        for (int n = stream.read(buffer); n >= 0; n = stream.read(buffer)) {
            data.write(buffer, 0, n);
        }
        stream.close();
        return new SilentPlayer(type, data.toByteArray());
    }

    static class SilentPlayer implements Player, VolumeControl {

        final String type;
        final byte[] media;
        int state = UNREALIZED;
        int loopCount = 1;
        int level = 100;
        boolean muted;

        SilentPlayer(String type, byte[] media) {
            this.type = type;
            this.media = media;
        }

        public void realize() throws MediaException {
            if (state < REALIZED) {
                state = REALIZED;
            }
        }

        public void prefetch() throws MediaException {
            realize();
            if (state < PREFETCHED) {
                state = PREFETCHED;
            }
        }

        /**
         * In JSR-135 a closed player throws IllegalStateException here; this stub instead returns
         * a closed player to STARTED, and no end-of-media event ever follows.
         */
        public void start() throws MediaException {
            prefetch();
            state = STARTED;
        }

        public void stop() throws MediaException {
            if (state == STARTED) {
                state = PREFETCHED;
            }
        }

        public void deallocate() {
            if (state > REALIZED && state != CLOSED) {
                state = REALIZED;
            }
        }

        public void close() {
            state = CLOSED;
        }

        public long setMediaTime(long now) throws MediaException {
            return 0;
        }

        public long getMediaTime() {
            return 0;
        }

        public int getState() {
            return state;
        }

        public long getDuration() {
            return TIME_UNKNOWN;
        }

        public String getContentType() {
            return type;
        }

        /**
         * In JSR-135 a count of 0, or a call on a started player, throws; this stub stores any
         * count at any time.
         */
        public void setLoopCount(int count) {
            loopCount = count;
        }

        public void addPlayerListener(PlayerListener listener) {
        }

        public void removePlayerListener(PlayerListener listener) {
        }

        public Control[] getControls() {
            return new Control[] {this};
        }

        public Control getControl(String name) {
            return name.endsWith("VolumeControl") ? this : null;
        }

        public void setMute(boolean mute) {
            muted = mute;
        }

        public boolean isMuted() {
            return muted;
        }

        public int setLevel(int newLevel) {
            level = Math.max(0, Math.min(100, newLevel));
            return level;
        }

        public int getLevel() {
            return level;
        }
    }
}
