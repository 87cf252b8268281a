/*
 * Holds the node preview screen's state: the search bar's text, whether it is expanded and whether
 * results should show. It also holds paged search results and two plain node lists, the inventory
 * and the watched nodes. Typing only updates searchQuery. submitSearch pushes a trimmed query into
 * submittedQuery, and each new non-blank value starts a new Pager whose flow is cached in the view
 * model's scope. fetchInventory and fetchWatchedNodes both go through load, which shares one
 * loading flag. A failed load gives an empty list.
 */
package io.aayush.relabs.ui.screens.nodepreview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import io.aayush.relabs.network.XDARepository
import io.aayush.relabs.network.data.node.Node
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class NodePreviewViewModel @Inject constructor(
    private val xdaRepository: XDARepository
) : ViewModel() {

    /** The text in the search bar. */
    private val _searchQuery = MutableStateFlow("")
    /**
     * Typing changes only this, not the results.
     */
    val searchQuery: StateFlow<String> get() = _searchQuery.asStateFlow()

    /** Whether the search bar is expanded. */
    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> get() = _isSearching.asStateFlow()

    /** Whether a submitted search's results fill the expanded bar. */
    private val _shouldShowSearchResults = MutableStateFlow(false)
    val shouldShowSearchResults: StateFlow<Boolean> get() = _shouldShowSearchResults.asStateFlow()

    /**
     * This is kept apart from searchQuery so a search runs only when submitted. As a StateFlow it
     * ignores a repeat of the same value, so submitting the same query twice does not start a new
     * pager.
     */
    private val submittedQuery = MutableStateFlow("")

    /** The nodes matching the last submitted query, page by page. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResults: Flow<PagingData<Node>> = submittedQuery
        .filter { it.isNotBlank() }
        .flatMapLatest { query ->
            Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
                // Each query gets a new paging source, because a paging source cannot be reused
                // after it is invalidated.
                NodePagingSource(xdaRepository, query)
            }.flow
        }
        .cachedIn(viewModelScope)

    /** One flag for both pages' loads. */
    private val _loading = MutableStateFlow(true)
    /**
     * Starts true, so both lists show loading before their first fetch.
     */
    val loading: StateFlow<Boolean> get() = _loading.asStateFlow()

    private val _inventory = MutableStateFlow<List<Node>>(emptyList())
    val inventory: StateFlow<List<Node>> get() = _inventory.asStateFlow()

    private val _watchedNodes = MutableStateFlow<List<Node>>(emptyList())
    val watchedNodes: StateFlow<List<Node>> get() = _watchedNodes.asStateFlow()

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun submitSearch(query: String) {
        // Trimming means "  abc " and "abc" count as the same submitted query.
        submittedQuery.value = query.trim()
        // A whitespace-only query hides the results, and it sets submittedQuery to "", which the
        // filter drops.
        _shouldShowSearchResults.value = query.isNotBlank()
    }

    fun setSearching(searching: Boolean) {
        _isSearching.value = searching
    }

    fun clearSearchText() {
        // Only the text and the visibility flag are reset. submittedQuery keeps its value, so the
        // cached results remain for the next time they are shown.
        _searchQuery.value = ""
        _shouldShowSearchResults.value = false
    }

    fun fetchInventory() = load(_inventory) { xdaRepository.getInventory() }

    fun fetchWatchedNodes() = load(_watchedNodes) { xdaRepository.getWatchedNodes() }

    private fun load(into: MutableStateFlow<List<Node>>, fetch: suspend () -> List<Node>?) {
        viewModelScope.launch {
            _loading.value = true
            // A null from the repository becomes an empty list, so a failed load looks the same as
            // having no nodes.
            into.value = fetch() ?: emptyList()
            _loading.value = false
        }
    }

    private companion object {
        /**
         * Used for both the first load and later loads, so every request asks for 10 nodes.
         */
        const val PAGE_SIZE = 10
    }
}
