package app.flow

import dq.q0_2

/**
 * Supplies the q0_2 value that consumers observe, hiding where it comes from.
 */
interface FlowProvider {
    fun flow(): q0_2
}
