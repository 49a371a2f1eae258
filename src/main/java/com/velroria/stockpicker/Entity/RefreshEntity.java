/*
 * Holds a refresh string and an int state; the constructor sets both, and the setters change them
 * without any checks.
 */
package com.velroria.stockpicker.Entity;

public class RefreshEntity {
    private String refresh;
    private int state;

    public RefreshEntity(String refresh, int state) {
        this.refresh = refresh;
        this.state = state;
    }


    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
