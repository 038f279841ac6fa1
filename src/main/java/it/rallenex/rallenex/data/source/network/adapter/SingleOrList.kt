/*
 * Runtime-kept Moshi qualifier for properties, selecting adapters registered for it.
 */
package it.rallenex.rallenex.data.source.network.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleOrList
