package io.github.zalrino.shell.script;

/**
 * One script command built from a field marked with Command.
 */
public interface CommandEntity {

    /**
     * Taken from the Command annotation's type.
     */
    CommandType getCommandType();

    String getAnnotationValue();

    /**
     * @return raw variable value without any name or quotes creation
     * @see CommandType#VARIABLE
     */
    String getVariableValue();

}
