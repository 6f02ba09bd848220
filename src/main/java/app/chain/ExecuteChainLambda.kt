package app.chain

import g.c_2
import k.h_2
import k.i_2
import q5.x_2

class ExecuteChainLambda(val chain: c_2, val request: h_2) {
    /**
     * Each call passes the same stored request to chain.b.
     */
    suspend operator fun invoke(scope: x_2): i_2 = chain.b(request)
}
