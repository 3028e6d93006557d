/*
 * Starts tasks, tracks them in a concurrent set until stopped, and blocks a caller until a shell
 * task's output shows it is ready. The three-argument run starts the process and adds a subscriber
 * that opens a latch when the ready predicate accepts a line. The same subscriber routes detected
 * errors to the task's ErrorHandler. After that, publishing begins and the caller waits on the
 * latch for at most the strategy's timeout. Running a Service only unpacks it into that call.
 */
package io.github.zalrino.shell.runner;

import io.github.zalrino.shell.exceptions.ErrorDetectedException;
import io.github.zalrino.shell.output.OutputListener;
import io.github.zalrino.shell.output.service.ServiceReadyStrategy;
import io.github.zalrino.shell.service.ProcessRunner;
import io.github.zalrino.shell.service.Service;
import io.github.zalrino.shell.task.ShellTask;
import io.github.zalrino.shell.task.Task;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Flow;
import java.util.concurrent.TimeUnit;

/**
 * Starts tasks, keeps them until stopped, and waits for services to be ready.
 */
public class DefaultShellTaskRunner implements ShellTaskRunner<Process>, TaskRunner, ProcessRunner {

    /**
     * A concurrent set, so stopAll can remove tasks while iterating over them.
     */
    private final Set<Task> tasks = ConcurrentHashMap.newKeySet();

    @Override
    public void run(Task task) {
        // Start comes first; if it throws, the task is never tracked.
        task.start();
        tasks.add(task);
    }

    /**
     * Returns once the strategy's ready predicate accepts a line, or an error or the timeout
     * reaches the task's ErrorHandler; the task is stopped when the handler does not ignore it.
     */
    @Override
    public void run(ShellTask<Process> shellTask, OutputListener<Process> outputListener, ServiceReadyStrategy strategy) {
        // Opened once, by the first ready line or the first error the handler does not ignore.
        CountDownLatch done = new CountDownLatch(1);
        run(shellTask);
        // The subscriber must be registered before startPublishing, or lines read early could pass
        // before the predicate sees them.
        outputListener.getPublisher().registerSubscriber(new Flow.Subscriber<>() {
            @Override
            public void onSubscribe(Flow.Subscription subscription) {
            }

            @Override
            public void onNext(String item) {
                if (strategy.getReadyPredicate().test(item)) {
                    done.countDown();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // When the handler ignores an error, the latch stays closed and the wait goes on,
                // so later lines can still make the task ready.
                if (throwable instanceof ErrorDetectedException e) {
                    handle(shellTask, e, done);
                }
            }

            @Override
            public void onComplete() {
            }
        });
        outputListener.getPublisher().startPublishing(shellTask.getProcess());
        try {
            // A false result means the timeout ran out. The timeout message then goes to the same
            // handler, and run returns whether or not the handler stops the task.
            if (!done.await(strategy.getTimeout().toMillis(), TimeUnit.MILLISECONDS)) {
                handle(shellTask, new ErrorDetectedException(strategy.getTimeoutMessage()), done);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns without stopping the task.
            Thread.currentThread().interrupt();
        }
    }

    private void handle(ShellTask<Process> shellTask, ErrorDetectedException e, CountDownLatch done) {
        // The handler returns true to ignore the error; otherwise the task is stopped and the
        // waiting caller is released.
        if (!shellTask.getErrorHandler().handle(e)) {
            stop(shellTask);
            done.countDown();
        }
    }

    @Override
    public void run(Service<Process> service) {
        run(service.getShellTask(), service.getOutputListener(), service.getServiceReadyStrategy());
    }

    @Override
    public void stop(Task task) {
        task.stop();
        tasks.remove(task);
    }

    @Override
    public void stop(ShellTask<Process> shellTask) {
        // The cast selects stop(Task). Without it, the call resolves to this same overload and
        // recurses.
        stop((Task) shellTask);
    }

    @Override
    public void stopAll() {
        tasks.forEach(this::stop);
    }
}
