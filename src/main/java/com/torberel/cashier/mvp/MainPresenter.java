/*
 * Declares an empty class with no fields or methods.
 */
package com.torberel.cashier.mvp;

public class MainPresenter {
}
