package com.talvevex.realmpaginator

/**
 * What one load of a RealmDataSource brought: the number of items it stored into Realm (the items
 * themselves are read from the Realm collection). A count of 0 means nothing more in that direction.
 */
class RealmPageResult(@JvmField val count: Int) {

    enum class ResultType { INIT, APPEND, PREPEND }

    interface Receiver {
        fun onPageResult(type: ResultType, result: RealmPageResult)
    }

    companion object {
        /** Sent instead of a result when the data source was invalidated. */
        @JvmField
        val invalidResult = RealmPageResult(0)

        @JvmField
        val emptyResult = RealmPageResult(0)
    }
}
