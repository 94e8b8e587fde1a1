/*
 * Runs one round of a three-lane bus game on a full-screen MIDP canvas. A timer task set up in
 * startTimer() ticks update(), which slides the bus, flips background frames and burns fuel, while
 * paint() draws the scene, runs the collision checks and draws the HUD. The player's lane lives in
 * bgPosX, which key and touch input step between three background offsets, and the lane flags, the
 * bus slide targets and the translateX shift all follow from it. Enemies (ob) and coin or fuel
 * pickups (cf) sit in two-slot arrays whose slots are nulled once off screen and refilled by
 * generateEnemy() and generateCoin(). A crash or an empty fuel bar saves the high score and shows
 * a full-screen advert, whose callback then opens the game over screen.
 */
package com.game;

import com.selneVia.BusMidlet;
import com.selneVia.CommanFunctions;
import com.selneVia.Constants;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Serves as its own listener for the BACK command and as the advert listener whose
 * advertisementsCallBack() ends the advert interlude.
 */
public class MainGameCanvas extends Canvas implements AdvertisementsListner, CommandListener {

	public BusMidlet md;
	int WW, HH;

	Image[] bg, bus, sky;
	Image textBg, btnLeft, btnRight, gameOver, gamePaused, back, pause,
			resume, retry;
	/**
	 * screen starts at 0, equal to gameScreen, so a new canvas opens straight into play;
	 * fullAdsScreen (10) is the third state.
	 */
	int screen, gameScreen = 0;
	int gameOverScreen = 1;
	Timer timer;

	Sprite[] busSprite;
	Sprite smokeCentreSprite, smokeLeftSprite;

	public GameAnimation gameAnimation;
	otherBuses[] ob;

	/**
	 * setPos(), called from the constructor, replaces this 5 with 8 or 10 depending on the score.
	 */
	int speed = 5;
	CoinFuel[] cf;

	/**
	 * Target busX per lane: the centred bus position shifted by -WW/6, 0 or +WW/6, the same step
	 * that separates the background offsets.
	 */
	private int busTranslationLeft, busTranslationRight, busTranslationCentre;
	/**
	 * Set by update() to the background's offset from the centre lane, so enemies and pickups
	 * drawn under this shift move with the road.
	 */
	private int translateX;
	/**
	 * How many of the two ob and cf slots are used: 1 up to a score of 200, 2 above.
	 */
	int numberOfECF;
	SoundHandler soundHandler;
	String scoreDisplay, highScore;
	

	public MainGameCanvas(BusMidlet aThis) {

		md = aThis;
		setFullScreenMode(true);

		WW = getWidth();
		HH = getHeight();
		
		advertisements = Advertisements.getInstanse(md, WW, HH, this, this,BusMidlet.isRFWP);
		bg = new Image[3];
		sky = new Image[3];
		bus = new Image[3];

		ob = new otherBuses[2];
		cf = new CoinFuel[2];

		// loadImg() must run before setPos(), which reads bus[0], btnLeft and busWidth.
		loadImg();
		startTimer();

		setPos();
		if (WW == 128) {
			scoreDisplay = "S";
			highScore = "H.S";
		} else {
			scoreDisplay = "Score";
			highScore = "High Score";
		}
		
		if(BusMidlet.isNokiaAsha501()){
			backCommand = new Command("BACK",Command.BACK,1);
			addCommand(backCommand);
			setCommandListener(this);
		}
	
		soundHandler = new SoundHandler(md);
		soundHandler.loadSound("/res/bg.amr", 2);
	

	}

	void setPos() {

		// One offset per lane, against a background scaled to 166% of WW: with WW = 240 they are
		// -120, -80 and -40, and the 398-pixel image still reaches x = 278 at -120, past the
		// screen edge.
		bgX1 = -WW / 2;
		bgX2 = -WW / 3;
		bgX3 = -WW / 6;

		busX = WW / 2 - busWidth / 2;
		busY = HH - (bus[0].getHeight() + bus[0].getHeight() / 10);

		bgPosX = bgX2;
		busIndex = 1;
		bgX = -WW / 3;
		// Pickups and enemies only count as hit once their yCord passes a line derived from this:
		// HH = 320 gives (320 + 80) / 2 = 200.
		setCollideY = (HH + HH / 4) / 2;
		System.out.println(setCollideY + "");
		// A full tank is the screen width minus the left button; afterFuelCollision() compares
		// against the same value.
		fuelWidth = WW - btnLeft.getWidth();
		busTranslationLeft = WW / 2 - busWidth / 2 + (-WW / 6);
		busTranslationRight = WW / 2 - busWidth / 2 + (WW / 6);
		busTranslationCentre = WW / 2 - busWidth / 2;

		// reset() zeroes the score before calling here, so a retried round always starts on the
		// slower branch.
		if (score > 200) {
			numberOfECF = 2;
			setSpeedCounter = 1;
			speed = 10;
			fuelLimit = 2;
		} else {
			fuelLimit = 4;
			numberOfECF = 1;
			setSpeedCounter = 2;
			speed = 8;
		}

	}

	/**
	 * Guarded so that only one Timer and one GameAnimation are ever created. The task runs every
	 * 80 ms and calls update() and repaint().
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			gameAnimation = new GameAnimation(this);
			timer.schedule(gameAnimation, 0, 80);
		}
	}

	protected void paint(Graphics g) {
		advertisements.setAdvertisementsListner(this);
		// Drawing order matters: background, then enemies and pickups shifted by translateX, then
		// the unshifted bus, then the sky strip on top.
		if (screen == gameScreen) {
			g.setColor(0xffd74d);
			g.fillRect(0, 0, WW, HH);
			drawBg(g);

			g.translate(translateX, 0);
			drawEnemy(g);
			drawCoin(g);
			g.translate(-translateX, 0);

			drawPlayer(g);

			g.drawImage(sky[bgChanger], bgPosX, 0, 0);
			advertisements.setAddSelectedColor(0xff009df4);
			advertisements.setShowFullScreenAdd(true);
			// Collisions are checked once per repaint, after drawPlayer() has placed the bus
			// sprite for this frame.
			collision();
			drawFuelBar(g);
			drawScore(g);

		} else if (screen == gameOverScreen) {

			g.drawImage(bg[bgChanger], bgX2, 0, 0);
			advertisements.setAddSelectedColor(0xff009df4);
			advertisements.setShowFullScreenAdd(true);
			g.setColor(0xffd74d);
			g.setFont(md.mainCanvas.f1);
			g.drawImage(gameOver, WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
			// drawScore holds the score frozen at the moment the round ended.
			g.drawString(scoreDisplay + ":" + drawScore, WW / 2, HH / 2
					- pause.getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);

			g.drawString(highScore + ":" + getScore(), WW / 2, HH / 2
					+ pause.getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
			if(!BusMidlet.isNokiaAsha501()){
				g.drawImage(back, WW - back.getWidth(), HH - pause.getHeight(), 0);
			}
			
			g.drawImage(retry, 0, HH - pause.getHeight(), 0);

		}
		// When drawFullScreenAdd() returns false, the callback is run here as if the advert were
		// skipped, which moves a finished round on to game over.
		if (screen == fullAdsScreen) {

			advertisements.setAddSelectedColor(0xff009df4);
			advertisements.setShowFullScreenAdd(true);
			boolean b = advertisements.drawFullScreenAdd(g);
			if (!b) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}

		}

	}

	public void drawBg(Graphics g) {
		g.drawImage(bg[bgChanger], bgPosX, 0, 0);
	}

	public void generateCoin() {

		selectImg = CommanFunctions.randam(0, 2);

		if (selectImg == 0) {
			
			for (int i = 0; i < numberOfECF; i++) {
				if (cf[i] == null) {

					// Each empty slot gets x WW/2, y -100 + i * 20 and a lane from randam(0, 3).
					cf[i] = new CoinFuel(this, WW / 2, -100 + (i * 20),
							CommanFunctions.randam(0, 3), selectImg);
				}
			}

		} else if (selectImg == 1) {

			// For selectImg 1 a second random draw must also return 0, and only slot 0 is filled;
			// any other selectImg value spawns nothing.
			if (CommanFunctions.randam(0, 1) == 0) {
				if (cf[0] == null) {
					cf[0] = new CoinFuel(this, WW / 2, -100,
							CommanFunctions.randam(0, 3), selectImg);

				}
			}
		}
	}

	public void generateEnemy() {

		// Fills any empty slot up to numberOfECF with a new enemy; slot 0's lane is kept in
		// indexNumber and the other's in indexNumber1.
		for (int j = 0; j < numberOfECF; j++) {
			if (j == 0) {

				indexNumber = CommanFunctions.randam(0, 3);

				if (ob[j] == null) {
					ob[j] = new otherBuses(this, WW, HH, indexNumber, 18);
				}

			} else {
				indexNumber1 = CommanFunctions.randam(0, 3);
				if (ob[j] == null) {
					ob[j] = new otherBuses(this, WW, HH, indexNumber1, 18);
				}
			}

		}

	}

	public void drawCoin(Graphics g) {

		for (int i = 0; i < numberOfECF; i++) {
			if (cf[i] != null) {
				cf[i].doPaint(g);
				if (cf[i].sprite[cf[i].imgNo] != null) {
					// A pickup whose shown sprite has passed the bottom edge is dropped and
					// generateCoin() asked to refill, which may leave the slot empty until a later
					// call.
					if (cf[i].sprite[cf[i].imgNo].getY() > HH) {
						cf[i] = null;
						generateCoin();
					}
				}
			}
		}

	}

	public void drawEnemy(Graphics g) {

		for (int j = 0; j < numberOfECF; j++) {

			if (ob[j] != null) {

				ob[j].doPaint(g);

				// Enemies are recycled the same way, reading the y that otherBuses reports.
				if (ob[j].getY() > HH) {
					ob[j] = null;
					coun = 0;
					generateEnemy();
				}

			}

		}

	}

	int busMovement = 0;
	int busIndex;
	int smokeIndex;
	boolean busLeft, busRight;

	void drawPlayer(Graphics g) {
		// busChanger picks one of the three bus sprites and busIndex the frame within it; the
		// reference pixel is the sprite default, its top-left corner.
		busSprite[busChanger].setRefPixelPosition(busX, busY);
		busSprite[busChanger].setFrame(busIndex);
		busSprite[busChanger].paint(g);

		if (smoke) {

			if (busCentre) {
				smokeCentreSprite.setRefPixelPosition(busX, busY);
				smokeCentreSprite.paint(g);
			} else {
				if (busLeft) {
					smokeLeftSprite.setTransform(Sprite.TRANS_NONE);
				}
				smokeLeftSprite.setRefPixelPosition(busX, busY);
				smokeLeftSprite.setFrame(smokeIndex);
				smokeLeftSprite.paint(g);
			}
			if (smokeIndex < 2) {
				smokeIndex = 0;
			} else {
				smokeIndex++;
			}
		}

	}

	/**
	 * Touch areas match where the buttons are drawn and are turned into the key codes keyPressed()
	 * handles: left, right, the left soft key to resume or retry and the right soft key to pause or
	 * go back. On Nokia Asha 501 the back area is skipped, because the BACK command handles it.
	 */
	protected void pointerPressed(int x, int y) {
		if (screen == gameScreen) {

			// The arrow buttons share a band centred vertically, where drawScore() draws them.
			if (y > HH / 2 - btnLeft.getHeight() / 2
					&& y < HH / 2 + btnLeft.getHeight() / 2) {

				if (x > 0 && x < btnLeft.getWidth()) {
					keyPressed(Constants.LEFT_KEY);
				} else if (x > WW - btnRight.getWidth() && x < WW) {
					keyPressed(Constants.RIGHT_KEY);
				}

			}

			// Pause area: right edge, just below the sky strip, matching where drawScore() draws
			// the pause image.
			if (x > WW - pause.getWidth()
					&& x < WW
					&& y > sky[bgChanger].getHeight()
					&& y < sky[bgChanger].getHeight() + pause.getHeight()) {
				keyPressed(Constants.RIGHT_SOFT_KEY);
			}

			if (isPaused) {
				if (y > HH - pause.getHeight() && y < HH) {
					if (x > 0 && x < pause.getWidth()) {
						keyPressed(Constants.LEFT_SOFT_KEY);
					} else if (x > WW - back.getWidth() && x < WW) {
						if(!BusMidlet.isNokiaAsha501()){
							keyPressed(Constants.RIGHT_SOFT_KEY);
						}
						
					}
				}
			}

		} else {
			if (screen == gameOverScreen) {

				if (y > HH - pause.getHeight() && y < HH) {
					if (x > 0 && x < pause.getWidth()) {
						keyPressed(Constants.LEFT_SOFT_KEY);
					} else if (x > WW - back.getWidth() && x < WW) {
						if(!BusMidlet.isNokiaAsha501()){
							keyPressed(Constants.RIGHT_SOFT_KEY);
						}
					}
				}

			}
		}
		
		// Every tap is also handed to the advertisements, whatever screen is showing.
		advertisements.pointerPressed(x, y);

	}

	boolean busCentre = true;
	boolean isPaused;

	int fuelWidth;
	boolean busCollision;
	boolean smoke;
	int setCollideY;
	int counter;
	int drawScore;
	int coun;

	/**
	 * The left and right keys move bgPosX one lane at a time and clamp at the outer lanes. The
	 * lane flags set below follow only from bgPosX. Pressing the right soft key while already
	 * paused leaves for the main canvas.
	 */
	protected void keyPressed(int keyCode) {
		if (screen == gameScreen) {
			if (keyCode == Constants.RIGHT_KEY) {
				// bgX3 is the left lane and bgX1 the right, so pressing right steps bgX3 to bgX2
				// to bgX1; in the outer lane only busIndex changes.
				if (bgPosX == bgX3) {
					bgPosX = bgX2;
				} else if (bgPosX == bgX2) {
					bgPosX = bgX1;
				}
				busIndex = 2;

			} else if (keyCode == Constants.LEFT_KEY) {
				if (bgPosX == bgX1) {
					bgPosX = bgX2;
				} else if (bgPosX == bgX2) {
					bgPosX = bgX3;
				}
				busIndex = 0;

			} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
				// A first press pauses by clearing gameAnimation.startTimer and stopping the
				// music; a second press leaves for the main canvas.
				if (!isPaused) {
					gameAnimation.startTimer = false;
					isPaused = true;
					repaint();
					handledSound(1);
				} else {
					md.callMainCanvas();
					reset();
					isPaused = false;
					// reset() sets startTimer back to true, so it is cleared again afterwards.
					gameAnimation.startTimer = false;
				}
			} else if (keyCode == Constants.LEFT_SOFT_KEY) {
				if (isPaused) {
					gameAnimation.startTimer = true;
					isPaused = false;
					handledSound(2);
				}

			}

			// The left lane keeps the busIndex the key set, the centre forces frame 1 and the
			// right frame 2.
			if (bgPosX == bgX3) {
				busLeft = true;
				busCentre = false;
				busRight = false;
			} else if (bgPosX == bgX2) {
				busIndex = 1;
				busLeft = false;
				busCentre = true;
				busRight = false;
			} else if (bgPosX == bgX1) {
				busIndex = 2;
				busLeft = false;
				busCentre = false;
				busRight = true;
			}
		} else if (screen == gameOverScreen) {
			if (keyCode == Constants.LEFT_SOFT_KEY) {
				// Retry starts a fresh round: reset() empties the slots, then pickups and enemies
				// are spawned and the music restarts.
				screen = gameScreen;
				reset();
				generateCoin();
				generateEnemy();
				handledSound(2);

			} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
				md.callMainCanvas();
				reset();
				gameAnimation.startTimer = false;
				handledSound(1);
			}
		}
		
		// Up and down move the advert selection, and every key also reaches the advertisements.
		if (keyCode == Constants.UP_KEY) {
			advertisements.selectAdds(true, false);
		} else if (keyCode == Constants.DOWN_KEY) {
			advertisements.selectAdds(false, true);
		}
		advertisements.keyPressed(keyCode);
	}

	public void collision() {

		// Slot i of cf and ob is tested with pixel-level collidesWith; MIDP reports no collision
		// when either sprite is hidden, so a pickup hidden after being collected is not counted
		// again.
		for (int i = 0; i < numberOfECF; i++) {

			if (cf[i] != null || ob[i] != null) {
				if (bus[i] != null) {
					if (cf[i] != null && busSprite[busChanger].collidesWith(cf[i].sprite[cf[i].fuel], true)) {
						detectCFCollision(i);
					}

					if (cf[i] != null && busSprite[busChanger].collidesWith(cf[i].sprite[cf[i].coin], true))
						detectCFCollision(i);

					if (ob[i] != null) {
						if (busSprite[busChanger].collidesWith(ob[i].enemyTwoSprite[ob[i].enemyChanger], true)) {
							detectCollide(i);
						}

						if (busSprite[busChanger].collidesWith(ob[i].enemyOneSprite[ob[i].enemyChanger], true)) {
							detectCollide(i);
						}

						// When the second enemy overlaps the first, the second is removed; here
						// the pixel-level flag passed is busLeft.
						if (ob[1] != null && ob[0] != null) {
							if (ob[1].enemyTwoSprite[ob[1].enemyChanger]
									.collidesWith(ob[0].enemyTwoSprite[ob[0].enemyChanger],busLeft)) {
								ob[1] = null;
							}
						}

						if (cf[i] != null && (cf[i].sprite[cf[i].imgNo].collidesWith(ob[i].enemyOneSprite[ob[i].enemyChanger], true)
								|| cf[i].sprite[cf[i].imgNo].collidesWith(
										ob[i].enemyTwoSprite[ob[i].enemyChanger],true))) {
							// A pickup overlapping an enemy has its yCord set back to 0.
							cf[i].yCord = 0;
						}
					}
				}
			}
		}
	}

	void detectCFCollision(int i) {

		// A touch counts only when the pickup's lane matches the bus lane flag and its yCord is
		// past setCollideY minus its image height, e.g. 200 - 20 = 180 for a 20-pixel image with
		// HH = 320; only the sprite shown (imgNo) has any effect.
		if (cf[i].indexNumber == 0) {
			if (busLeft && cf[i].yCord > setCollideY - cf[i].img[cf[i].imgNo].getHeight()) {
				
				if (cf[i].imgNo == cf[i].fuel) {
					
					afterFuelCollision(i);

				} else if (cf[i].imgNo == cf[i].coin) {
					afterCoinCollision(i);
				}
			}
		} else if (cf[i].indexNumber == 1) {
			if (busCentre && cf[i].yCord > setCollideY - cf[i].img[cf[i].imgNo].getHeight()) {

				if (cf[i].imgNo == cf[i].fuel) {
					
					afterFuelCollision(i);

				} else if (cf[i].imgNo == cf[i].coin) {
					afterCoinCollision(i);

				}
			}

		} else if (cf[i].indexNumber == 2) {

			if (busRight && cf[i].yCord > setCollideY - cf[i].img[cf[i].imgNo].getHeight()) {
					
				if (cf[i].imgNo == cf[i].fuel) {
					
					afterFuelCollision(i);
				} else if (cf[i].imgNo == cf[i].coin) {
					
					afterCoinCollision(i);
				}
			}
		}
	}

	void afterFuelCollision(int i) {
		// A flat 50 is added whenever the bar is below full, so refills stop only once fuelWidth
		// is at or above full.
		if (fuelWidth < WW - btnLeft.getWidth()) {
			
			fuelWidth += 50;
		}
		// Hiding the sprite keeps it from colliding again.
		cf[i].sprite[cf[i].fuel].setVisible(false);
	}
	
	void afterCoinCollision(int i) {
		score += 5;

		cf[i].sprite[cf[i].coin].setVisible(false);
	}

	void detectCollide(int i) {
		// Lanes are matched as for pickups, but the threshold sits back by twice the enemy height;
		// a crash freezes drawScore, saves the high score, stops the music and shows the advert
		// with skipAction 1.
		if (ob[i].indexNumber == 0) {
			if (busLeft&& ob[i].yCord > setCollideY- ob[i].enemyTwo[ob[i].enemyChanger].getHeight() * 2) {

				skipAction = 1;
				screen = fullAdsScreen;
				drawScore = score;
				setScore();
				handledSound(1);
			}
		} else if (ob[i].indexNumber == 2) {
			if (busRight && ob[i].yCord > setCollideY- ob[i].enemyTwo[ob[i].enemyChanger].getHeight() * 2) {
				skipAction = 1;
				screen = fullAdsScreen;
				drawScore = score;
				setScore();
				 handledSound(1);
			}
		} else if (ob[i].indexNumber == 1) {
			if (busCentre && ob[i].yCord > setCollideY- ob[i].enemyOne[ob[i].enemyChanger].getHeight() * 2) {
				skipAction = 1;
				screen = fullAdsScreen;
				drawScore = score;
				
				setScore();
				handledSound(1);
			}
		}

	}

	int selectImg;
	int angle;
	int indexNumber1;
	int indexNumber;

	void drawFuelBar(Graphics g) {
		g.setColor(0xffffff);
		// The outline is WW - 20 wide, while the fill width is fuelWidth as-is.
		g.drawRect(10, 5, WW - 20, 10);
		g.setColor(0xc07a1b);
		g.fillRect(11, 6, fuelWidth, 8);

	}

	private void drawScore(Graphics g) {

		// Draws the HUD: text backing under the sky strip, the arrow buttons, then either the
		// pause button or the paused overlay with its buttons.
		g.drawImage(textBg, 0, sky[bgChanger].getHeight(), 0);

		g.drawImage(btnLeft, 0, HH / 2 - btnLeft.getHeight() / 2, 0);
		g.drawImage(btnRight, WW - btnRight.getWidth(), HH / 2
				- btnLeft.getHeight() / 2, 0);
		if (!isPaused) {
			g.drawImage(pause, WW - pause.getWidth(), sky[bgChanger]
					.getHeight(), 0);
		} else {
			g.drawImage(gamePaused, WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(resume, 0, HH - pause.getHeight(), 0);
			if(!BusMidlet.isNokiaAsha501()){
				g.drawImage(back, WW - back.getWidth(), HH - pause.getHeight(),
						0);
			}
			
		}

		g.setFont(md.mainCanvas.f1);
		g.drawString("" + score, 5, sky[bgChanger].getHeight() + 5, 0);
		// This runs on every game-screen paint, so numberOfECF, setSpeedCounter and speed track
		// the live score; fuelLimit is left to setPos() and update().
		if (score > 200) {

			numberOfECF = 2;
			setSpeedCounter = 1;
			speed = 10;

		} else {
			numberOfECF = 1;
			setSpeedCounter = 2;
			speed = 8;

		}

	}

	private void reset() {
		score = 0;
		setPos();
		screen = gameScreen;
		gameAnimation.startTimer = true;
		// Both slot arrays have length 2, so ob.length covers cf as well.
		for (int i = 0; i < ob.length; i++) {
			ob[i] = null;
			cf[i] = null;
		}
		busCentre = true;
		busLeft = false;
		busRight = false;
	}

	private void setScore() {

		int previousScore = getScore();
		if (score > previousScore) {
			// The high score is stored as text under "coin" only when beaten.
			Configuration.Set("coin", score + "");
		}
	}

	public int getScore() {
		int localScore = 0;
		String l = Configuration.Get("coin");
		// The stored text is parsed as a double and truncated; an empty stored value yields 0.
		if (l.length() > 0) {
			localScore = (int) Double.parseDouble(l);

		}
		return localScore;

	}

	public void handledSound(int n) {

		// Only acts when sound is enabled on the main canvas: 1 stops the music, 2 plays it with
		// argument -1.
		if (md.mainCanvas.soundPlay) {
			if (n == 1) {
				soundHandler.stopSound();
			} else if (n == 2) {
				soundHandler.playSound(-1);
			}
		}

	}

	int skipAction = -1;

	public void advertisementsCallBack(int i) {

		// Only a finished round (skipAction 1) moves to game over; resetting to -1 keeps later
		// advert callbacks from switching screens.
		if (skipAction == 1) {
			screen = gameOverScreen;
		}
		skipAction = -1;

	}

	int fuelLimit;

	int bgX1, bgX2, bgX3, busX, busY, bgPosX;
	public int score, setSpeedCounter;
	int bgX;
	int bgChanger;
	int bgCounter;
	int newbusX, newbusY;
	int collisionCounter;
	int fuelCounter;
	int busWidth,busChanger;

	private final Advertisements advertisements;
	private int fullAdsScreen=10; 

	public void doRepaint() {
		repaint();

	}
	
	private Command backCommand;

	
	
	// Advances the game state by one animation tick.
	void update() {

		// bgChanger toggles between 0 and 1 once bgCounter reaches setSpeedCounter: with 2 the
		// counter goes 0, 1, 2 and flips on the third tick (240 ms at 80 ms), with 1 every second
		// tick.
		if (bgCounter >= setSpeedCounter) {
			if (bgChanger < 1) {
				bgChanger++;
			} else {
				bgChanger = 0;
			}
			bgCounter = 0;

		} else {
			bgCounter++;
		}

		// Cycles 0, 1, 2, picking which of the three bus sprites drawPlayer() paints.
		if (busChanger < 2) {
			busChanger++;
		} else {
			busChanger = 0;
		}

		if (busCentre) {

			// The bus slides 10 pixels per tick towards its lane target.
			if (busX > busTranslationCentre) {
				busX -= 10;
			} else if (busX < busTranslationCentre) {
				busX += 10;
			} else {
				busX = busTranslationCentre;
				busIndex = 1;
			}
			translateX = 0;

		} else if (busLeft) {

			// The side lanes keep stepping until busX passes the target, then settle the tilt
			// frame.
			if (busX >= busTranslationLeft) {
				busX -= 10;
			} else {
				busIndex = 0;
			}
			// Equals bgX3 - bgX2 = WW/6, so objects move with the background; the right lane
			// mirrors it with -WW/6.
			translateX = WW / 6;

		} else if (busRight) {
			if (busX <= busTranslationRight) {
				busX += 10;
			} else {
				busIndex = 2;
			}
			translateX = -WW / 6;
		}
		// Once the game has ended, fuel and score stand still.
		if (screen != gameScreen) {
			return;
		}
		// fuelCounter is tested before it is incremented, so after the first drain one unit moves
		// from fuel to score every fuelLimit ticks: 4 ticks (320 ms) normally, 2 above a score of
		// 200.
		if (fuelCounter == fuelLimit) {
			if (fuelWidth > 0) {
				score += 1;
				fuelWidth -= 1;
			} else {
				// An empty bar ends the round exactly as a crash does.
				skipAction = 1;
				screen = fullAdsScreen;
				handledSound(1);
				drawScore = score;

				setScore();
			}
			fuelCounter = 0;
		}
		fuelCounter++;
		if (busCollision) {
			if (collisionCounter > 30) {
				busCollision = false;
				if (score > 200) {
					numberOfECF = 1;
					fuelLimit = 2;
				} else {
					fuelLimit = 4;
					numberOfECF = 2;
				}
				collisionCounter = 0;
			} else {
				collisionCounter++;
			}
		}

	}

	private void loadImg() {

		try {

			for (int i = 0; i < 2; i++) {

				bg[i] = Image.createImage("/res/game/bg/bg" + (i + 1) + ".jpg");
				// Widened to 166% of WW so the background still covers the screen at the outermost
				// offset -WW/2.
				bg[i] = CommanFunctions.scale(bg[i], WW * 166 / 100, HH);
				sky[i] = Image.createImage("/res/game/bg/sky" + (i + 1)
						+ ".jpg");
				sky[i] = CommanFunctions.scale(sky[i], WW * 166 / 100, HH * 8
						/ 100);

			}

			for (int i = 0; i < 3; i++) {

				bus[i] = Image.createImage("/res/game/bus/a" + (i + 1) + ".png");
				// Each bus image is a strip of three frames, each WW * 33 / 100 wide: WW = 240
				// gives 79 * 3 = 237.
				bus[i] = CommanFunctions.scale(bus[i], (WW * 33 / 100) * 3,	HH * 34 / 100);
			}

			textBg = Image.createImage("/res/game/textBg.png");
			btnLeft = Image.createImage("/res/game/btnLeft.png");
			btnRight = Image.createImage("/res/game/btnRight.png");
			gameOver = Image.createImage("/res/game/gameOver.png");
			back = Image.createImage("/res/btn/back.png");
			pause = Image.createImage("/res/btn/pause.png");
			resume = Image.createImage("/res/btn/resume.png");
			retry = Image.createImage("/res/btn/retry.png");
			gamePaused = Image.createImage("/res/game/gamePaused.png");

			// Below 240 pixels wide the HUD images are rescaled to fixed fractions of the screen.
			if (WW < 240) {

				textBg = CommanFunctions.scale(textBg, WW * 17 / 100,	HH * 10 / 100);
				back = CommanFunctions.scale(back, WW * 19 / 100, HH * 12 / 100);
				pause = CommanFunctions.scale(pause, WW * 19 / 100,	HH * 12 / 100);
				gamePaused = CommanFunctions.scale(gamePaused, WW * 52 / 100,HH * 26 / 100);
				resume = CommanFunctions.scale(resume, WW * 19 / 100,	HH * 12 / 100);
				retry = CommanFunctions.scale(retry, WW * 19 / 100,	HH * 12 / 100);
				btnLeft = CommanFunctions.scale(btnLeft, WW * 24 / 100,	HH * 15 / 100);
				btnRight = CommanFunctions.scale(btnRight, WW * 24 / 100,	HH * 15 / 100);

			}

			gameOver = CommanFunctions.scale(gameOver, WW * 105 / 100, HH);

			// One frame's width, used by setPos() to centre the bus.
			busWidth = bus[0].getWidth() / 3;

		} catch (Exception e) {

			e.printStackTrace();
		}

		// Each sprite splits its strip into three frames, selected by busIndex.
		busSprite = new Sprite[] {
				new Sprite(bus[0], bus[0].getWidth() / 3, bus[0].getHeight()),
				new Sprite(bus[1], bus[1].getWidth() / 3, bus[1].getHeight()),
				new Sprite(bus[2], bus[2].getWidth() / 3, bus[2].getHeight()) };

	}

	public void commandAction(Command c, Displayable d) {

		// BACK acts as the right soft key: it pauses, or leaves when already paused or on the game
		// over screen.
		if (c == backCommand) {
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
	}
}
