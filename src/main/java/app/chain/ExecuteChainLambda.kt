/*
 * Suspending callable that runs the chain on its stored request.
 */
package app.chain

import g.c_2
import k.h_2
import k.i_2
import kotlinx.coroutines.CoroutineScope

class ExecuteChainLambda(val chain: c_2, val request: h_2) {
    suspend operator fun invoke(scope: CoroutineScope): i_2 = chain.b(request)
}
