/*
 * Registers a Robolectric create listener that adds every MediaPlayer made after record, in
 * creation order, to one static list, which last and playing read from its end. record must run
 * before the screen creates its players. It clears the list so that players from earlier tests are
 * not counted.
 */
package com.torvivan;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Keeps every player the app creates, so a test can tell which sound it played last. */
final class Played {
    private static final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    private Played() {
    }

    /** Call before opening the screen. */
    static void record() {
        players.clear();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
    }

    static MediaPlayer last() {
        // With no player created since record, size - 1 is -1 and get throws
        // IndexOutOfBoundsException.
        return players.get(players.size() - 1);
    }

    /** The sound of the last player created, asserting that it plays. */
    static int playing() {
        ShadowMediaPlayer last = shadowOf(last());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
        return last.getSourceResId();
    }
}
