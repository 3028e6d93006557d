package io.github.zalrino.shell.exceptions;

/**
 * Signals that error was caught in output from  process
 */
public class ErrorDetectedException extends Exception {

    /**
     * Message is a String.format pattern, so a literal percent sign in it must be doubled.
     */
    public ErrorDetectedException(String message, Object... args) {
        super(String.format(message, args));
    }
}
