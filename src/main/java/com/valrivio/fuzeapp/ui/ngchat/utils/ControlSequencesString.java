/*
 * Holds a message text together with an ordered list of control sequences, and derives filtered
 * lists from that one list: links, mentions, and the command strings of mentions that
 * MentionsUtils does not treat as group mentions. The text and the sequences are set
 * independently, and nothing here ties a sequence to a position in the text. Each filtering getter
 * builds a new list on every call, so hasLinks and hasMentions rescan the whole list each time
 * they run.
 */
package com.valrivio.fuzeapp.ui.ngchat.utils;

import com.valrivio.fuzeapp.ui.ngchat.mentions.Link;
import com.valrivio.fuzeapp.ui.ngchat.mentions.Mention;
import com.valrivio.fuzeapp.ui.ngchat.mentions.MentionsUtils;
import com.valrivio.fuzeapp.ui.ngchat.util.ControlSequencesInterface;

import java.util.ArrayList;
import java.util.List;

public class ControlSequencesString
{
    private String text;
    /**
     * Keeps insertion order and accepts duplicates; getControlSequencesList hands out this same
     * list, so changes a caller makes to it are seen by every getter.
     */
    private List<ControlSequencesInterface> controlSequences = new ArrayList<>();

    public void add(ControlSequencesInterface controlSequence)
    {
        controlSequences.add(controlSequence);
    }

    public List<ControlSequencesInterface> getControlSequencesList()
    {
        return controlSequences;
    }

    public List<Link> getLinkList()
    {
        List<Link> linkList = new ArrayList<>();
        for (ControlSequencesInterface csi : controlSequences)
        {
            if (csi instanceof Link)
            {
                linkList.add((Link) csi);
            }
        }
        return linkList;
    }

    public List<Mention> getMentionList()
    {
        List<Mention> mentionList = new ArrayList<>();
        for (ControlSequencesInterface csi : controlSequences)
        {
            if (csi instanceof Mention)
            {
                mentionList.add((Mention) csi);
            }
        }
        return mentionList;
    }

    /**
     * Collects the command string of each mention that isGroupMention rejects, in list order; for
     * example mentions [command "a1", a group mention, command "b2"] give ["a1", "b2"], and no
     * mentions give an empty list.
     */
    public List<String> getMentionUserIdsList()
    {
        List<String> mentionUserIdsList = new ArrayList<>();
        for (Mention mention : getMentionList())
        {
            if (!MentionsUtils.isGroupMention(mention))
            {
                mentionUserIdsList.add(mention.getCommand());
            }
        }
        return mentionUserIdsList;
    }

    public String getText()
    {
        return text;
    }

    public boolean hasLinks()
    {
        return !getLinkList().isEmpty();
    }

    public boolean hasMentions()
    {
        return !getMentionList().isEmpty();
    }


    public void setText(String text)
    {
        this.text = text;
    }



}
