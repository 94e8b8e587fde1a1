/*
 * Plays the bus game through the headless phone with the game's own clock stopped, so each test
 * moves it on by hand with update() and paints. Items and oncoming buses are planted straight into
 * the canvas's slots at the bus's row, to check lanes, fuel, score, game over and the kept high
 * score.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selneVia.BusMidlet;
import com.selneVia.Phone;

public class GameTest {

    /** Plays from the menu and stops the game's clock, so that the test moves it on. */
    private static MainGameCanvas play(BusMidlet midlet) throws Exception {
        // Key -5 on the menu opens the game canvas, which must be current before its clock is
        // stopped.
        Phone.key(-5);
        assertTrue(Phone.shows(midlet.canvas));
        stopClock(midlet.canvas);
        return midlet.canvas;
    }

    private static void stopClock(final MainGameCanvas game) throws Exception {
        // The test waits for the game to set startTimer itself, so clearing it is not undone by
        // the game's own start-up.
        assertTrue(Phone.until(() -> game.gameAnimation.startTimer));
        game.gameAnimation.startTimer = false;
        Thread.sleep(100);
    }

    private static void tick(MainGameCanvas game, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Fuel and score change on update(), while pickups and crashes show only after
            // Phone.paint().
            game.update();
        }
    }

    /** Puts a coin (0) or fuel can (1) in the lane at the bus's height, and no oncoming bus. */
    private static void item(MainGameCanvas game, int lane, int imgNo) {
        game.ob[0] = null;
        // Lanes count 0, 1 and 2 from the left: at the start the bus is in lane 1, and after
        // moving right it is in lane 2.
        game.cf[0] = new CoinFuel(game, 0, game.busY, lane, imgNo);
    }

    @Test
    public void playMovesPicksUpCrashesAndKeepsTheHighScore() throws Exception {
        final BusMidlet midlet = Phone.toMenu();
        final MainGameCanvas game = play(midlet);
        int centre = game.bgPosX;

        Phone.key(-3);
        Phone.key(-3);
        assertTrue(Phone.until(() -> game.busLeft));
        Thread.sleep(100);
        assertTrue(game.bgPosX > centre);
        // Each right-edge touch moves the bus one lane right, first back to the centre and then on
        // to the right lane.
        Phone.touch(game.WW - 1, game.HH / 2);
        assertTrue(Phone.until(() -> game.busCentre));
        Phone.touch(game.WW - 1, game.HH / 2);
        Phone.touch(game.WW - 1, game.HH / 2);
        assertTrue(Phone.until(() -> game.busRight));
        Thread.sleep(100);
        assertTrue(game.bgPosX < centre);
        tick(game, 10);

        // The bus is now in lane 2, so a coin there adds 5 on the next paint.
        item(game, 2, 0);
        int score = game.score;
        Phone.paint();
        assertEquals(score + 5, game.score);

        game.fuelWidth = 10;
        item(game, 2, 1);
        Phone.paint();
        assertEquals(60, game.fuelWidth);

        int fuel = game.fuelWidth;
        score = game.score;
        // Eight frames burn 2 units of fuel and earn 2 points.
        tick(game, 8);
        assertEquals(fuel - 2, game.fuelWidth);
        assertEquals(score + 2, game.score);

        game.score = 7;
        // A far-off coin fills slot 0 while the oncoming bus is set in lane 2, the bus's lane, and
        // the crash shows within two paints.
        game.cf[0] = new CoinFuel(game, 0, 0, 0, 0);
        game.ob[0] = new otherBuses(game, game.WW, game.HH, 2, game.busY);
        Phone.paint();
        Phone.paint();
        assertEquals(game.gameOverScreen, game.screen);
        // Frames after the crash leave 7 in place, and it is kept as the best.
        tick(game, 8);
        assertEquals(7, game.score);
        assertEquals(7, game.drawScore);
        assertEquals(7, game.getScore());

        Phone.key(-6);
        assertTrue(Phone.until(() -> game.screen == game.gameScreen && game.score == 0));
        // Key -7 pauses and a bottom-left touch resumes. Two more presses pause and then leave for
        // the menu.
        Phone.key(-7);
        assertTrue(Phone.until(() -> game.isPaused));
        Phone.touch(1, game.HH - 1);
        assertTrue(Phone.until(() -> !game.isPaused));
        Phone.key(-7);
        Phone.key(-7);
        assertTrue(Phone.shows(midlet.mainCanvas));
        Thread.sleep(700);
        assertEquals(0, game.score);
    }

    @Test
    public void pickupsAndCrashesCountOnlyInTheBusLane() throws Exception {
        MainGameCanvas game = play(Phone.toMenu());
        // From the centre lane, a coin in lane 0 scores nothing and a bus there passes, but a bus
        // in lane 1 crashes.
        tick(game, 5);
        int score = game.score;
        item(game, 0, 0);
        Phone.paint();
        assertEquals(score, game.score);

        game.cf[0] = new CoinFuel(game, 0, 0, 2, 0);
        game.ob[0] = new otherBuses(game, game.WW, game.HH, 0, game.busY);
        Phone.paint();
        Phone.paint();
        assertEquals(game.gameScreen, game.screen);

        game.cf[0] = null;
        game.ob[0] = new otherBuses(game, game.WW, game.HH, 1, game.busY);
        Phone.paint();
        assertEquals(game.gameOverScreen, game.screen);
    }

    @Test
    public void emptyTankEndsTheGameAndOnlyABeatenHighScoreIsStored() throws Exception {
        final MainGameCanvas game = play(Phone.toMenu());
        game.score = 209;
        game.fuelWidth = 0;
        tick(game, 5);
        Phone.paint();
        assertEquals(game.gameOverScreen, game.screen);
        assertEquals(209, game.getScore());

        Phone.key(-6);
        assertTrue(Phone.until(() -> game.screen == game.gameScreen && game.score == 0));
        // A restart sets the timer running again, so it is stopped anew before ticking.
        stopClock(game);
        int fuel = game.fuelWidth;
        tick(game, 8);
        assertEquals(fuel - 2, game.fuelWidth);
        game.score = 4;
        // The lower score of 4 is shown but leaves the stored 209.
        game.fuelWidth = 0;
        tick(game, 5);
        Phone.paint();
        assertEquals(game.gameOverScreen, game.screen);
        assertEquals(4, game.drawScore);
        assertEquals(209, game.getScore());
    }
}
