package com.valrivio.fuzeapp.ui.ngchat.mentions;

import com.valrivio.fuzeapp.ui.ngchat.util.ControlSequencesInterface;

/**
 * Class to hold every info related to the data displayed in a mention. This class is used
 * to save the check mentions as the user is typing.
 */
public class Mention extends Command implements ControlSequencesInterface {

    /**
     * Mention position
     */
    private int position;

    /**
     * Mention length
     */
    protected int mLength;

    public Mention() {
        super();
    }

    /**
     * Saves a String key Value pair with an initial position and length
     *
     * @param key command
     * @param value value
     * @param label text
     * @param position text position
     */
    public Mention(String key, String value, String label, int position) {
        super(key, value, label);
        // Length follows the display text. For example, a label of length 4 gives mLength 4.
        this.mLength = label.length();
        this.position = position;
    }

    /**
     * Return the end position of current command.
     *
     * @return end position
     */
    public int getEndPosition() {
        // Position plus length. For example, position 4 with length 6 gives 10.
        return this.position + this.mLength;
    }

    /**
     * Return current command's length
     *
     * @return length
     */
    public int getLength() {
        return mLength;
    }

    /**
     * Return current command's start position
     *
     * @return position
     */
    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setDisplay(String label) {
        // Length is recomputed from the new label, overwriting any value set through setLength.
        super.setDisplay(label);
        this.mLength = label.length();
    }

    public void setLength(int length) {
        this.mLength = length;
    }

    public void setPosition(int position) {
        // Negative positions are clamped to 0, so getEndPosition never starts before the text.
        this.position = position < 0 ? 0 : position;
    }

    /**
     * Creates a command in the format `<@COMMAND|DISPLAY>`
     *
     * @return string value of the mention
     **/
    public String getControlSequence() {
       // For example, command 42 and display Team give <@42|Team>.
       return "<@" + getCommand() + "|" + getDisplay() + ">";
    }
}
