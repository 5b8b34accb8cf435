/*
 * Builds a ViewModelProvider.Factory for a view model resolved by Koin. It packs the class,
 * qualifier, lazy extras, lazy parameters and owner into a ViewModelParameter and lets
 * ViewModelResolver build the factory in the given scope.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.viewmodel.resolver.ViewModelResolver
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

// The owner is passed on as saved-state registry owner only when extras are supplied
internal fun <T : ViewModel> createFactory(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    extras: (() -> Bundle)?,
    scope: Scope
) : ViewModelProvider.Factory {
    // If extras are given but the owner is not a SavedStateRegistryOwner, the last argument is
    // null. It is also null when extras are null, whatever the owner is.
    val parameter = ViewModelParameter(
        clazz,
        qualifier,
        extras,
        parameters,
        owner,
        if (extras != null && owner is SavedStateRegistryOwner) owner else null
    )
    return ViewModelResolver.resolveFactory(scope, parameter)
}
