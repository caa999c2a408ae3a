// Stand-in for the host IDE: ExampleKt <project dir> <url>... prints the project's JS debug configuration usages.
import com.intellij.execution.RunManager
import com.intellij.ide.browsers.WebBrowser
import com.intellij.ide.browsers.WebBrowserManager
import com.intellij.javascript.debugger.execution.JSDebugConfigUsagesCollector
import com.intellij.javascript.debugger.execution.JavaScriptDebugConfiguration
import com.intellij.openapi.project.Project

fun main(args: Array<String>) {
  val project = Project(args[0])
  val browser = WebBrowser("chrome", "Chrome", true)
  WebBrowserManager.getInstance().browsers = listOf(browser)
  RunManager.getInstance(project).allConfigurationsList = args.drop(1).map { JavaScriptDebugConfiguration(it, browser.id) }
  val collector = JSDebugConfigUsagesCollector()
  for (usage in collector.getProjectUsages(project)) {
    println("${collector.getGroupId().id} ${usage.key} ${usage.value}")
  }
}
