/*
 * Turns an object's @Command fields into a script file and returns a Script that points to it.
 * build reads every declared field that has the annotation and pairs it with the field's value.
 * For an OSBasedCommand, that value is the command for the provider's OS. The entities are sorted
 * by command type and rendered into lines with the provider's ShellArguments, then written to a
 * file named after the object's class.
 */
package io.github.zalrino.shell.script;

import io.github.zalrino.shell.ShellArguments;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Writes the Command fields of an object into a script file, CD lines first, then VARIABLE, then RUN.
 */
public class DefaultScriptWriter implements ScriptWriter {

    private final ScriptInfoProvider provider;
    private final Object commands;

    public DefaultScriptWriter(ScriptInfoProvider provider, Object commands) {
        this.provider = provider;
        this.commands = commands;
    }

    @Override
    public Script build() {
        List<CommandEntity> entities = new ArrayList<>();
        // Only fields declared in the object's own class are read; inherited fields are skipped.
        for (Field field : commands.getClass().getDeclaredFields()) {
            Command command = field.getAnnotation(Command.class);
            if (command != null) {
                entities.add(new DefaultCommandEntity(command, valueOf(field)));
            }
        }
        // List.sort is stable, so fields of the same type keep the order getDeclaredFields gives
        // them. Sorting by the enum puts CD before VARIABLE before RUN, as the test expects.
        entities.sort(Comparator.comparing(CommandEntity::getCommandType));
        ShellArguments arguments = provider.getShellArguments();
        List<String> lines = new ArrayList<>();
        for (CommandEntity entity : entities) {
            // A non-empty annotation value wins over the field. For example, echo $NAME is written
            // even though its field is null.
            String text = entity.getAnnotationValue().isEmpty() ? entity.getVariableValue() : entity.getAnnotationValue();
            switch (entity.getCommandType()) {
                case CD -> lines.add("cd " + text);
                // The annotation value is the variable's name and the field is its value, in
                // double quotes: name = "value" gives export NAME="value".
                case VARIABLE -> lines.add(arguments.getVariableCommand() + " "
                        + entity.getAnnotationValue() + "=\"" + entity.getVariableValue() + "\"");
                case RUN -> lines.add(text);
            }
        }
        // The simple name of an anonymous class is empty, and a second object of the same class
        // overwrites the same file. That is why the runner test gives each command its own
        // directory.
        File file = new File(provider.getScriptDirectory(),
                commands.getClass().getSimpleName() + "." + arguments.getExtension());
        try {
            // The script directory need not exist; the test passes one under a fresh temp folder.
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return () -> file;
    }

    private String valueOf(Field field) {
        Object value;
        try {
            // Needed for private fields, such as those of the test's Deploy class.
            field.setAccessible(true);
            value = field.get(commands);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (value instanceof OSBasedCommand osBased) {
            return switch (provider.getOperatingSystemDiscoveryStrategy().getOS()) {
                case WINDOWS -> osBased.getWindowsCommand();
                case MAC -> osBased.getMacCommand();
                case UNIX -> osBased.getUnixCommand();
            };
        }
        // A null field becomes the text null, which reaches the script only when the annotation
        // has no value.
        return String.valueOf(value);
    }
}
