package io.github.zalrino.shell.output;

import io.github.zalrino.shell.exceptions.ErrorDetectedException;

import java.util.List;
import java.util.concurrent.Flow;

/**
 * Used for listening to command's output and handling errors/wrong messages
 * Keeps messages and exposes them to user
 *
 */
public interface StringSubscriber extends Flow.Subscriber<String> {

    /**
     * Returns all collected messages from process call
     *
     * @return collected messages
     * @throws ErrorDetectedException unknown message cause
     */
    List<String> getLines() throws ErrorDetectedException;
}
