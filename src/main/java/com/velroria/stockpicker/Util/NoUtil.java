/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.velroria.stockpicker.Util;

public class NoUtil {
}
