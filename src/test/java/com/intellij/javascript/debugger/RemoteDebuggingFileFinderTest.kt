/*
 * Tests turning URL mappings into a URL-to-file map and finding files by name in a project rooted
 * at a temporary folder, with library roots and dumb mode set on global state.
 */
package com.intellij.javascript.debugger

import com.intellij.javascript.debugger.execution.RemoteUrlMappingBean
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.vfs.LocalFileSystem
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class RemoteDebuggingFileFinderTest {
  @get:Rule val tmp = TemporaryFolder()

  private fun file(name: String) = LocalFileSystem.getInstance().findFileByPath("${tmp.root}/$name")

  @Test fun urlToLocalMap() {
    val app = tmp.newFile("app.js").path
    val mappings = listOf(RemoteUrlMappingBean(app, "http://h/a"), RemoteUrlMappingBean("$app.x", "http://h/x"), RemoteUrlMappingBean(app, "http://h/b"))
    // The repeated app path and the path that does not exist leave one entry, the last mapping for
    // the existing file.
    assertEquals(mapOf("http://h/b" to file("app.js")), createUrlToLocalMap(mappings))
    assertTrue(createUrlToLocalMap(emptyList()).isEmpty())
  }

  @Test fun findByName() {
    val project = Project(tmp.root.path)
    tmp.newFolder("lib")
    tmp.newFile("lib/app.js")
    tmp.newFile("app.js")
    // lib/app.js lies under a library source root, so only the root app.js is expected.
    ProjectFileIndex.librarySourceRoots = listOf(file("lib")!!.path)
    assertEquals(listOf(file("app.js")), findByName("app.js", project))
    tmp.newFile("index.xhtml")
    assertEquals(listOf(file("index.xhtml")), findByName("", project))
    tmp.newFile("index.html")
    // An empty name falls back to an index page; once both exist, index.html is expected over
    // index.xhtml.
    assertEquals(listOf(file("index.html")), findByName("", project))
    DumbService.isDumb = true
    assertNull(findByName("app.js", project))
    // DumbService is a global object, so dumb mode is switched back off for later tests; while on,
    // lookup gives null.
    DumbService.isDumb = false
  }
}
