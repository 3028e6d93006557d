package io.github.zalrino.shell.error;

import io.github.zalrino.shell.exceptions.ErrorDetectedException;

/**
 * Used for handling unknown errors that were returned
 * from output
 */
public interface ErrorHandler {

    /**
     * Takes action base on provided exception
     *
     * @param exception Wrapper for unknown error taken from process call
     * @return should ignore exception
     */
    boolean handle(ErrorDetectedException exception);
}
