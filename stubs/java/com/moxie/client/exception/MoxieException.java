// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
package com.moxie.client.exception;

public class MoxieException extends Exception {
    private final ExceptionType exceptionType;

    public MoxieException(ExceptionType exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }

    @Override
    public String toString() {
        return "MoxieException{type=" + exceptionType + ", message=" + getMessage() + "}";
    }
}
