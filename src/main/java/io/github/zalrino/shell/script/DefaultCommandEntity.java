package io.github.zalrino.shell.script;

/**
 * A command made from one field's Command annotation and the field's value.
 */
public class DefaultCommandEntity implements CommandEntity {

    private final Command command;
    private final String value;

    /**
     * The value is resolved when the script is built; later changes to the field are not seen.
     */
    public DefaultCommandEntity(Command command, String value) {
        this.command = command;
        this.value = value;
    }

    @Override
    public CommandType getCommandType() {
        return command.type();
    }

    @Override
    public String getAnnotationValue() {
        // Empty when the annotation gives none; the writer then uses the field's value.
        return command.value();
    }

    @Override
    public String getVariableValue() {
        return value;
    }
}
