package app.coroutine

import d.a.a.b.g.e_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A coroutine calling e_2.a0 suspends, is resumed through SuspendContinuation, gets the result. */
class SuspendContinuationTest {

    @Test
    fun coroutineResumesWithA0Result() {
        val done = CountDownLatch(1)
        var outcome: Result<Any?>? = null
        var resumedOn = ""
        val call: suspend () -> Any? = {
            val text = suspendCoroutineUninterceptedOrReturn<Any?> { e_2.a0("  京A12345 ", it) }
            "got $text"
        }
        call.startCoroutine(Continuation(EmptyCoroutineContext) {
            outcome = it
            resumedOn = Thread.currentThread().name
            done.countDown()
        })
        assertTrue("coroutine never resumed", done.await(5, TimeUnit.SECONDS))
        assertEquals("got 京A12345", outcome!!.getOrThrow())
        // a0 suspended: the caller was resumed from a0's worker, not returned to directly
        assertEquals("e_2.a0", resumedOn)
    }
}
