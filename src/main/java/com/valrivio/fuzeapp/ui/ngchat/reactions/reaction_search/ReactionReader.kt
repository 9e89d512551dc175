/*
 * Builds the emoji picker's data from a JSON asset that is loaded once per process. The main list
 * is flat: each category's header entry (a CategoryType) is followed by that category's emojis,
 * and a separate index records where each header sits. The constructor puts stored recent emojis
 * first and then the asset's categories. filter builds a second flat list of name matches in the
 * same header-then-items shape. getCategoryByPosition maps a list position back to the section
 * that contains it.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.preference.GlobalSettings
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionUtils
import com.valrivio.fuzeapp.ui.ngchat.reactions.models.EmojiListModel
import com.valrivio.fuzeapp.ui.ngchat.reactions.models.ReactionEmoji
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import java.io.IOException

class ReactionReader {

    companion object {
        /**
         * Read once when the companion is first used, so every ReactionReader shares it. It is
         * null if the asset can't be read, which leaves allItems, recents and filter results empty
         * and makes every alias lookup return null.
         */
        private val emojiList: EmojiListModel? = loadEmojiList()

        val MAX_RECENTS = 15 // max number of recent emojis


        /**
         * Matches short_name as a case-insensitive substring. A header is added only when at least
         * one emoji matches, so empty sections never appear. It appends to the given reader's
         * filteredItems, so the caller must clear that list first.
         */
        private fun filterCategory(reader: ReactionReader, query: String, reactions: List<ReactionEmoji>, categoryType: CategoryType) {
            val tempList = mutableListOf<Any>()
            reactions.iterator().forEach {
                if (it.short_name.contains(query, true))
                    tempList.add(it)
            }
            if (tempList.isNotEmpty()) {
                reader.filteredItems.add(categoryType)
                reader.filteredItems.addAll(tempList)
            }
        }

        /**
         * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and
         * parses it with Gson; only IOException is caught here.
         */
        private fun loadEmojiList(): EmojiListModel? {
            val jsonString: String
            try {
                val inputStream = FuzeApplication.getContext().assets.open("emojis_list.json")
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                jsonString = String(buffer, Charsets.UTF_8)
            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            }

            return FuzeGsonUtil.getInstance().fromJson(jsonString, EmojiListModel::class.java)
        }

        /**
         * Categories are searched in this fixed order and the first match wins.
         */
        fun getAliasFromUnicode(unicode: String): String? {
            return emojiList?.run {
                findAlias(unicode, people)
                        ?: findAlias(unicode, nature)
                        ?: findAlias(unicode, foods)
                        ?: findAlias(unicode, places)
                        ?: findAlias(unicode, activity)
                        ?: findAlias(unicode, objects)
                        ?: findAlias(unicode, symbols)
                        ?: findAlias(unicode, flags)
            }
        }

        private fun findAlias(unicode: String, reactions: List<ReactionEmoji>): String? {
            val emoji = reactions.find {
                it.unicode == unicode
            } ?: return null

            // For example, a short_name of smile gives :smile:.
            return ":" + emoji.short_name + ":"
        }
    }

    enum class CategoryType {
        RECENT,
        SMILEY,
        ANIMALS_NATURE,
        FOOD_DRINK,
        TRAVEL_PLACES,
        ACTIVITIES,
        OBJECTS,
        SYMBOLS,
        FLAGS
    }

    // this represents a search query
    val query = ""

    /**
     * Each non-empty category adds its CategoryType header followed by its emojis.
     */
    private val allItems = ArrayList<Any>()
    private val filteredItems = ArrayList<Any>()

    val all: ArrayList<Any>
        get() = allItems

    val count: Int
        get() = allItems.size

    /**
     * Pairs each category with the index of its header in allItems.
     */
    val categories = ArrayList<Pair<CategoryType, Int>>()
    val categoryCount: Int
        get() = categories.size

        // frequently used emoji's
    var frequentlyUsed: ArrayList<ReactionEmoji>

    /**
     * frequentlyUsed must be set before the RECENT section is added. Stored recents whose unicode
     * has no alias in the asset are dropped, so when the asset failed to load the recents are
     * empty.
     */
    init {
        // filter recently used emojis on init
        frequentlyUsed = ArrayList(GlobalSettings.getInstance().recentlyUsedReactions.filter {
            getAliasFromUnicode(it.unicode) != null
        })

        addCategory(frequentlyUsed, CategoryType.RECENT)

        emojiList?.run {
            addCategory(people, CategoryType.SMILEY)
            addCategory(nature, CategoryType.ANIMALS_NATURE)
            addCategory(foods, CategoryType.FOOD_DRINK)
            addCategory(activity, CategoryType.ACTIVITIES)
            addCategory(places, CategoryType.TRAVEL_PLACES)
            addCategory(objects, CategoryType.OBJECTS)
            addCategory(symbols, CategoryType.SYMBOLS)
            addCategory(flags, CategoryType.FLAGS)
        }
    }

    private fun addCategory(reactions: List<ReactionEmoji>?, type: CategoryType) {
        reactions?.apply {
            if (isNotEmpty()) {
                // The header index is recorded before adding. For example, three recents put
                // RECENT at 0 and SMILEY at 4.
                categories.add(Pair(type, allItems.size))
                allItems.add(type)
                allItems.addAll(this)
            }
        }
    }

    fun filter(query: String): ArrayList<Any> {

        // query is always empty, so only filter("") skips the rebuild and returns filteredItems as
        // it stands. Any other query clears the list and rebuilds it, and RECENT is never
        // searched.
        if (query == this.query)
            return filteredItems

        filteredItems.clear()

        emojiList?.run {
            filterCategory(this@ReactionReader, query, people, CategoryType.SMILEY)
            filterCategory(this@ReactionReader, query, nature, CategoryType.ANIMALS_NATURE)
            filterCategory(this@ReactionReader, query, foods, CategoryType.FOOD_DRINK)
            filterCategory(this@ReactionReader, query, places, CategoryType.TRAVEL_PLACES)
            filterCategory(this@ReactionReader, query, activity, CategoryType.ACTIVITIES)
            filterCategory(this@ReactionReader, query, objects, CategoryType.OBJECTS)
            filterCategory(this@ReactionReader, query, symbols, CategoryType.SYMBOLS)
            filterCategory(this@ReactionReader, query, flags, CategoryType.FLAGS)
        }

        return filteredItems
    }

    fun getCategoryByPosition(position: Int): CategoryType {
        // Walks the headers from last to first and takes the first whose index is at or below
        // position. With RECENT at 0 and SMILEY at 4, position 2 gives RECENT and position 10
        // gives SMILEY. If no header qualifies, the result depends on whether recents exist.
        return categories.reversed().firstOrNull {
            position >= it.second
        }?.first ?: if (frequentlyUsed.isEmpty()) CategoryType.SMILEY else CategoryType.RECENT
    }

    /**
     * Returns a new list holding the recents, topped up with people emojis not already in it until
     * MAX_RECENTS is reached. For example, 4 recents gain the first 11 such emojis.
     */
    fun getFrequentlyUsedPlus(): ArrayList<ReactionEmoji> {

        val frequentlyUsedPlus = ArrayList<ReactionEmoji>()
        frequentlyUsedPlus.addAll(frequentlyUsed)

        // if recents equals max recents, then no need to add more
        if (frequentlyUsedPlus.size == MAX_RECENTS)
            return frequentlyUsedPlus

        emojiList!!.apply {
            people.forEach {
                if ((!frequentlyUsedPlus.contains(it)) && frequentlyUsedPlus.size < MAX_RECENTS)
                    frequentlyUsedPlus.add(it)
            }
        }

        return frequentlyUsedPlus
    }

    fun updateFrequentlyUsed(emoji: ReactionEmoji) {
        // Stores the recomputed list with the current time. This instance's frequentlyUsed stays
        // unchanged; only a new ReactionReader reads the stored list again.
        GlobalSettings.getInstance().recentlyUsedReactions = ReactionUtils.computeFrequentlyUsed(emoji, frequentlyUsed, System.currentTimeMillis())
    }
}
