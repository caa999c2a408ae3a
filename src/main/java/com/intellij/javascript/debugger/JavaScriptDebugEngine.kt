/*
 * Answers the preferred browser for a file from the browser manager's firstActiveBrowser, which
 * may be null.
 */
package com.intellij.javascript.debugger

import com.intellij.ide.browsers.WebBrowser
import com.intellij.ide.browsers.WebBrowserManager
import com.intellij.psi.PsiFile

object JavaScriptDebugEngine {
  fun getPreferredBrowser(file: PsiFile): WebBrowser? = WebBrowserManager.getInstance().firstActiveBrowser
}
