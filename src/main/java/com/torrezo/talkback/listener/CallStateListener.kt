package com.torrezo.talkback.listener

import com.talleno.talkback.visualintercom.talkbackInterface.TalkBackCallState
import org.linphone.LinphoneManager
import org.linphone.core.LinphoneCall
import org.linphone.core.LinphoneCore
import org.linphone.core.LinphoneCoreListenerBase

/**
 * Hears the state changes of the intercom's calls between addListener and removeListener.
 */
interface CallStateListener {

    fun callState(talkBackCallState: TalkBackCallState)

    /** Starts hearing call states; does nothing while the intercom's SIP core is not running. */
    fun addListener() {
        val core = LinphoneManager.getLcIfManagerNotDestroyedOrNull() ?: return
        core.addListener(synchronized(adapters) { adapters.getOrPut(this) { CoreAdapter(this) } })
    }

    fun removeListener() {
        val adapter = synchronized(adapters) { adapters.remove(this) } ?: return
        LinphoneManager.getLcIfManagerNotDestroyedOrNull()?.removeListener(adapter)
    }

    /** Passes the core's call states that the intercom reports on to the listener. */
    private class CoreAdapter(private val listener: CallStateListener) : LinphoneCoreListenerBase() {
        override fun callState(lc: LinphoneCore, call: LinphoneCall, state: LinphoneCall.State, message: String?) {
            TalkBackCallState.from(state)?.let { listener.callState(it) }
        }
    }

    companion object {
        private val adapters = HashMap<CallStateListener, LinphoneCoreListenerBase>()
    }
}
