/*
 * Runs a real bash command through DefaultOutputListener's publisher and checks what its
 * subscriber collected. The publish helper registers a second subscriber whose onComplete opens a
 * latch. The lines are read only after publishing has finished, so the checks do not race the
 * reader thread.
 */
package io.github.zalrino.shell.output;

import io.github.zalrino.shell.exceptions.ErrorDetectedException;
import io.github.zalrino.shell.output.messages.MessageExclusionStrategy;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Flow;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

class DefaultOutputListenerTest {

    @Test
    void collectsEveryLineOfTheProcess() throws Exception {
        StringSubscriber subscriber = publish(null);
        // The list ends with the finished marker the publisher adds after the output ends.
        assertEquals(List.of("one", "50% two", "PROCESS FINISHED"), subscriber.getLines());
    }

    @Test
    void flaggedLineMakesGetLinesThrow() throws Exception {
        // Only "50% two" is flagged. "one" is still collected, but the recorded error makes
        // getLines throw.
        StringSubscriber subscriber = publish(line -> line.startsWith("50%"));
        ErrorDetectedException e = assertThrows(ErrorDetectedException.class, subscriber::getLines);
        // The check keeps the percent sign, so the line must reach the message unchanged.
        assertTrue(e.getMessage().contains("50% two"), e.getMessage());
    }

    private static StringSubscriber publish(MessageExclusionStrategy strategy) throws Exception {
        DefaultOutputListener listener = new DefaultOutputListener(strategy);
        CountDownLatch completed = new CountDownLatch(1);
        listener.getPublisher().registerSubscriber(new Flow.Subscriber<>() {
            public void onSubscribe(Flow.Subscription subscription) {
            }

            public void onNext(String item) {
            }

            public void onError(Throwable throwable) {
            }

            public void onComplete() {
                completed.countDown();
            }
        });
        // The command has no exit step of its own; reaching end of output completes publishing.
        listener.getPublisher().startPublishing(new ProcessBuilder("bash", "-c", "echo one; echo '50% two'").start());
        // Fails the test if publishing does not complete within 10 seconds.
        assertTrue(completed.await(10, TimeUnit.SECONDS));
        return listener.getSubscriber();
    }
}
