/*
 * Tests that the usage collector turns a project's debug configurations into counted descriptors
 * keyed by browser name, preferred browser id and whether URL mappings exist.
 */
package com.intellij.javascript.debugger.execution

import com.intellij.execution.RunManager
import com.intellij.ide.browsers.WebBrowser
import com.intellij.ide.browsers.WebBrowserManager
import com.intellij.internal.statistic.beans.UsageDescriptor
import com.intellij.openapi.project.Project
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class JSDebugConfigUsagesCollectorTest {
  @get:Rule val tmp = TemporaryFolder()

  @Test fun projectUsages() {
    tmp.newFile("index.html")
    val page = tmp.newFile("page.html").path
    // Only Chrome is active; Firefox is listed but inactive.
    WebBrowserManager.browsers = listOf(WebBrowser("ff", "Firefox", false), WebBrowser("ch", "Chrome", true))
    RunManager.allConfigurationsList = listOf(JavaScriptDebugConfiguration("http://h/", "ch"), JavaScriptDebugConfiguration(page, "ch"),
      JavaScriptDebugConfiguration("http://h/none.html", "x").apply { mappings.add(RemoteUrlMappingBean(page, "http://h/")) })
    val collector = JSDebugConfigUsagesCollector()
    assertEquals("JSDebugConfig", collector.getGroupId().id)
    // The two configurations with engine id ch merge into one descriptor counted 2; the one with
    // unknown id x and a mapping is expected as browser default with preferred browser null.
    assertEquals(setOf(UsageDescriptor("browser-Chrome.preferredBrowser-ch.no_mappings", 2),
                       UsageDescriptor("browser-default.preferredBrowser-null.with_mappings", 1)), collector.getProjectUsages(Project(tmp.root.path)))
  }
}
