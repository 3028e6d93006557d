package io.github.zalrino.shell.output;

import io.github.zalrino.shell.exceptions.ErrorDetectedException;
import io.github.zalrino.shell.output.messages.MessageExclusionStrategy;

import javax.annotation.Nullable;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Flow;

/**
 * Publishes a process's output, line by line, to the registered subscribers.
 */
public class DefaultPublisher {

    /**
     * Iteration works on a snapshot, so a subscriber added while the reader thread publishes gets
     * only later lines and does not disturb the loop.
     */
    private final List<Flow.Subscriber<String>> subscribers = new CopyOnWriteArrayList<>();
    @Nullable
    private final MessageExclusionStrategy messageExclusionStrategy;

    public DefaultPublisher(@Nullable MessageExclusionStrategy messageExclusionStrategy) {
        this.messageExclusionStrategy = messageExclusionStrategy;
    }

    public void registerSubscriber(Flow.Subscriber<String> subscriber) {
        // Demand is not tracked: request and cancel do nothing, and every line is pushed whatever
        // was requested.
        subscriber.onSubscribe(new Flow.Subscription() {
            @Override
            public void request(long n) {
            }

            @Override
            public void cancel() {
            }
        });
        subscribers.add(subscriber);
    }

    /**
     * Sends the message to every subscriber, or an ErrorDetectedException when the strategy flags it.
     */
    public void publishMessage(String message, @Nullable MessageExclusionStrategy errorDetection) {
        // A flagged line goes to onError instead of onNext, so it never joins the collected lines,
        // and publishing goes on with the next line.
        boolean error = errorDetection != null && errorDetection.test(message);
        for (Flow.Subscriber<String> subscriber : subscribers) {
            if (error) {
                subscriber.onError(new ErrorDetectedException("Error detected in output: %s", message));
            } else {
                subscriber.onNext(message);
            }
        }
    }

    /**
     * Reads the process's output on a daemon thread and returns at once.
     *
     * @param publishProcessFinished publish "PROCESS FINISHED" when the output ends
     */
    public void startPublishing(Process process, boolean publishProcessFinished) {
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = process.inputReader()) {
                String line;
                while ((line = lines.readLine()) != null) {
                    publishMessage(line, messageExclusionStrategy);
                }
            } catch (IOException e) {
                // The stream was closed: the process was stopped, so its output has ended.
            }
            if (publishProcessFinished) {
                // Published with no strategy, so the marker is never flagged as an error.
                publishMessage("PROCESS FINISHED", null);
            }
            // Sent after the marker, so a subscriber waiting for completion has already been sent
            // every line.
            subscribers.forEach(Flow.Subscriber::onComplete);
        });
        // A daemon reader does not keep the JVM alive when a process never closes its output.
        reader.setDaemon(true);
        reader.start();
    }
}
