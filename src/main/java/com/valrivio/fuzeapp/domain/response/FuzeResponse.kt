/*
 * Generic envelope pairing a payload of type T with message, status, version and paging; fields
 * start null or zero, so toString on paging reads like "limit: 20 offset: 40 total: 95".
 */
package com.valrivio.fuzeapp.domain.response

/**
 * Fuze API standard response wrapper.
 */
open class FuzeResponse<T> {
    var msg: String? = null
    var data: T? = null
    var status = 0
    var version: String? = null
    var pagination: Pagination? = null

    data class Pagination(val limit: Int, val offset: Int, val total: Int) {
        override fun toString(): String {
            return "limit: $limit offset: $offset total: $total"
        }
    }
}
