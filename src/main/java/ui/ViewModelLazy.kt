package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy as fragmentViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The fragment library's createViewModelLazy with the creation extras handed over untyped: the
 * view model of [viewModelClass] from [storeProducer]'s store, made by [factoryProducer]'s factory.
 */
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> Any,
    factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = fragmentViewModelLazy(
    viewModelClass,
    storeProducer,
    { extrasProducer() as CreationExtras },
    factoryProducer
)
