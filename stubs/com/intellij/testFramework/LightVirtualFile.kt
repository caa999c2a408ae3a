// Stand-in for the host IDE.
package com.intellij.testFramework

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.VirtualFile

open class LightVirtualFile(name: String, fileType: FileType, var content: CharSequence) : VirtualFile(name) {
  /**
   * Ignores requestor and fireEvent: no change event, unlike the IDE's LightVirtualFile.
   */
  fun setContent(requestor: Any?, content: CharSequence, fireEvent: Boolean) {
    this.content = content
  }
}
