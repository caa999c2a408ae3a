// Stand-in for the host IDE.
package com.intellij.openapi.roots

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

object ProjectFileIndex {
  var librarySourceRoots = listOf<String>()
  var libraryClassRoots = listOf<String>()

  fun isInLibrarySource(file: VirtualFile) = librarySourceRoots.any { file.path.startsWith("$it/") }

  fun isInLibraryClasses(file: VirtualFile) = libraryClassRoots.any { file.path.startsWith("$it/") }
}

object ProjectRootManager {
  val fileIndex = ProjectFileIndex

  /**
   * Ignores the project; the IDE keeps one ProjectRootManager per project.
   */
  fun getInstance(project: Project) = this
}
