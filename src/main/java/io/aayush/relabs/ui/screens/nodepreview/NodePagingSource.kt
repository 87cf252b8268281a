/*
 * Turns one search query into pages the Paging library can load, asking the repository for a page
 * at a time. It computes the previous and next keys from the page number and the result's
 * last_page.
 */
package io.aayush.relabs.ui.screens.nodepreview

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.aayush.relabs.network.XDARepository
import io.aayush.relabs.network.data.node.Node

/**
 * Pages through the API's node search for one query; pages count from 1.
 */
class NodePagingSource(
    private val xdaRepository: XDARepository,
    private val query: String
) : PagingSource<Int, Node>() {

    /**
     * Returning null means a refresh starts again from page 1, not from the scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, Node>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Node> {
        // The first load has no key, so it starts at page 1.
        val page = params.key ?: 1
        val result = xdaRepository.searchNodes(query, page)
            ?: return LoadResult.Error(IllegalStateException("Search failed"))
        // With last_page 3: page 1 has no previous page and next 2, page 2 gives previous 1 and
        // next 3, and page 3 has no next page.
        return LoadResult.Page(
            data = result.nodes,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < result.pagination.last_page) page + 1 else null
        )
    }
}
