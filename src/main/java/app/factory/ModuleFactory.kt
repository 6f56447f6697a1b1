/*
 * Builds a new DefaultModuleComponent on each call and returns it as a ModuleComponent.
 */
package app.factory

import app.module.ModuleComponent
import app.module.impl.DefaultModuleComponent

class ModuleFactory {

    fun createComponent(): ModuleComponent = DefaultModuleComponent()
}
