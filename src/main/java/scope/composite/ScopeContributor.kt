/*
 * Declares the lookups a scope contributor answers for a receiver and a descriptor. Getter methods
 * return result lists, collect methods receive a nullable list from the caller, and recordLookup
 * takes a name with an optional location.
 */
package scope.composite

import component.ApplicationComponent
import descriptor.ClassDescriptor
import lookup.LookupLocation
import naming.Name
import resolve.ArticleViewerConfig

interface ScopeContributor {
  fun getFunctions(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent): ArrayList<Any>

  /**
   * Unlike the property methods, the function methods take a ClassDescriptor instead of an
   * ApplicationComponent.
   */
  fun collectFunctions(contextReceiver: ArticleViewerConfig, thisDescriptor: ClassDescriptor, name: Name, list: ArrayList<Any>?)

  fun getProperties(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent): ArrayList<Any>

  fun collectProperties(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent, name: Name, list: ArrayList<Any>?)

  fun recordLookup(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent, name: Name, location: LookupLocation?)

  fun collectNestedClassifiers(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent, list: ArrayList<Any>?)

  fun getSyntheticFunctions(contextReceiver: ArticleViewerConfig, thisDescriptor: ClassDescriptor): ArrayList<Any>
}
