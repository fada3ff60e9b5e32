/*
 * Empty marker type that bounds which views a presenter accepts.
 */
package com.torberel.cashier.mvp;

public interface IView {
}
