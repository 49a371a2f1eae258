package com.velroria.stockpicker.Entity;

/**
 * The ModifyPWD answer, shaped like the Register one.
 */
public class FindpassEntity extends RegisterEntity {
}
