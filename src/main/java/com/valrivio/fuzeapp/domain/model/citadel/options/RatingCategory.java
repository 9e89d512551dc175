/*
 * Five string arrays labelled audio, main, more, ss and video, each with a getter and a setter.
 * Arrays are stored and returned by reference, so changes made through one holder show in the
 * other.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

public class RatingCategory {

    String[] audio;
    String[] main;
    String[] more;
    String[] ss;
    String[] video;

    public String[] getAudio() {
        return this.audio;
    }

    public String[] getMain() {
        return this.main;
    }

    public String[] getMore() {
        return this.more;
    }

    public String[] getSs() {
        return this.ss;
    }

    public String[] getVideo() {
        return this.video;
    }

    public void setAudio(String[] audio) {
        this.audio = audio;
    }

    public void setMain(String[] main) {
        this.main = main;
    }

    public void setMore(String[] more) {
        this.more = more;
    }

    public void setSs(String[] ss) {
        this.ss = ss;
    }

    public void setVideo(String[] video) {
        this.video = video;
    }
}
