/*
 * Checked exception for socket failures that carries an optional SocketError and a separately
 * stored nested Throwable. The nested throwable is not passed to Exception as its cause, so the
 * printStackTrace overrides print it themselves after the exception's own trace.
 */
package com.velvodex.socket.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 封装socket异常
 *
 */
public class SocketException extends Exception{
    /**
     * Null unless a constructor taking a SocketError was used; returned by getXMPPError.
     */
    private SocketError error = null;
    private Throwable wrappedThrowable = null;

    /**
     * 创建一个空的Throwable
     */
    public SocketException() {
    }


    public SocketException(SocketError error) {
        this.error = error;
    }


    public SocketException(String message) {
        super(message);
    }


    public SocketException(String message, SocketError error) {
        super(message);
        this.error = error;
    }


    public SocketException(String message, SocketError error,
                         Throwable wrappedThrowable)
    {
        super(message);
        this.error = error;
        this.wrappedThrowable = wrappedThrowable;
    }


    public SocketException(String message, Throwable wrappedThrowable) {
        super(message);
        this.wrappedThrowable = wrappedThrowable;
    }


    public SocketException(Throwable wrappedThrowable) {
        super();
        this.wrappedThrowable = wrappedThrowable;
    }


    public SocketError getXMPPError() {
        return error;
    }


    public Throwable getWrappedThrowable() {
        return wrappedThrowable;
    }


    /**
     * Goes through the PrintStream overload so the nested trace also reaches standard error.
     */
    public void printStackTrace() {
        printStackTrace(System.err);
    }


    /**
     * Prints this trace, then, when a nested throwable exists, a Nested Exception: line followed
     * by its trace.
     */
    public void printStackTrace(PrintStream out) {
        super.printStackTrace(out);
        if (wrappedThrowable != null) {
            out.println("Nested Exception: ");
            wrappedThrowable.printStackTrace(out);
        }
    }


    /**
     * Same layout as the PrintStream overload, for writers.
     */
    public void printStackTrace(PrintWriter out) {
        super.printStackTrace(out);
        if (wrappedThrowable != null) {
            out.println("Nested Exception: ");
            wrappedThrowable.printStackTrace(out);
        }
    }
}
