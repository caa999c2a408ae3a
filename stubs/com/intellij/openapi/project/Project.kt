// Stand-in for the host IDE.
package com.intellij.openapi.project

import com.intellij.openapi.util.Computable

class Project(val basePath: String)

object DumbService {
  var isDumb = false

  fun getInstance(project: Project) = this

  /**
   * Dumb mode gives null without the IDE's notification, and no read action is taken.
   */
  fun <T> tryRunReadActionInSmartMode(computable: Computable<T>, notification: String): T? = if (isDumb) null else computable.compute()
}
