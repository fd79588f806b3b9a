/*
 * Looks up a ViewModel in the store by key and reuses it when it is an instance of the requested
 * class. Otherwise it creates one with the factory and stores it under that key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

/**
 * 匹配类名检查 ViewModel 实例，类型匹配时调用 VM 对应的 Factory 的 onRequery 重新激活 ViewModel 状态。
 * 类型不匹配时，调用VM对应的 Factory 的 create 创建 VM 实例，并放入 ViewModelStore 中。
 */
public class ViewModelResolver(
    public val store: ViewModelStore,
    public val factory: ViewModelProvider.Factory,
    public val extras: CreationExtras
) {
    public fun <T : ViewModel> getViewModel(key: String, modelClass: KClass<T>): T {
        val viewModel: ViewModel? = store[key]
        when {
            // isInstance is false for null, so both a missing key and an entry of another class
            // lead to creation. In this branch viewModel!! cannot fail.
            modelClass.isInstance(viewModel) -> {
                /** ViewModel对应的Factory重新激活VM状态 */
                (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
            else -> MutableCreationExtras(extras)
                .apply { this[ViewModelProvider.VIEW_MODEL_KEY] = key }
                .let { creationExtras ->
                    val createdViewModel = try {
                        // The extras are copied with VIEW_MODEL_KEY set to key. If create throws
                        // an Error, it is called again with CreationExtras.Empty, which lacks both
                        // that key and the caller's extras; Exceptions are not caught.
                        factory.create(modelClass, creationExtras)
                    } catch (e: Error) {
                        // 创建失败时改用空的 CreationExtras 重试
                        factory.create(modelClass, CreationExtras.Empty)
                    }
                    // Replaces any entry under key, so the next call with the same key and class
                    // reuses this instance.
                    store.put(key, createdViewModel)
                    return createdViewModel
                }
        }
    }
}
