/*
 * Merges several ScopeContributor instances into one, sending every call to each of them in list
 * order. Getter methods concatenate each contributor's results into a fresh ArrayList, keeping
 * duplicates, while the collect and record methods pass the same arguments, including one shared
 * list, to each contributor in turn. With no contributors, getters return empty lists and the
 * other calls do nothing.
 */
package scope.composite

import component.ApplicationComponent
import descriptor.ClassDescriptor
import lookup.LookupLocation
import naming.Name
import resolve.ArticleViewerConfig

class CompositeScope(contributors: List<ScopeContributor> = listOf()) : ScopeContributor {

  /**
   * toList copies the list, so later changes to the caller's list are not seen here.
   */
  private val scopes = contributors.toList()

  override fun getFunctions(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent): ArrayList<Any> =
    scopes.flatMapTo(ArrayList()) { it.getFunctions(contextReceiver, thisDescriptor) }

  /**
   * A null list is passed on unchanged; how each contributor handles it is up to that contributor.
   */
  override fun collectFunctions(contextReceiver: ArticleViewerConfig, thisDescriptor: ClassDescriptor, name: Name, list: ArrayList<Any>?) {
    scopes.forEach { it.collectFunctions(contextReceiver, thisDescriptor, name, list) }
  }

  override fun getProperties(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent): ArrayList<Any> =
    scopes.flatMapTo(ArrayList()) { it.getProperties(contextReceiver, thisDescriptor) }

  override fun collectProperties(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent, name: Name, list: ArrayList<Any>?) {
    scopes.forEach { it.collectProperties(contextReceiver, thisDescriptor, name, list) }
  }

  override fun recordLookup(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent, name: Name, location: LookupLocation?) {
    scopes.forEach { it.recordLookup(contextReceiver, thisDescriptor, name, location) }
  }

  override fun collectNestedClassifiers(contextReceiver: ArticleViewerConfig, thisDescriptor: ApplicationComponent, list: ArrayList<Any>?) {
    scopes.forEach { it.collectNestedClassifiers(contextReceiver, thisDescriptor, list) }
  }

  override fun getSyntheticFunctions(contextReceiver: ArticleViewerConfig, thisDescriptor: ClassDescriptor): ArrayList<Any> =
    scopes.flatMapTo(ArrayList()) { it.getSyntheticFunctions(contextReceiver, thisDescriptor) }
}
