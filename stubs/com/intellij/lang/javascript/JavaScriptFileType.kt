// Stand-in for the host IDE.
package com.intellij.lang.javascript

import com.intellij.openapi.fileTypes.FileType

object JavaScriptFileType {
  val INSTANCE = FileType("JavaScript")
}
