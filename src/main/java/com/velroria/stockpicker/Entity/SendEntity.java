/*
 * Mutable pair of an int state and a String id set together by the constructor, with setters to
 * change either afterwards.
 */
package com.velroria.stockpicker.Entity;

public class SendEntity {
    private int state;
    private String id;

    public SendEntity(int state, String id) {
        this.state = state;
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
