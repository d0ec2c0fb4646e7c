/*
 * A status flag and a message; deposit answers and bid answers both parse into it.
 */
package com.zenvetec.shridevimtk.model;

public class LoginResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
