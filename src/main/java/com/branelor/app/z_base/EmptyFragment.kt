package com.branelor.app.z_base

import appbindings.EmptyBinding
import app.helpers.BaseBindingFragment
import com.branelor.agwsria.R

/**
 * Fragment with a fixed layout and nothing to bind; the override of initViews is deliberately
 * empty.
 */
class EmptyFragment : BaseBindingFragment<EmptyBinding>() {

    override fun getLayoutId(): Int = R.layout.empty_fragment

    // This screen has no views to set up.
    override fun initViews() {
    }
}
