@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import d.a.a.b.g.e_2

class SuspendContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var spilled: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entering so the resumed call can read it from this object. getOrThrow
        // stores the bare value; a failure is thrown here instead and so reaches the caller.
        this.result = result.getOrThrow()
        // Sign bit marks the state machine as resumed before re-entering it
        label = this.label or Int.MIN_VALUE
        return e_2.a0(null, this)
    }
}
