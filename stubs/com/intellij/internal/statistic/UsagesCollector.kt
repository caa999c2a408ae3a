// Stand-in for the host IDE.
package com.intellij.internal.statistic

import com.intellij.internal.statistic.beans.GroupDescriptor
import com.intellij.internal.statistic.beans.UsageDescriptor
import com.intellij.openapi.project.Project

abstract class UsagesCollector {
  abstract fun getGroupId(): GroupDescriptor

  abstract fun getProjectUsages(project: Project): Set<UsageDescriptor>
}
