/*
 * Exposes a result group's search status and the name of its source.
 */
package com.valrivio.fuzeapp.domain.model.rolodex

import com.valrivio.fuzeapp.domain.model.contactive.SearchStatus

interface SourceStatusInterface {
    val searchStatus: SearchStatus
    val sourceName: String?
}
