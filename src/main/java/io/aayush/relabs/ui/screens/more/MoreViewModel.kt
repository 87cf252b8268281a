/*
 * Holds the current user as a StateFlow. Each fetchUser call replaces it with whatever getMe
 * returns, null included.
 */
package io.aayush.relabs.ui.screens.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.aayush.relabs.network.XDARepository
import io.aayush.relabs.network.data.user.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The signed-in user; null while there is none.
 */
@HiltViewModel
class MoreViewModel @Inject constructor(
    private val xdaRepository: XDARepository
) : ViewModel() {

    /**
     * Starts as null, the same value the screen treats as no user.
     */
    private val _user = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> get() = _user.asStateFlow()

    fun fetchUser() {
        // A later null result overwrites a user that was loaded earlier.
        viewModelScope.launch { _user.value = xdaRepository.getMe() }
    }
}
