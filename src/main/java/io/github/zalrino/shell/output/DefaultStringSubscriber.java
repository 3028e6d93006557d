/*
 * Collects the published lines in arrival order and remembers a detected output error. getLines
 * reports that error by throwing it instead of returning the lines.
 */
package io.github.zalrino.shell.output;

import io.github.zalrino.shell.exceptions.ErrorDetectedException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Flow;

/**
 * Keeps every line received, and the error detected in the output, if any.
 */
public class DefaultStringSubscriber implements StringSubscriber {

    private final List<String> lines = new CopyOnWriteArrayList<>();
    /**
     * Written by the publisher's reader thread and read by the caller of getLines, hence volatile;
     * a later error replaces an earlier one.
     */
    private volatile ErrorDetectedException error;

    @Override
    public void onSubscribe(Flow.Subscription subscription) {
    }

    @Override
    public void onNext(String item) {
        lines.add(item);
    }

    @Override
    public void onError(Throwable throwable) {
        // Other throwables are dropped. DefaultPublisher sends a flagged line as onError instead
        // of onNext, so that line never reaches the list.
        if (throwable instanceof ErrorDetectedException e) {
            error = e;
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public List<String> getLines() throws ErrorDetectedException {
        if (error != null) {
            throw error;
        }
        // Returns an unmodifiable snapshot, so later lines do not change a list already handed
        // out.
        return List.copyOf(lines);
    }
}
