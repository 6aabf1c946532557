package pellevan.saypromo

import pellevan.saypromo.ui.PreferenceStore

/**
 * Each call returns a new PreferenceStore; nothing is cached here.
 */
object PreferenceStoreProvider : () -> PreferenceStore
{
    override fun invoke(): PreferenceStore = PreferenceStore()
}
