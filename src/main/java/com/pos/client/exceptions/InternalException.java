/*
 * Checked exception that carries an optional pppState string next to the message and cause;
 * pppState stays null unless it is passed to a constructor or set later through the setter.
 */
package com.pos.client.exceptions;

public class InternalException extends Exception {
    private static final long serialVersionUID = 1L;
    private String pppState;

    public InternalException(String msg, Throwable cause) {
        super(msg, cause);
    }
    
    public InternalException(String msg, String pppState, Throwable cause) {
        super(msg, cause);
        this.pppState = pppState;
    }

    public InternalException(String msg) {
        super(msg);
    }

    public InternalException(String msg, String pppState) {
        this(msg);
        this.pppState = pppState;
    }

    public String getPppState() {
        return pppState;
    }

    public void setPppState(String pppState) {
        this.pppState = pppState;
    }

}
