// Stand-in for the host IDE.
package com.intellij.execution

import com.intellij.execution.configurations.RunConfiguration
import com.intellij.openapi.project.Project

object RunManager {
  var allConfigurationsList = listOf<RunConfiguration>()

  /**
   * Ignores the project: one shared manager here, unlike the IDE's per-project RunManager.
   */
  fun getInstance(project: Project) = this
}
