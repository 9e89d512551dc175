/*
 * Groups participant ids by tenant id, keeping chat participants and phone participants in two
 * separate maps from tenant to a set of ids. add sends each id to one map by asking
 * NGChatUtil.isChatKey, while the typed add methods skip that check. Each set drops duplicate ids
 * within a tenant, but an id added under two tenants shows up twice in the getAll lists. Readers
 * get new lists copied from the sets, in hash order.
 */
package com.valrivio.fuzeapp.contacts.rolodex.helper

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil

class EntityTenantMap {

    private val chatTenantMap: HashMap<String, HashSet<String>> = HashMap()
    private val phoneTenantMap: HashMap<String, HashSet<String>> = HashMap()

    /**
     * The set is created together with its first id, so a tenant key exists only once an id was
     * added, and no tenant ever holds an empty set.
     */
    private fun addToMap(tenantId: String, participantId: String, map: HashMap<String, HashSet<String>>) {
        if (map.containsKey(tenantId)) {
            map[tenantId]?.add(participantId)
        } else {
            val tenantSet = HashSet<String>()
            tenantSet.add(participantId)
            map[tenantId] = tenantSet
        }
    }

    fun add(tenantId: String, participantId: String) {
        if (NGChatUtil.isChatKey(participantId)) {
            addChatEntity(tenantId, participantId)
        } else {
            addPhoneEntity(tenantId, participantId)
        }
    }

    fun addChatEntity(tenantId: String, participantId: String) {
        addToMap(tenantId, participantId, chatTenantMap)
    }

    fun addPhoneEntity(tenantId: String, participantId: String) {
        addToMap(tenantId, participantId, phoneTenantMap)
    }

    fun clear() {
        chatTenantMap.clear()
        phoneTenantMap.clear()
    }

    fun getAllChatEntities(): List<String> {
        val entities = ArrayList<String>()
        for (tenantEntityMap in chatTenantMap) {
            entities.addAll(tenantEntityMap.value.toList())
        }
        return entities
    }

    fun getAllPhoneEntities(): List<String> {
        val entities = ArrayList<String>()
        for (tenantEntityMap in phoneTenantMap) {
            entities.addAll(tenantEntityMap.value.toList())
        }
        return entities
    }

    fun getChatEntities(tenantId: String): List<String> {
        // An unknown tenant gives a new empty list rather than null.
        return chatTenantMap[tenantId]?.toList() ?: ArrayList()
    }

    fun getChatTenantKeys(): List<String> {
        return chatTenantMap.keys.toList()
    }

    fun getPhoneEntities(tenantId: String): List<String> {
        return phoneTenantMap[tenantId]?.toList() ?: ArrayList()
    }

    fun getPhoneTenantKeys(): List<String> {
        return phoneTenantMap.keys.toList()
    }

    /**
     * Because no stored set is ever empty, this is true exactly when no id was added since
     * construction or the last clear.
     */
    fun isEmpty() : Boolean {
        return chatTenantMap.isEmpty() && phoneTenantMap.isEmpty()
    }
}
