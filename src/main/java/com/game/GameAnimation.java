/*
 * A timer task that, once startTimer is set, advances the game canvas and asks it to repaint on
 * each tick.
 */
package com.game;

import java.util.TimerTask;

public class GameAnimation extends TimerTask{

	public MainGameCanvas mainGame;
	public boolean startTimer;
	
	public GameAnimation(MainGameCanvas game) {
		mainGame = game;
	}
	
	public void run() {
		if (startTimer) {
			mainGame.update();
			mainGame.repaint();
		}

	}

}
