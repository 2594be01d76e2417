/*
 * Drives lesson 24's quiz and memory screens: each test opens the lesson through Host, clicks one
 * of its buttons, and follows the activity that click started. Quiz tests read Game_Activity's
 * fields (answer, choices, questionIndex, player) directly, and check which sound plays by its raw
 * resource id. Memory tests tap grid positions, then advance the main looper's clock so the
 * delayed pair check runs. The tile orders asserted here are fixed lists, so the tests are tied to
 * the exact order the activities produce under this runtime.
 */
package com.torvivan;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lesson 24's quizzes (Game_Activity) and memory game (MemoryGameActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GamesTest {

    /**
     * Each call starts from a fresh home screen, opens lesson 24, presses the given quiz button,
     * and returns the Game_Activity built from the intent that press started.
     */
    private static Game_Activity quiz(int button) {
        SubTaskActivity lesson = Host.lesson(24);
        lesson.findViewById(button).performClick();
        return Host.follow(lesson, Game_Activity.class);
    }

    /**
     * Fails unless the player is playing now, then returns the raw resource id it was loaded from.
     */
    private static int played(MediaPlayer player) {
        assertTrue(player.isPlaying());
        return shadowOf(player).getSourceResId();
    }

    /**
     * Looks up a raw resource id from a name built at run time, such as "e3" or "n5".
     * getIdentifier returns 0 for an unknown name, so a wrong name fails the assertion instead of
     * throwing.
     */
    private static int raw(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw", "com.torvivan.tamilkidsapp");
    }

    private static void tap(GridView grid, int position) {
        // performItemClick returns false when the grid has no item listener, and other tests rely
        // on that to prove a tap is refused; here the tap must be accepted.
        assertTrue(shadowOf(grid).performItemClick(position));
    }

    /**
     * Reads the grid's current adapter item by item as strings, giving the tiles in their shown
     * order.
     */
    private static List<String> shown(Game_Activity quiz) {
        Adapter tiles = quiz.gridView.getAdapter();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < tiles.getCount(); i++) {
            items.add(String.valueOf(tiles.getItem(i)));
        }
        return items;
    }

    @Test
    public void lessonOpensQuizzesWhoseQuestionPlaysTheAnswerAndMemoryGame() {
        Game_Activity letters = quiz(R.id.Letterbtn);
        assertEquals(letters.getString(R.string.letter), ((TextView) letters.findViewById(R.id.TitleText)).getText());
        // The first letter question shows exactly these four letters, in this order.
        assertEquals(Arrays.asList("M", "X", "J", "Y"), shown(letters));
        letters.questionButton.performClick();
        // A letter's question sound is named by its alphabet position: for answer "C", 'C' - 'A' +
        // 1 = 3, so raw "e3" must be playing.
        assertEquals(raw("e" + (letters.answer.charAt(0) - 'A' + 1)), played(letters.player));
        // The answer's position in the grid is its index in choices; a right tap plays the right
        // sound and loads the next question's tiles.
        tap(letters.gridView, letters.choices.indexOf(letters.answer));
        assertEquals(R.raw.right, played(letters.player));
        assertEquals(Arrays.asList("H", "N", "O", "I"), shown(letters));

        Game_Activity pictures = quiz(R.id.Picbtn);
        assertEquals(pictures.getString(R.string.animals), ((TextView) pictures.findViewById(R.id.TitleText)).getText());
        String[] row = {"animal10", "animal37", "animal47", "animal24"};
        for (int i = 0; i < 4; i++) {
            // Picture tiles are ImageViews, and each drawable must come from the named drawable at
            // that position.
            ImageView tile = (ImageView) pictures.gridView.getChildAt(i);
            assertEquals(pictures.getResources().getIdentifier(row[i], "drawable", "com.torvivan.tamilkidsapp"),
                    shadowOf(tile.getDrawable()).getCreatedFromResId());
        }

        SubTaskActivity lesson = Host.lesson(24);
        lesson.findViewById(R.id.memory_btn).performClick();
        MemoryGameActivity memory = Host.follow(lesson, MemoryGameActivity.class);
        assertEquals(20, memory.gridView.getChildCount());
    }

    @Test
    public void rightAnswersWalkEveryRowAndWrapToTheFirst() {
        Game_Activity numbers = quiz(R.id.Numberbtn);
        assertEquals(numbers.getString(R.string.number), ((TextView) numbers.findViewById(R.id.TitleText)).getText());
        // questionIndex is 1 for the first question and steps by one per right answer; after 7 it
        // wraps to 0, and answering there brings it back to 1.
        int[] rows = {1, 2, 3, 4, 5, 6, 7, 0};
        for (int row : rows) {
            assertEquals(row, numbers.questionIndex);
            assertTrue(shown(numbers).contains(numbers.answer));
            numbers.questionButton.performClick();
            // A number's question sound is "n" plus the answer text, so answer "5" plays raw n5.
            assertEquals(raw("n" + numbers.answer), played(numbers.player));
            tap(numbers.gridView, numbers.choices.indexOf(numbers.answer));
            assertEquals(R.raw.right, played(numbers.player));
            // Right after a right answer the grid takes no taps until the new question has been
            // played.
            assertFalse("a new question needs a fresh listen", shadowOf(numbers.gridView).performItemClick(0));
        }
        assertEquals(1, numbers.questionIndex);
        assertEquals(Arrays.asList("3", "9", "19", "10"), shown(numbers));
    }

    @Test
    public void wrongAnswerPlaysWrongAndShufflesTheSameQuestion() {
        Game_Activity letters = quiz(R.id.Letterbtn);
        letters.questionButton.performClick();
        String answer = letters.answer;
        List<String> before = shown(letters);
        Adapter tiles = letters.gridView.getAdapter();
        // Stepping one place round a 4-tile grid always lands on a different tile: an answer at
        // index 3 gives (3 + 1) % 4 = 0.
        int wrong = (letters.choices.indexOf(answer) + 1) % 4;

        tap(letters.gridView, wrong);
        assertEquals(R.raw.wrong, played(letters.player));
        assertEquals(answer, letters.answer);
        assertEquals(1, letters.questionIndex);
        // A wrong tap replaces the adapter instead of reordering the old one, and choices is
        // updated to match what is shown.
        assertNotSame(tiles, letters.gridView.getAdapter());
        List<String> after = shown(letters);
        assertEquals(letters.choices, after);
        assertTrue(after.containsAll(before) && before.containsAll(after));
        // After a wrong answer the same question still takes a tap without being played again.
        tap(letters.gridView, letters.choices.indexOf(answer));
        assertEquals(R.raw.right, played(letters.player));
    }

    private static MemoryGameActivity memory() {
        SubTaskActivity lesson = Host.lesson(24);
        lesson.findViewById(R.id.memory_btn).performClick();
        return Host.follow(lesson, MemoryGameActivity.class);
    }

    /**
     * Reads which side the tile's ViewFlipper shows: 1 while the tile is open, 0 once it is
     * closed.
     */
    private static int face(MemoryGameActivity game, int position) {
        return ((ViewFlipper) game.gridView.getChildAt(position)).getDisplayedChild();
    }

    /**
     * Moves the main looper's clock forward so delayed work posted within that time runs; 600 ms
     * covers the pair check these tests wait for.
     */
    private static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void matchStaysOpenAndMismatchClosesAfterTheDelay() {
        MemoryGameActivity game = memory();
        List<String> names = Arrays.asList(game.names);
        int first = 0;
        // twin is the last tile sharing tile 0's name, and other is tile 1 unless that is tile 0's
        // twin, in which case tile 2.
        int twin = names.lastIndexOf(names.get(0));
        int other = names.get(1).equals(names.get(0)) ? 2 : 1;

        tap(game.gridView, first);
        tap(game.gridView, other);
        assertEquals(1, face(game, first));
        assertEquals(1, face(game, other));
        // While two open tiles wait for the check the grid refuses a third tap.
        assertFalse("a third tile waits for the check", shadowOf(game.gridView).performItemClick(twin));
        waitMs(600);
        assertEquals(R.raw.sound_notmatch, played(game.matchSound));
        assertEquals(0, face(game, first));
        assertEquals(0, face(game, other));

        tap(game.gridView, first);
        tap(game.gridView, twin);
        waitMs(600);
        assertEquals(R.raw.sound_match, played(game.matchSound));
        assertEquals(1, face(game, first));
        assertEquals(1, face(game, twin));
        // A matched tile stays open when tapped again.
        tap(game.gridView, first);
        assertEquals(1, face(game, first));
    }

    @Test
    public void allPairsMatchedStartTheNextRound() {
        MemoryGameActivity game = memory();
        String[] round = game.names;
        List<String> names = Arrays.asList(round);
        // The first tile of each name finds its twin with lastIndexOf, and the second tile finds
        // itself and is skipped, so each pair is opened once, with 600 ms for its check.
        for (int i = 0; i < names.size(); i++) {
            int twin = names.lastIndexOf(names.get(i));
            if (twin != i) {
                tap(game.gridView, i);
                tap(game.gridView, twin);
                waitMs(600);
            }
        }
        assertEquals(R.raw.right, played(game.winSound));
        // The win sound plays at the last match while names still holds the finished round; 300 ms
        // later a new round replaces it.
        assertTrue(Arrays.equals(round, game.names));
        waitMs(300);
        assertFalse(Arrays.equals(round, game.names));
        assertEquals("circle", game.names[0]);
        // Runs the remaining posted work so the new round's tiles are all closed and take taps
        // again.
        Host.idle();
        for (int i = 0; i < 20; i++) {
            assertEquals(0, face(game, i));
        }
        tap(game.gridView, 0);
        assertEquals(1, face(game, 0));
    }
}
