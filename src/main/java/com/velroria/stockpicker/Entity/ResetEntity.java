/*
 * Mutable pair of a reset string and an int state, both set by the two-argument constructor; there
 * is no no-argument constructor.
 */
package com.velroria.stockpicker.Entity;

public class ResetEntity {
    private String reset;
    private int state;

    public ResetEntity(String reset, int state) {
        this.reset = reset;
        this.state = state;
    }

    public String getReset() {
        return reset;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
