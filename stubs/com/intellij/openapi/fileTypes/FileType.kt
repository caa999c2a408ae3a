// Stand-in for the host IDE.
package com.intellij.openapi.fileTypes

class FileType(name: String)

object FileTypes {
  val UNKNOWN = FileType("UNKNOWN")
}

object FileTypeRegistry {
  val types = HashMap<String, FileType>()

  fun getInstance() = this

  /**
   * Matches only the text after the last dot; the IDE also matches exact names and patterns.
   */
  fun getFileTypeByFileName(name: String) = types[name.substringAfterLast('.')] ?: FileTypes.UNKNOWN
}
