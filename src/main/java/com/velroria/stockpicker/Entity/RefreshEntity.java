package com.velroria.stockpicker.Entity;

public class RefreshEntity {
    private String reresh;
    private int state;

    public RefreshEntity(String reresh, int state) {
        this.reresh = reresh;
        this.state = state;
    }


    public String getReresh() {
        return reresh;
    }

    public void setReresh(String reresh) {
        this.reresh = reresh;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
