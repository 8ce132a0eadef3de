/*
 * The outcome of one authenticated panel request as PanelOverviewRepository folds it: the parsed
 * value with the server's message, an auth failure (the session is no longer accepted), or any
 * other failure with its message. map replaces only the success value, so failures pass through
 * unchanged.
 */
package com.rendanex.panel

sealed class LoadResult<out T> {
    data class Success<out T>(
        val value: T,
        val message: String = "",
    ) : LoadResult<T>() {
        /** The raw reply object, as the block loaders name it. */
        val data: T get() = value
    }

    data class AuthFailure(val message: String) : LoadResult<Nothing>()

    data class ApiFailure(val message: String) : LoadResult<Nothing>()

    inline fun <R> map(transform: (T) -> R): LoadResult<R> = when (this) {
        is Success -> Success(transform(value), message)
        is AuthFailure -> this
        is ApiFailure -> this
    }
}
