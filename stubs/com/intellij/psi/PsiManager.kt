// Stand-in for the host IDE.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class PsiFile(virtualFile: VirtualFile)

object PsiManager {
  fun getInstance(project: Project) = this

  /**
   * Never null here, unlike the IDE, which gives null for directories.
   */
  fun findFile(file: VirtualFile): PsiFile? = PsiFile(file)
}
