/*
 * Resolves debugger URLs to project files in two ways. Explicit remote-URL-to-local-path mappings
 * become a bidirectional map, and project content can be searched by file name.
 * DebuggableFileFinderImpl.findFile picks between a direct local lookup and the name search, and
 * keeps the first hit.
 */
package com.intellij.javascript.debugger

import com.google.common.collect.BiMap
import com.google.common.collect.HashBiMap
import com.google.common.collect.ImmutableBiMap
import com.intellij.javascript.debugger.execution.RemoteUrlMappingBean
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.util.Computable
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.search.FilenameIndex
import com.intellij.psi.search.ProjectScope
import com.intellij.util.SmartList
import com.intellij.util.Url
import org.jetbrains.io.LocalFileFinder

/**
 * An empty list yields an immutable empty map; mappings whose local path resolves to no file are
 * dropped.
 */
fun createUrlToLocalMap(mappings: List<RemoteUrlMappingBean>): BiMap<String, VirtualFile> {
  if (mappings.isEmpty()) {
    return ImmutableBiMap.of()
  }

  val map = HashBiMap.create<String, VirtualFile>(mappings.size)
  for (mapping in mappings) {
    val file = LocalFileFinder.findFile(mapping.localFilePath)
    if (file != null) {
      // forcePut removes any entry already holding the same file, so when two remote URLs point at
      // one local file only the later mapping survives.
      map.forcePut(mapping.remoteUrl, file)
    }
  }
  return map
}

/**
 * Keeps only hits outside library sources and classes. The nullable result comes from
 * tryRunReadActionInSmartMode, whose message argument covers the index-update case.
 */
fun findByName(filename: String, project: Project): List<VirtualFile>? {
  return DumbService.getInstance(project).tryRunReadActionInSmartMode(object : Computable<List<VirtualFile>> {
    override fun compute(): List<VirtualFile> {
      val scope = ProjectScope.getContentScope(project)
      // an empty file name stands for the directory index page
      var files: Collection<VirtualFile> = FilenameIndex.getVirtualFilesByName(project, if (filename.isEmpty()) "index.html" else filename, scope)
      // Only an empty name falls back to index.xhtml, and only when no index.html was found.
      if (files.isEmpty() && filename.isEmpty()) {
        files = FilenameIndex.getVirtualFilesByName(project, "index.xhtml", scope)
      }
      if (files.isEmpty()) {
        return emptyList()
      }

      val projectFileIndex = ProjectRootManager.getInstance(project).fileIndex
      val result = SmartList<VirtualFile>()
      for (file in files) {
        if (!projectFileIndex.isInLibrarySource(file) && !projectFileIndex.isInLibraryClasses(file)) {
          result.add(file)
        }
      }
      return result
    }
  }, "Smart remote file mapping is not possible during index update")
}

class DebuggableFileFinderImpl(project: Project, url: Url) {
  fun findFile(url: Url, project: Project): VirtualFile? =
    if (url.isInLocalFileSystem) LocalFileFinder.findFile(url.path) else findByName(url.path.substringAfterLast('/'), project)?.firstOrNull()
}
