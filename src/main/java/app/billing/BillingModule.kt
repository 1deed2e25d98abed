/*
 * Process-wide holder that lazily builds a single BillingDataSource and a single BillingRepository
 * from config.
 */
package app.billing

import com.xm.play.billing.BillingRepository

internal object BillingModule {
    /**
     * Config must be fully set before the first getRepository call, because the lazy blocks read
     * its lateinit fields once.
     */
    var config: BillingConfig = BillingConfig()

    private val dataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingDataSource(
            config.application,
            config.defaultScope,
            config.publicKey
        )
    }

    @get:JvmName("lazyRepository")
    private val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingRepository(dataSource, config.defaultScope)
    }

    fun getRepository(): BillingRepository {
        return repository
    }
}
