package com.valrivio.fuzeapp.ui.ngchat.mentions;

/**
 * The parts of a control sequence such as {@code <@COMMAND|DISPLAY>}: the command (a user id for a
 * mention, a URL for a link), its optional params and the text shown in its place.
 */
public class Command {

    private String command;
    private String params;
    private String display;

    public Command() {
    }

    /**
     * @param command the command, e.g. the mentioned user's id
     * @param params  optional params, may be null
     * @param display the text shown for the sequence
     */
    public Command(String command, String params, String display) {
        this.command = command;
        this.params = params;
        this.display = display;
    }

    public String getCommand() {
        return command;
    }

    public String getParams() {
        return params;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
