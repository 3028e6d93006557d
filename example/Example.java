/*
 * Writes a bash script from the annotated fields of Greeting, runs it with bash and prints the
 * lines it printed. DefaultScriptWriter turns the fields into script lines in a temporary
 * directory, and ProcessShellTask starts bash on that file. DefaultShellTaskRunner then feeds the
 * process output through the listener's publisher until the ready predicate accepts a line or the
 * 10 second timeout ends. The lines are read only after run returns, from the subscriber the
 * listener registered when it was built.
 */
import io.github.zalrino.os.OperatingSystem;
import io.github.zalrino.os.OperatingSystemDiscoveryStrategy;
import io.github.zalrino.shell.ShellArguments;
import io.github.zalrino.shell.output.DefaultOutputListener;
import io.github.zalrino.shell.output.messages.ProcessFinished;
import io.github.zalrino.shell.output.service.ServiceReadyPredicate;
import io.github.zalrino.shell.output.service.ServiceReadyStrategy;
import io.github.zalrino.shell.runner.DefaultShellTaskRunner;
import io.github.zalrino.shell.script.*;
import io.github.zalrino.shell.task.ProcessShellTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * A caller: writes a bash script from its @Command fields, runs it to its end and prints its lines.
 */
public class Example {

    /**
     * Sorting by command type gives the script cd /tmp, export NAME="world", echo "Hello, $NAME"
     * and pwd, in that order.
     */
    static class Greeting {
        @Command(type = CommandType.CD)
        String directory = "/tmp";
        @Command(type = CommandType.VARIABLE, value = "NAME")
        String name = "world";
        /**
         * The field stays null, but the annotation has a value, so the writer writes that text and
         * never reads the null.
         */
        @Command(type = CommandType.RUN, value = "echo \"Hello, $NAME\"")
        String greet;
        /**
         * With no annotation value, the writer uses the field's value, and for an OSBasedCommand
         * the provider's OS picks the method: UNIX here, so pwd.
         */
        @Command(type = CommandType.RUN)
        OSBasedCommand where = new OSBasedCommand() {
            public String getWindowsCommand() {
                return "echo %CD%";
            }

            public String getMacCommand() {
                return "pwd";
            }

            public String getUnixCommand() {
                return "pwd";
            }
        };
    }

    public static void main(String[] args) throws Exception {
        File dir = Files.createTempDirectory("scripts").toFile();
        ShellArguments bash = new ShellArguments() {
            public String getExecutor() {
                return "bash";
            }

            public String getExtension() {
                return "sh";
            }

            // An empty string adds no argument, so the command is just bash and the script's
            // absolute path.
            public String getExecutionArguments() {
                return "";
            }

            public String getVariableCommand() {
                return "export";
            }
        };
        ScriptInfoProvider provider = new ScriptInfoProvider() {
            public OperatingSystemDiscoveryStrategy getOperatingSystemDiscoveryStrategy() {
                // The OS is fixed, so OSBasedCommand fields resolve to their Unix command on any
                // host.
                return () -> OperatingSystem.UNIX;
            }

            public ShellArguments getShellArguments() {
                return bash;
            }

            public File getScriptDirectory() {
                return dir;
            }
        };
        ServiceReadyStrategy finished = new ServiceReadyStrategy() {
            public Duration getTimeout() {
                return Duration.ofSeconds(10);
            }

            public String getTimeoutMessage() {
                return "script did not finish";
            }

            public ServiceReadyPredicate getReadyPredicate() {
                return new ProcessFinished()::test;
            }
        };
        // The file is named after the class, so this writes Greeting.sh into dir.
        Script script = new DefaultScriptWriter(provider, new Greeting()).build();
        DefaultOutputListener listener = new DefaultOutputListener(null);
        // The handler returns false for every error, so a detected error or the timeout stops the
        // process before run returns.
        new DefaultShellTaskRunner().run(new ProcessShellTask(script, bash, e -> false), listener, finished);
        // getLines returns a copy of the lines collected so far and throws instead if an error was
        // recorded.
        listener.getSubscriber().getLines().forEach(System.out::println);
    }
}
