/*
 * Stand-in for the phone's audio: MicroEmulator makes no player for AMR and no VolumeControl.
 * It plays no sound; its player keeps the state, loop count and volume level it is given.
 * It goes ahead of MicroEmulator on the classpath and replaces only this class.
 */
package javax.microedition.media;

import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

public final class Manager {

    public static Player createPlayer(InputStream stream, String type) {
        return new SilentPlayer(type);
    }

    private static class SilentPlayer implements Player, VolumeControl {

        private String type;
        private int state = UNREALIZED;
        private int loopCount = 1;
        private int level = 100;
        private boolean muted;

        SilentPlayer(String type) {
            this.type = type;
        }

        public void realize() {
            if (state == UNREALIZED) {
                state = REALIZED;
            }
        }

        public void prefetch() {
            realize();
            if (state == REALIZED) {
                state = PREFETCHED;
            }
        }

        /**
         * Plays nothing. Unlike MIDP players, which throw IllegalStateException once closed, this
         * moves even a closed player to STARTED.
         */
        public void start() {
            prefetch();
            state = STARTED;
        }

        public void stop() {
            if (state == STARTED) {
                state = PREFETCHED;
            }
        }

        public void deallocate() {
            stop();
            if (state == PREFETCHED) {
                state = REALIZED;
            }
        }

        public void close() {
            state = CLOSED;
        }

        public int getState() {
            return state;
        }

        public void setLoopCount(int count) {
            loopCount = count;
        }

        public Control getControl(String name) {
            return name.endsWith("VolumeControl") ? this : null;
        }

        public Control[] getControls() {
            return new Control[] { this };
        }

        public int setLevel(int level) {
            this.level = Math.max(0, Math.min(100, level));
            return this.level;
        }

        public int getLevel() {
            return level;
        }

        public void setMute(boolean mute) {
            muted = mute;
        }

        public boolean isMuted() {
            return muted;
        }

        public String getContentType() {
            return type;
        }

        /**
         * Ignores the time it is given and reports 0.
         */
        public long setMediaTime(long time) {
            return 0;
        }

        public long getMediaTime() {
            return 0;
        }

        public long getDuration() {
            return TIME_UNKNOWN;
        }

        /**
         * Listeners are dropped, so no player events arrive, unlike MIDP.
         */
        public void addPlayerListener(PlayerListener listener) {
        }

        public void removePlayerListener(PlayerListener listener) {
        }
    }
}
