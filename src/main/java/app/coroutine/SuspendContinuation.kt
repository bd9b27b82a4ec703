package app.coroutine

import i.s.a
import i.s.e.a.c_2
import d.a.a.b.g.e_2

class SuspendContinuation(completion: a<Any?>?) : c_2(completion) {
    @JvmField
    var spilled: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var result: Any? = null

    override fun b(result: Any): Any? {
        // Stored before re-entering so the resumed call can read it from this object.
        this.result = result
        // Sign bit marks the state machine as resumed before re-entering it
        label = this.label or Int.MIN_VALUE
        return e_2.a0(null, this)
    }
}
