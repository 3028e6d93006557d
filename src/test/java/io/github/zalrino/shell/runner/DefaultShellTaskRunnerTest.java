/*
 * Exercises DefaultShellTaskRunner against real bash scripts. Each script is written by
 * DefaultScriptWriter from a one-field record, and every ErrorHandler call is recorded in handled.
 * A message containing "ignored" is the only one the handler lets pass. The tests cover a command
 * that runs to its end, a service stopped by stopAll, a timeout, and flagged output lines.
 */
package io.github.zalrino.shell.runner;

import io.github.zalrino.shell.Bash;
import io.github.zalrino.shell.output.DefaultOutputListener;
import io.github.zalrino.shell.output.OutputListener;
import io.github.zalrino.shell.output.messages.MessageEquals;
import io.github.zalrino.shell.output.messages.MessagePredicate;
import io.github.zalrino.shell.output.messages.ProcessFinished;
import io.github.zalrino.shell.output.service.ServiceReadyPredicate;
import io.github.zalrino.shell.output.service.ServiceReadyStrategy;
import io.github.zalrino.shell.script.Command;
import io.github.zalrino.shell.script.CommandType;
import io.github.zalrino.shell.script.DefaultScriptWriter;
import io.github.zalrino.shell.service.Service;
import io.github.zalrino.shell.task.ProcessShellTask;
import io.github.zalrino.shell.task.ShellTask;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class DefaultShellTaskRunnerTest {

    @TempDir
    File dir;
    private final DefaultShellTaskRunner runner = new DefaultShellTaskRunner();
    /**
     * Written by publisher threads and by the runner's waiting thread, hence a concurrent list.
     */
    private final List<String> handled = new CopyOnWriteArrayList<>();

    /**
     * The single RUN field has no annotation value, so the script consists of exactly the command
     * string.
     */
    record Job(@Command(type = CommandType.RUN) String run) {
    }

    @Test
    void runsCommandToItsEnd() throws Exception {
        OutputListener<Process> listener = new DefaultOutputListener(null);
        runner.run(task("echo a; echo b"), listener, ready(new ProcessFinished(), 10));
        // The list ends with the marker the publisher adds when bash exits.
        assertEquals(List.of("a", "b", "PROCESS FINISHED"), listener.getSubscriber().getLines());
    }

    @Test
    void serviceRunsOnAfterReadyUntilStopAll() throws Exception {
        // The background sleep keeps a child process alive after READY, and wait keeps bash itself
        // running.
        ShellTask<Process> task = task("sleep 30 & echo READY; wait");
        runner.run(new Service<Process>() {
            public ShellTask<Process> getShellTask() {
                return task;
            }

            public OutputListener<Process> getOutputListener() {
                return new DefaultOutputListener(null);
            }

            public ServiceReadyStrategy getServiceReadyStrategy() {
                return ready(new MessageEquals("READY"), 10);
            }
        });
        Process process = task.getProcess();
        assertTrue(process.isAlive());
        // Collected before stopAll, since destroyed processes may no longer be listed as
        // descendants.
        List<ProcessHandle> all = Stream.concat(process.descendants(), Stream.of(process.toHandle())).toList();
        runner.stopAll();
        for (ProcessHandle handle : all) {
            // Each handle, including the sleep child, must exit within 5 seconds, or get throws a
            // timeout and fails the test.
            handle.onExit().get(5, TimeUnit.SECONDS);
        }
        // READY arrived in time and no exclusion strategy was set, so the handler was never
        // called.
        assertEquals(List.of(), handled);
    }

    @Test
    void errorsAndTimeoutReachTheHandler() throws Exception {
        ShellTask<Process> slow = task("sleep 30");
        // READY never appears, so after 1 second "not ready in time" reaches the handler. It
        // returns false, and the task is stopped.
        runner.run(slow, new DefaultOutputListener(null), ready(new MessageEquals("READY"), 1));
        assertEquals(List.of("not ready in time"), handled);
        assertTrue(slow.getProcess().waitFor(5, TimeUnit.SECONDS));

        handled.clear();
        // Both lines are flagged. The first contains "ignored", so it is passed over, and the
        // second stops the task. That makes exactly 2 handler calls.
        ShellTask<Process> failing = task("echo 'ERROR ignored'; echo 'ERROR: 100% broken'; sleep 30");
        runner.run(failing, new DefaultOutputListener(line -> line.startsWith("ERROR")), ready(new MessageEquals("READY"), 10));
        assertEquals(2, handled.size());
        // The line, percent sign included, must appear unchanged in the message.
        assertTrue(handled.get(1).contains("ERROR: 100% broken"), handled.get(1));
        assertTrue(failing.getProcess().waitFor(5, TimeUnit.SECONDS));
    }

    private ShellTask<Process> task(String command) {
        // The writer names every script Job.sh, so a directory per command hash keeps the tests
        // from overwriting each other's scripts.
        Bash bash = new Bash(new File(dir, String.valueOf(command.hashCode())));
        return new ProcessShellTask(new DefaultScriptWriter(bash, new Job(command)).build(), bash, e -> {
            handled.add(e.getMessage());
            // True means ignored: the runner neither stops the task nor opens its latch.
            return e.getMessage().contains("ignored");
        });
    }

    private static ServiceReadyStrategy ready(MessagePredicate predicate, long seconds) {
        return new ServiceReadyStrategy() {
            public Duration getTimeout() {
                return Duration.ofSeconds(seconds);
            }

            public String getTimeoutMessage() {
                return "not ready in time";
            }

            public ServiceReadyPredicate getReadyPredicate() {
                return predicate::test;
            }
        };
    }
}
