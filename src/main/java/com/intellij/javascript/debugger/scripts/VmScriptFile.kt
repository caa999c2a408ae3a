/*
 * Exposes script text as in-memory virtual files named by the URL's external form and typed by
 * getFileType; VmScriptFile also keeps its Script and counts as loaded once its content is
 * non-empty.
 */
package com.intellij.javascript.debugger.scripts

import com.intellij.testFramework.LightVirtualFile
import com.intellij.util.Url
import org.jetbrains.debugger.Script

class VmScriptFile(url: Url, val script: Script, source: String) : LightVirtualFile(url.toExternalForm(), getFileType(url), source) {
  constructor(script: Script, source: String) : this(script.url, script, source)

  val isLoaded: Boolean
    get() = content.isNotEmpty()
}

class SourceContentFile(url: Url, source: String) : LightVirtualFile(url.toExternalForm(), getFileType(url), source)
