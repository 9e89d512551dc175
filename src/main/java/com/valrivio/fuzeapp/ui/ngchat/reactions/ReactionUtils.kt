/*
 * Maintains the user's frequently used reaction list and applies a reaction add or remove to a
 * chat message. computeFrequentlyUsed updates or appends the chosen emoji, evicts one entry when
 * the list reaches its cap, and sorts by frequency. react changes the message's local reaction
 * list first, then sends the change to the chat service and records a tracking event. When an add
 * targets a reaction whose count is already 99 or more, it shows a limit dialog instead.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions

import android.content.Context
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.chat.message.Entity
import com.valrivio.fuzeapp.domain.model.chat.message.Reaction
import com.valrivio.fuzeapp.domain.model.chat.request.Operation
import com.valrivio.fuzeapp.domain.model.chat.request.ReactionRequest
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem
import com.valrivio.fuzeapp.ui.ngchat.reactions.models.ReactionEmoji
import com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search.ReactionReader
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import java.util.concurrent.TimeUnit

object ReactionUtils {
    fun computeFrequentlyUsed(emoji: ReactionEmoji, frequentlyUsed: ArrayList<ReactionEmoji>, currentTimestamp: Long): ArrayList<ReactionEmoji> {
        // Uses ReactionReader.MAX_RECENTS as the cap.
        return computeFrequentlyUsed(emoji, frequentlyUsed, currentTimestamp, ReactionReader.MAX_RECENTS)
    }

    /**
     * Mutates and returns the same list passed in.
     */
    fun computeFrequentlyUsed(emoji: ReactionEmoji, frequentlyUsed: ArrayList<ReactionEmoji>, currentTimestamp: Long, maxRecentsCount: Int): ArrayList<ReactionEmoji> {

        var existingEmoji: ReactionEmoji? = null

        for (usedEmoji in frequentlyUsed) {
            // Matching uses ReactionEmoji equality; the stored instance is updated, not the
            // argument.
            if (usedEmoji == emoji) {
                existingEmoji = usedEmoji
                break
            }
        }

        if (existingEmoji != null) {
            existingEmoji.frequency += 1
            existingEmoji.lastUseTimestamp = currentTimestamp
        } else {
            emoji.lastUseTimestamp = currentTimestamp
            frequentlyUsed.add(emoji)
        }

        // Eviction runs only when the size equals the cap exactly, so each call removes at most
        // one entry.
        if (frequentlyUsed.size == maxRecentsCount) {
            val currentDate = currentTimestamp
            val oldEmojis = ArrayList<ReactionEmoji>()

            for (usedEmoji in frequentlyUsed) {
                val emojiDate = usedEmoji.lastUseTimestamp
                val diff = currentDate - emojiDate
                // Entries unused for more than 7 days form the eviction pool; if none qualify, the
                // whole list is the pool.
                if (diff > TimeUnit.DAYS.toMillis(7L)) {
                    oldEmojis.add(usedEmoji)
                }
            }

            val oldestEmojis = ArrayList(oldEmojis)
            val list = if (oldestEmojis.isNotEmpty()) oldestEmojis else frequentlyUsed
            // The pool is ordered oldest first and minByOrNull keeps the first lowest frequency,
            // so ties go to the least recently used. Example: frequencies 2 (day 1), 1 (day 3), 1
            // (day 5) evict the day-3 entry.
            val oldestUsage = list.sortedBy { it.lastUseTimestamp }.minByOrNull { it.frequency }
            frequentlyUsed.remove(oldestUsage)
        }

        // This sort is stable, so entries with equal frequencies keep their previous order.
        frequentlyUsed.sortWith(compareByDescending { it.frequency })

        return frequentlyUsed
    }

    fun react(context: Context?, operation: Operation, reaction: ReactionInterface, ngChatItem: NGChatItem<*>, source: String) {
        // Removal is always allowed; an add goes through only while the reaction's count is below
        // 99.
        if (reaction.getCount() < 99 || operation == Operation.remove) {
            var entityToRemove: Entity? = reaction.getEntities().firstOrNull { it.entityId == NGChatUtil.getNGUserEntityId() }

            if (operation == Operation.remove) {
                // A count of 1 means the last reactor is leaving, so the whole reaction is dropped
                // from the message rather than just the user's entity.
                if (reaction.getCount() == 1) {
                    val reactions = ngChatItem.message.reactions
                    reactions.remove(reaction)
                } else {
                    entityToRemove?.let { reaction.getEntities().remove(it) }
                }
            } else {
                // The outer guard already ensures count is below 99 here, so only a null reactions
                // list skips the local update.
                if (ngChatItem.message.reactions == null || reaction.getCount() >= 99) {
                    // Do nothing
                } else {
                    val messageReaction = ngChatItem.message.reactions.firstOrNull { it.getEmojiUnicode() == reaction.getEmojiUnicode() }

                    // An existing emoji gets the user appended to the message reaction's entities,
                    // unless already there; otherwise a new reaction is created.
                    if (messageReaction != null) {
                        // This check keeps the user from appearing twice in one reaction.
                        if (messageReaction.getEntities().none { it.entityId == NGChatUtil.getNGUserEntityId() })
                            // The new entity pairs the user's id with the tenant key from
                            // settings.
                            messageReaction.getEntities().add(Entity(NGChatUtil.getNGUserEntityId(), SettingManager.getInstance().wardenAccountConfig.wardenTenantKey))
                    } else {
                        val entities = ArrayList<Entity>()
                        entities.add(Entity(NGChatUtil.getNGUserEntityId(), SettingManager.getInstance().wardenAccountConfig.wardenTenantKey))
                        ngChatItem.message.reactions.add(Reaction(reaction.getEmojiUnicode(), entities))
                    }
                }
            }

            // The alias comes from the reaction or, failing that, a lookup by unicode. With
            // neither, the method returns after the local change, without contacting the server or
            // tracking.
            val emoji = reaction.getAlias() ?: ReactionReader.getAliasFromUnicode(reaction.getEmojiUnicode()) ?: return

            // The server receives the alias, not the unicode, along with the operation.
            NetworkManager.getInstance().chatService.changeReactions(ngChatItem.conversationId, ngChatItem.id, ReactionRequest(emoji, operation))

            MixPanelManager.getInstance().trackReactions(operation.name, source, emoji)
        } else {
            // Without a context, the over-limit case shows nothing.
            if (context != null) {
                FuzeMaterialDialog.with(context)
                    .setMessage(R.string.reactions_limit_participant_message)
                    .show()
            }
        }
    }
}
