// Stand-in for the host IDE.
package com.intellij.openapi.vfs

import java.io.File
import java.util.concurrent.ConcurrentHashMap

open class VirtualFile(val path: String)

object LocalFileSystem {
  private val files = ConcurrentHashMap<String, VirtualFile>()

  fun getInstance() = this

  fun findFileByPath(path: String): VirtualFile? {
    val file = File(path)
    return if (file.exists()) files.computeIfAbsent(file.canonicalPath, ::VirtualFile) else null
  }
}

object VirtualFileManager {
  fun getInstance() = this

  fun findFileByUrl(url: String) = if (url.startsWith("file://")) LocalFileSystem.findFileByPath(url.substring(7)) else null
}
