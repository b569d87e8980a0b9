/*
 * A plain data holder for one cell of the chat expression grid, with no behaviour of its own.
 */
package com.zenretix.lorvivo.talkfun.entity;

/**
 * One chat expression: character is the text code inserted into the message (e.g. "[delete]"
 * for the delete cell) and resId the drawable shown in the grid. The fields are public and set
 * directly.
 */
public class ExpressionEntity {
    public String character;
    public int resId;
}
