/*
 * Holds an inflated classes menu item binding and exposes it for item binding.
 */
package app.di3

import app.lifecycle.adapter.LifecycleViewHolder
import bindings.ClassesMenuItemBinding

class ClassItemViewHolder (private val binding: ClassesMenuItemBinding) : LifecycleViewHolder(binding) {

    fun getBinding () = this.binding
}
