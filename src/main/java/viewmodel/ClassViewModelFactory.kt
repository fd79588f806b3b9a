/*
 * Builds any requested ViewModel by passing its Java class to ClassInstantiator.newInstance and
 * casting the result to the requested type, ignoring the creation extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import reflection.ClassInstantiator
import kotlin.reflect.KClass

object ClassViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ClassInstantiator.newInstance(modelClass.java) as T
    }
}
