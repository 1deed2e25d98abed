/*
 * Resolves a ViewModel on the first read of value: it calls the factory and store producers, asks
 * a ViewModelProvider for the class, and caches the result, so later reads skip the producers. If
 * get throws, nothing is cached and the next read tries again; isInitialized reports whether a
 * result is cached.
 */
package androidx.lifecycle

import kotlin.reflect.KClass

/**
 * [Lazy], который при первом обращении получает [ViewModel] через [ViewModelProvider]
 * и кэширует полученный экземпляр.
 */
class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() {
            val viewModel = cached
            return if (viewModel == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                ViewModelProvider(store, factory).get(viewModelClass.java).also {
                    cached = it
                }
            } else {
                viewModel
            }
        }

    override fun isInitialized() = cached != null
}
