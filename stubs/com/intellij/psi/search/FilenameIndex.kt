// Stand-in for the host IDE.
package com.intellij.psi.search

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import java.io.File

class GlobalSearchScope(val directory: File)

object ProjectScope {
  fun getContentScope(project: Project) = GlobalSearchScope(File(project.basePath))
}

object FilenameIndex {
  /**
   * Walks the disk below the base path; the IDE queries its index over content roots.
   */
  fun getVirtualFilesByName(project: Project, name: String, scope: GlobalSearchScope) =
    scope.directory.walk().filter { it.isFile && it.name == name }.mapNotNull { LocalFileSystem.getInstance().findFileByPath(it.path) }.toList()
}
