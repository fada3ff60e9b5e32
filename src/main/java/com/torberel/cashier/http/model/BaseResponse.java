/*
 * Generic envelope for a server reply: two numeric fields, code and status, a message and a typed
 * payload, with a multi-line toString for logs.
 */
package com.torberel.cashier.http.model;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public int code;
    public int status;
    public String msg;
    public T data;


    @Override
    public String toString() {
        return "BaseResponse{" +
                "\n\tcode=" + code +
                "\n\tstatus=" + status +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
