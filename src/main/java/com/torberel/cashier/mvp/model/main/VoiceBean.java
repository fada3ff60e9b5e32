package com.torberel.cashier.mvp.model.main;

/**
 * A speech voice to choose from: its engine id, the name shown and a drawable resource id.
 */
public class VoiceBean {
    private String id;
    private String name;
    private int img;

    public VoiceBean(String id, String name, int img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIMG() {
        return img;
    }
}
