package com.velroria.stockpicker.Entity;

/**
 * The e-mail sign_in answer, which MineFragment reads as YouEntity.
 */
public class EmailUserEntity extends YouEntity {
}
