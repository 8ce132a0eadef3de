/*
 * Runs one of several small actions picked by the integer kind, so one NoArgAction type can back
 * several callbacks. Kinds 0 to 2 treat target and state as UI values: they either update a
 * selection set or pass a value to a callback. Kind 3 comes from the secondary constructor. It
 * drives an HTTP/2 reader until frames stop and then closes the connection and the reader. invoke
 * always returns Unit.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.MutableState
import com.rendanex.app.InstalledAppUiState
import com.rendanex.app.ControllerProxyOptionUiState
import com.rendanex.v2.ui.vm.SelectMerchant
import com.rendanex.auth.AccountInfo
import functions.NoArgAction
import functions.OneArgAction
import http2.Http2Connection
import http2.Http2Reader
import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import util.Util

/**
 * [kind] 값에 따라 서로 다른 동작을 수행하는 Action 클래스
 *
 * @property target 동작의 대상 또는 리스너
 * @property kind 동작을 구분하는 식별 코드
 * @property state 동작에 사용될 상태 값 또는 보조 대상
 */
class ScreenActionTask(
    val target: Any?,
    val kind: Int,
    val state: Any?
) : NoArgAction {
    /**
     * Sets kind 3, with the reader as target and the connection as state, which are the types the
     * else branch casts them to.
     */
    constructor(connection: Http2Connection, reader: Http2Reader) : this(reader, 3, connection)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val selectedPackages = state as MutableState<Set<String>>
                val pkgName = (target as InstalledAppUiState).packageName
                val prev = selectedPackages.value
                // Toggles membership by assigning a new set instead of mutating the old one. With
                // prev {a, b}, package b gives {a} and package c gives {a, b, c}.
                selectedPackages.value = if (pkgName in prev) prev - pkgName else prev + pkgName
            }
            // Wraps the account in SelectMerchant before calling the target, so the callback
            // receives that wrapper rather than the raw AccountInfo.
            1 -> {
                (target as OneArgAction)(SelectMerchant(state as AccountInfo))
            }
            2 -> {
                val name = (state as ControllerProxyOptionUiState).name
                (target as OneArgAction).invoke(name)
            }
            else -> {
                val connection = state as Http2Connection
                (target as Http2Reader).apply {
                    var connectionErrorCode = ErrorCode.INTERNAL_ERROR
                    var errorCode = connectionErrorCode
                    var cause: IOException? = null
                    try {
                        // The first frame is read with the preface flag set; if it is missing, the
                        // IOException path below records PROTOCOL_ERROR with the cause.
                        if (!nextFrame(true, this@ScreenActionTask)) {
                            throw IOException("Required SETTINGS preface not received")
                        }
                        while (nextFrame(false, this@ScreenActionTask)) {
                        }
                        // Reaching here means frames ended normally, so the stream side closes
                        // with NO_ERROR and the connection side with CANCEL.
                        errorCode = ErrorCode.NO_ERROR
                        connectionErrorCode = ErrorCode.CANCEL
                    } catch (e: IOException) {
                        connectionErrorCode = ErrorCode.PROTOCOL_ERROR
                        errorCode = connectionErrorCode
                        cause = e
                    } catch (th: Throwable) {
                        // A non-IO failure closes with the codes as they stood, still
                        // INTERNAL_ERROR with no cause, then releases the reader and rethrows.
                        connection.close(errorCode, connectionErrorCode, cause)
                        Util.closeQuietly(this)
                        throw th
                    }
                    // Normal and IOException exits share this close, and the connection is always
                    // closed before the reader.
                    connection.close(errorCode, connectionErrorCode, cause)
                    Util.closeQuietly(this)
                }
            }
        }
        return Unit
    }
}
