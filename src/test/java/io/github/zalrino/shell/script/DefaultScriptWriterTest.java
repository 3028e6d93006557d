/*
 * Checks that DefaultScriptWriter names the file after the class and orders the lines by command
 * type rather than by field position. Deploy declares its fields out of that order on purpose, and
 * its fields are private, so reading them needs setAccessible.
 */
package io.github.zalrino.shell.script;

import io.github.zalrino.shell.Bash;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DefaultScriptWriterTest {

    static class Deploy {
        /**
         * Declared first but written third: RUN lines follow CD and VARIABLE.
         */
        @Command(type = CommandType.RUN, value = "echo $NAME")
        private String greet;
        @Command(type = CommandType.CD)
        private String directory = "/tmp";
        @Command(type = CommandType.VARIABLE, value = "NAME")
        private String name = "value";
        /**
         * Resolves through Bash's fixed UNIX to ls, and follows the other RUN line because the
         * sort keeps declaration order.
         */
        @Command(type = CommandType.RUN)
        private OSBasedCommand list = new OSBasedCommand() {
            public String getWindowsCommand() {
                return "dir";
            }

            public String getMacCommand() {
                return "ls -G";
            }

            public String getUnixCommand() {
                return "ls";
            }
        };
    }

    @Test
    void writesCdThenVariableThenRunLines(@TempDir File temp) throws Exception {
        File dir = new File(temp, "scripts");
        File file = new DefaultScriptWriter(new Bash(dir), new Deploy()).build().getFile();
        // Bash's sh extension plus the simple class name gives Deploy.sh.
        assertEquals(new File(dir, "Deploy.sh"), file);
        // The VARIABLE line quotes the field's value after the annotation's name.
        assertEquals(List.of("cd /tmp", "export NAME=\"value\"", "echo $NAME", "ls"), Files.readAllLines(file.toPath()));
    }
}
