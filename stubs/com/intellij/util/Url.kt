// Stand-in for the host IDE.
package com.intellij.util

class SmartList<E> : ArrayList<E>()

/**
 * No equals override, so two Urls with equal text differ, unlike the IDE's Url implementations.
 */
class Url(val scheme: String?, private val authority: String, val path: String) {
  val isInLocalFileSystem get() = scheme == null || scheme == "file"

  fun toExternalForm() = if (scheme == null) path else "$scheme://$authority$path"
}

object Urls {
  fun newFromIdea(text: String) =
    Regex("([\\w+.-]+)://([^/]*)(.*)").matchEntire(text)?.destructured?.let { (scheme, authority, path) -> Url(scheme, authority, path) } ?: Url(null, "", text)
}
