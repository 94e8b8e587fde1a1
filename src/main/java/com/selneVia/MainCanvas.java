/*
 * Runs the game's start menu and its score and info pages on a full-screen canvas, with ad banners
 * drawn on each page. The constructor loads and scales the images, then starts a thread that calls
 * update every 100 ms to advance the menu animation and request a repaint. Keys and taps only
 * change selectedIndex, sel and screen, and paint reads those fields to decide what to draw.
 * Choosing Score or Info first passes through the full-screen ad screen; advertisementsCallBack
 * then opens the page recorded in skipAction.
 */
package com.selneVia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner, CommandListener {
	public BusMidlet md;
	int WW, HH;	
	Image btn[];
	Image smallBtn[];
	Image button;
	Image back;
	Image menuBg,info,score,soundOff,soundOffSmall;
	/**
	 * Number of menu entries; it sizes btn and smallBtn, bounds every menu loop and matches the
	 * six labels.
	 */
	int menuIndex = 6;
	/**
	 * Current page, compared by paint and the input handlers against menuScreen, scoreScreen,
	 * inforScreen and fulAdsScreen (10).
	 */
	int screen = 1;
	int menuScreen = 1;
	int scoreScreen = 2;
	int inforScreen = 3;
	String labels[] = { "Play", "More Apps","Score","Sound ON","Info","Exit" };
	public Font f1;
	boolean isSound;
	public boolean soundPlay = true;
	private final Advertisements advertisements;
	private int fulAdsScreen=10;
	private Command backCommand;

	
	public MainCanvas(BusMidlet md) {
		setFullScreenMode(true);
		this.md = md;
		WW = getWidth();
		HH = getHeight();
		advertisements = Advertisements.getInstanse(md, WW, HH, this, this,BusMidlet.isRFWP);

		btn = new Image[menuIndex];
		smallBtn = new Image[menuIndex];
		loadImg();
		// On a 128-pixel-wide screen the default font is used and fontHeight is 0, so labels sit
		// at yCord; wider screens push labels down by the height of the bold medium font.
		if (WW == 128) {
			f1 = Font.getDefaultFont();
			fontHeight = 0;
		} else {
			f1 = Font
					.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			fontHeight = f1.getHeight();
		}
		if(BusMidlet.isNokiaAsha501()){
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		run();
		// Puts the large button just past the right edge (xCord = WW), where it stays until OK
		// starts the slide.
		setPos();
	}

	public void setPos() {
		xCord = WW;
		// Slide target example: with WW = 240 the large button is 98 wide, so the target is 120 -
		// 24 = 96.
		afterAnimationX = WW / 2 - btn[0].getWidth() / 4;
		yCord = HH * 12 / 100;
	}

	int fontHeight;
	void loadImg() {
		try {

			menuBg = Image.createImage("/res/menu/menuBg.png");
			
			for (int i = 0; i < menuIndex; i++) {
				btn[i] = Image.createImage("/res/menu/btn"+i+".png");
// Keeps the unscaled source so the small copy below is scaled from the original image rather than
// from the large one.
smallBtn[i]=btn[i];
			}
			for (int i = 0; i < menuIndex; i++) {
				btn[i] = CommanFunctions.scale(btn[i], WW * 41 / 100,
						HH * 25 / 100);
				smallBtn[i]=CommanFunctions.scale(smallBtn[i], WW * 20 / 100,
						HH * 12 / 100);
			}
			soundOff = Image.createImage("/res/menu/soundOff.png");
			soundOffSmall = CommanFunctions.scale(soundOff, WW * 20 / 100,
					HH * 12 / 100);
			soundOff = CommanFunctions.scale(soundOff, WW * 41 / 100,
					HH * 25 / 100);
			
			info=Image.createImage("/res/menu/info.png");
			info=CommanFunctions.scale(info, WW,HH);
			menuBg=CommanFunctions.scale(menuBg, WW,HH);
			score=Image.createImage("/res/menu/score.png");		
			score=CommanFunctions.scale(score, WW * 33 / 100,HH * 20 / 100);		
			button = Image.createImage("/res/menu/button.png");
			// The plain button image is scaled only on 128-pixel-wide screens; elsewhere it keeps
			// its file size.
			if(WW == 128){
				button = CommanFunctions.scale(button, WW * 41 / 100, HH * 13 / 100);
			}
			back=Image.createImage("/res/btn/back.png");
			back = CommanFunctions.scale(back, WW * 20 / 100, HH * 12 / 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void paint(Graphics g) {
		advertisements.setAdvertisementsListner(this);
		if(screen==menuScreen){
			drawBg(g);
		}else if(screen==scoreScreen ||screen==inforScreen){
			if(screen==inforScreen){
				g.drawImage(info,0,0,0);
				advertisements.drawAdds(g, 0, 0);
				advertisements.setShowFullScreenAdd(false);
			}else{
				g.setColor(255,255,255);
				g.setFont(f1);
				g.drawImage(menuBg, 0, 0, 0);
				advertisements.drawAdds(g, 0, 0);
				advertisements.setShowFullScreenAdd(false);
				g.drawImage(score,WW/2,HH/2,Graphics.HCENTER|Graphics.VCENTER);
				// The score is read from the game canvas held by the midlet.
				g.drawString(""+md.canvas.getScore(), WW/2, HH/2+fontHeight, Graphics.HCENTER|Graphics.BASELINE);
			}
				
			// On Nokia Asha 501 the BACK command takes the place of the drawn back button.
			if(!BusMidlet.isNokiaAsha501()){g.drawImage(back, WW - back.getWidth(), HH - back.getHeight(), 0);}		}
	
		
		if(screen==fulAdsScreen){
			advertisements.setAddSelectedColor(0xFF009DF4);
			advertisements.setShowFullScreenAdd(true);
		  // If no full-screen ad is drawn, the callback runs at once so the queued page still
		  // opens.
		  boolean b=	advertisements.drawFullScreenAdd(g);
		  if(!b){
			  advertisementsCallBack(Advertisements.skipAddCode);
		  }
		}
		
	}

	boolean timer = true;
	boolean ani;
	int animatedCounter;
	int yCord;
	int xCord;
	int afterAnimationX;

	private void update() {
		// slide the selected button in, then wait a few ticks before acting on it
		if (ani) {
			if (xCord > afterAnimationX) {
				xCord = xCord - 6;
			} else {
				// The counter runs 0 to 9 over ten ticks after arrival, about one second; with WW
				// = 240 the slide from 240 to 96 takes 24 ticks of 6 px.
				if (animatedCounter > 8) {
					ani = false;
					afterOkAction();
				} else {
					animatedCounter++;
				}
			}
		}

		repaint();

	}
	int  selectedIndex ;

	void run() {
		new Thread(new Runnable() {

			public void run() {
				// Loops for the life of the app; an interrupt is only printed and the loop carries
				// on.
				while (true) {
					try {
						Thread.sleep(100);
						update();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	private void drawBg(Graphics g) {
		g.setFont(f1);
		g.drawImage(menuBg, 0, 0, 0);	
		advertisements.drawAdds(g, 0, 0);
		advertisements.setShowFullScreenAdd(false);
		// The large button, with its label and image, shows sel, the last entry confirmed with OK.
		// The small column shows every entry and outlines selectedIndex.
		for (int i = 0; i < menuIndex; i++) {
			g.drawImage(button, xCord, yCord, 0);
			g.setColor(255, 255, 255);
			if (sel == 3) {
				if (soundPlay) {
					g.drawString(labels[sel], xCord + 5, yCord + fontHeight,
							Graphics.LEFT |Graphics.TOP );					
					g.drawImage(btn[sel], xCord, yCord / 5 + yCord +
							button.getHeight(), 0);
				} else {					
					g.drawString("Sound OFF", xCord + 5, yCord + fontHeight,
							Graphics.LEFT |Graphics.TOP );
					g.drawImage(soundOff, xCord, yCord / 5 + yCord+
							button.getHeight(), 0);
				}
			} else {
				g.drawString(labels[sel], xCord + 5, yCord + fontHeight,
						Graphics.LEFT |Graphics.TOP );
				g.drawImage(btn[sel], xCord, yCord / 5 + yCord +
						button.getHeight(), 0);
			}

			if (i == 3) {
				if (soundPlay) {
					// Rows start at yCord plus a fifth of it and step by the small button height:
					// with HH = 320, yCord is 38, so the base is 45 and row 2 starts at 121.
					g.drawImage(smallBtn[i], 10, (yCord / 5 + yCord)
							+ smallBtn[i].getHeight() * i, 0);
				} else {
					g.drawImage(soundOffSmall, 10, (yCord / 5 + yCord)
							+ smallBtn[i].getHeight() * i, 0);
				}
			} else {
				g.drawImage(smallBtn[i], 10, (yCord / 5 + yCord)
						+ smallBtn[i].getHeight() * i, 0);
			}

			if (selectedIndex == i) {
				g.drawRect(10, (yCord / 5 + yCord) + smallBtn[i].getHeight() * i,
						smallBtn[i].getWidth(), smallBtn[i].getHeight());

			}
		}
	}

	protected void pointerPressed(int x, int y) {
		if (screen == menuScreen) {
			for (int i = 0; i < menuIndex; i++) {
				// Strict comparisons leave each row's edge pixels unmatched; a hit selects the row
				// and then follows the same path as the OK key.
				if (x > 10 && x < 10 + smallBtn[i].getWidth()
						&& y > (yCord / 5 + yCord) + smallBtn[i].getHeight() * i
						&& y < (yCord / 5 + yCord) + smallBtn[i].getHeight() * i
								+ smallBtn[i].getHeight()) {
					selectedIndex = i;
					keyPressed(Constants.OK_KEY);
				}
			}
		}else if(screen==scoreScreen ||screen==inforScreen)
		{
			if (x > WW - back.getWidth() && x < WW
					&& y > HH - back.getHeight() && y < HH) {
				if(!BusMidlet.isNokiaAsha501()){keyPressed(Constants.RIGHT_SOFT_KEY);}
		}
		}
		// Every tap also reaches the ad component, on every page.
		advertisements.pointerPressed(x, y);
	}

	int sel;

	protected void keyPressed(int keyCode) {
		if (screen == menuScreen) {
			// Moving up from the first entry, or down from the last, leaves selectedIndex
			// unchanged and calls selectAdds with (true, false) or (false, true).
			if(keyCode==Constants.UP_KEY){
				if (selectedIndex > 0) {
					selectedIndex -= 1;
					advertisements.selectAdds(false, false);
				}else{
					advertisements.selectAdds(true, false);
				}
			}else if(keyCode==Constants.DOWN_KEY){
				if (selectedIndex < menuIndex - 1) {
					selectedIndex += 1;
					advertisements.selectAdds(false, false);
				}	
				else{
					advertisements.selectAdds(false, true);
				}
			}
		
			// OK restarts the slide from the right edge and fixes sel; the action itself waits
			// until update finishes the animation.
			if (keyCode == Constants.OK_KEY) {
				xCord = WW;
				ani = true;
				animatedCounter = 0;
				sel = selectedIndex;
			}
		}else if(screen==scoreScreen ||screen==inforScreen)
		{
			if (keyCode == Constants.RIGHT_SOFT_KEY) {
				screen = menuScreen;
		}else if(keyCode==Constants.UP_KEY){
			advertisements.selectAdds(true, false);
		}else if(keyCode==Constants.DOWN_KEY){
			
			advertisements.selectAdds(false, true);
		}
		}
		// Every key, on any page, is also forwarded to the ad component.
		advertisements.keyPressed(keyCode);
	}

	private void afterOkAction() {
		if (sel == 0) {
			md.callGameCanvas();
			md.canvas.generateCoin();
			md.canvas.generateEnemy();
			md.canvas.score=0;
			md.canvas.gameAnimation.startTimer=true;
			md.canvas.handledSound(2);
		} else if (sel == 1) {
			md.iOpenUrl("http://moreapps.example/moreApp/smfa.html");
		} else if (sel == 2) {
			// Score and Info first show the full-screen ad, and skipAction records which page to
			// open afterwards.
			skipAction=1;
			screen=fulAdsScreen;
		} else if (sel == 3) {
			if (soundPlay) {
				soundPlay = false;
			} else {
				soundPlay = true;
			}

		} else if (sel == 4) {
				skipAction=2;
				screen=fulAdsScreen;
		} else if (sel == 5) {
			md.midStop();
		}
	}
	int skipAction=-1;
	/**
	 * The cursor argument is not read. skipAction 1 opens the score page, 2 opens the info page,
	 * and -1 leaves screen unchanged; the reset means a later callback does nothing.
	 */
	public void advertisementsCallBack(int cursor) {
		if(skipAction==1)screen = scoreScreen;
		else if(skipAction==2)screen = inforScreen;
		skipAction = -1;	
	}
	public void doRepaint() {
		repaint();
	}
	public void commandAction(Command c, Displayable arg1) {
		// From any page but the menu, BACK returns to the menu; on the menu it stops the midlet.
		if(c==backCommand){
			if(screen!=menuScreen)screen=menuScreen;
			else md.midStop();
		}
	}
}
