/*
 * Models a rolodex search response as per-source results, each holding typed result groups that
 * report a search status. getSourcesStatus walks each source that has results, stamps every result
 * group with that source's name, and returns the groups through the shared status interface. A
 * separate nested type holds contact-resolution results with a confidence per contact.
 */
package com.valrivio.fuzeapp.domain.model.rolodex

import com.valrivio.fuzeapp.domain.model.contactive.SearchStatus

/**
 * Model class for a complete rolodex search response.
 */
class RolodexResponse {

    var sourceSearchResults: MutableList<SourceSearchResults>? = null

    class SourceSearchResults {
        var sourceId: String? = null
        var sourceName: String? = null

        var results: MutableList<Results<RolodexContact>>? = null

        inner class Results<T> : SourceStatusInterface {
            var status: SearchStatus? = null
            var type: String? = null
            var results: List<T>? = null
            var sourceName_: String? = null
            /**
             * A missing status reads as FAILED, so callers never get null here.
             */
            override val searchStatus: SearchStatus
                get() = status ?: SearchStatus.FAILED
            override val sourceName: String?
                get() = sourceName_
        }
    }

    fun getSourcesStatus(): List<SourceStatusInterface> {

        val list = mutableListOf<SourceStatusInterface>()
        sourceSearchResults?.forEach {
            // A source without a result list adds nothing, and a null sourceSearchResults yields
            // an empty list.
            if (it.results == null) return@forEach

            val results = it.results!!
            results.forEach { r ->
                r.sourceName_ = it.sourceName
                list.add(r)
            }
        }

        return list
    }

    class ContactResponse {
        var resolutionKey: String? = null
        var keyValidation: String? = null
        var results: MutableList<ContactResults>? = null

        class ContactResults {
            var sourceConfidence: Int = 0
            var contact: RolodexContact? = null
        }
    }
}
