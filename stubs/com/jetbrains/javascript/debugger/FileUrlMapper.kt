// Stand-in for the host IDE.
package com.jetbrains.javascript.debugger

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileTypes.FileType
import com.intellij.util.Url

interface FileUrlMapper {
  fun getFileType(url: Url): FileType?

  companion object {
    val EP_NAME = ExtensionPointName<FileUrlMapper>("fileUrlMapper")
  }
}
