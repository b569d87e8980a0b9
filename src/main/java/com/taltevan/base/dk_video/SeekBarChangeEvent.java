/*
 * Event that carries a new video position, set once in the constructor and only read afterwards.
 */
package com.taltevan.base.dk_video;

public class SeekBarChangeEvent {
    private int newVideoPosition;
    public SeekBarChangeEvent(int newVideoPosition){
        this.newVideoPosition=newVideoPosition;
    }
    public int getNewVideoPosition() {
        return newVideoPosition;
    }
}
