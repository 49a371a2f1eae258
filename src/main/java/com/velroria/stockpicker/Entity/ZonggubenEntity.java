/*
 * Holds a title with a minimum and a maximum, all three kept as the strings given to the
 * constructor. Any number parsing or range check is left to whoever reads them, and each setter
 * replaces just one field.
 */
package com.velroria.stockpicker.Entity;

public class ZonggubenEntity {
    private String title;
    private String min;
    private String max;

    public ZonggubenEntity(String title, String min, String max) {
        this.title = title;
        this.min = min;
        this.max = max;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
