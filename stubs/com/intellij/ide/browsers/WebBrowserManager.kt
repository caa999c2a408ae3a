// Stand-in for the host IDE.
package com.intellij.ide.browsers

class WebBrowser(val id: String, val name: String, val isActive: Boolean)

object WebBrowserManager {
  var browsers = listOf<WebBrowser>()

  val firstActiveBrowser get() = browsers.find { it.isActive }

  fun getInstance() = this

  fun findBrowserById(id: String?) = browsers.find { it.id == id }
}
