/*
 * Declares an empty model class with no fields or methods.
 */
package com.torberel.cashier.mvp.model;

public class BitmapTicketParam {
}
