/*
 * Builds usage statistics for JavaScript debug run configurations. Each configuration is reduced
 * to a key made from its browser, the preferred browser of the file its URI resolves to, and
 * whether it has URL mappings. The collector then counts configurations per key.
 */
package com.intellij.javascript.debugger.execution

import com.intellij.execution.RunManager
import com.intellij.ide.browsers.WebBrowser
import com.intellij.ide.browsers.WebBrowserManager
import com.intellij.internal.statistic.UsagesCollector
import com.intellij.internal.statistic.beans.GroupDescriptor
import com.intellij.internal.statistic.beans.UsageDescriptor
import com.intellij.javascript.debugger.DebuggableFileFinderImpl
import com.intellij.javascript.debugger.JavaScriptDebugEngine
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiManager
import com.intellij.util.Urls

private val GROUP_ID = GroupDescriptor.create("JSDebugConfig")

/**
 * An unknown engine id gives "default" and a missing preferred browser gives "null", so a
 * mapping-free configuration of that kind yields
 * browser-default.preferredBrowser-null.no_mappings.
 */
fun getStatisticsKey(project: Project, runConfig: JavaScriptDebugConfiguration) = "browser-${WebBrowserManager.getInstance().findBrowserById(runConfig.engineId)?.name ?: "default"}" +
                                                                                  ".preferredBrowser-${getPreferredBrowser(project, runConfig.uri)?.id ?: "null"}" +
                                                                                  ".${if (runConfig.mappings.isEmpty()) "no_mappings" else "with_mappings"}"

private fun getPreferredBrowser(project: Project, uri: String?): WebBrowser? {
  val url = if (uri == null) null else Urls.newFromIdea(uri)
  // A null URI or an unresolved file returns null before any PSI lookup; the non-null assertion
  // runs only when url was built.
  val file = (if (url == null) null else DebuggableFileFinderImpl(project, url))?.findFile(url!!, project) ?: return null
  return PsiManager.getInstance(project).findFile(file)?.let { JavaScriptDebugEngine.getPreferredBrowser(it) }
}

class JSDebugConfigUsagesCollector : UsagesCollector() {
  override fun getGroupId() = GROUP_ID

  /**
   * Configurations with equal keys collapse into one UsageDescriptor: three configurations sharing
   * a key give a single descriptor with count 3.
   */
  override fun getProjectUsages(project: Project) = RunManager.getInstance(project).allConfigurationsList
    .filterIsInstance<JavaScriptDebugConfiguration>()
    .groupingBy { getStatisticsKey(project, it) }.eachCount()
    .map { UsageDescriptor(it.key, it.value) }.toSet()
}
