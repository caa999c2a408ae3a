// Stand-in for the host IDE.
package org.jetbrains.io

import com.intellij.openapi.vfs.LocalFileSystem

object LocalFileFinder {
  fun findFile(path: String) = LocalFileSystem.getInstance().findFileByPath(path)
}
