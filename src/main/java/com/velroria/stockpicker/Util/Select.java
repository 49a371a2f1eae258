/*
 * Returns the list it is given, the same reference, unchanged.
 */
package com.velroria.stockpicker.Util;

import java.util.List;

public class Select {

    public List<String> getId(List<String> data){
        return data;
    }
}
