package com.game;

import com.selneVia.BusMidlet;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundHandler {
    BusMidlet md;
    Player player;
    VolumeControl vc;
    InputStream startingTune;
    byte[] startingBytes;
    int crossedbullet = 0;
    public int isSound;

    public SoundHandler(BusMidlet md) {
        this.md = md;
        isSound  = 1;
    }

    /**
     * Volume is forced to 100 on every call while isSound is 1; nothing plays if loadSound has not
     * made a ready player.
     */
    public void playSound(int loop) {


        if(isSound == 1){
        try {
            vc = (VolumeControl) player.getControl("VolumeControl");
            vc.setLevel(100);
            // Stopping first restarts the clip from its current state so repeated calls never
            // stack; failures are silently ignored.
            player.stop();
            player.setLoopCount(loop);
            player.start();
        } catch (Exception ex) {
        }
        }
    }

    public void stopSound() {
        try {
            player.stop();
        } catch (Exception ex) {
        }
    }

    /**
     * type 1 selects WAV, type 2 AMR; any other value passes an empty content type. Each call
     * closes the previous player before it replaces it.
     */
    public void loadSound(String path, int type) {
        try {
            String contentType = "";
            if (type == 1) {
                contentType = "audio/wav";
            } else if (type == 2) {
                contentType = "audio/amr";
            }
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(this.getClass().getResourceAsStream(path), contentType);
            // realize and prefetch up front so the first start has less delay.
            player.setLoopCount(1);
            player.realize();
            player.prefetch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
