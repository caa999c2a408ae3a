/*
 * Tests resolving scripts to virtual files: reuse of a resolved file, line-separator
 * normalization, on-demand download, per-holder source files, file type lookup and mapping remote
 * URLs to local or VM files.
 */
package com.intellij.javascript.debugger.scripts

import com.intellij.lang.javascript.JavaScriptFileType
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.fileTypes.FileTypeRegistry
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.util.Url
import com.intellij.util.Urls
import com.jetbrains.javascript.debugger.FileUrlMapper
import org.jetbrains.debugger.Script
import org.jetbrains.debugger.Vm
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ScriptsTest {
  @get:Rule val tmp = TemporaryFolder()

  private val url = Urls.newFromIdea("http://h/app.js")

  @Test fun resolvedFile() {
    val vm = Vm()
    val script = Script(url)
    vm.scriptManager.sources[script] = "a\r\nb\rc"
    val file = getResolvedFile(script, vm).result as VmScriptFile
    vm.scriptManager.sources[script] = "b"
    // Changing the stored source after the first resolve must not change the result; the first
    // resolved file is reused.
    assertSame(file, getResolvedFile(script, vm).result)
    assertSame(file, getCachedActualFile(script, null)!!.result)
    // The kept file holds the first source, with both \r\n and a lone \r turned into \n.
    assertEquals("a\nb\nc", file.content)
    val empty = VmScriptFile(Script(url), "")
    // With no Vm, ensureDownloaded rejects with this message instead of loading.
    assertEquals("Vm null", ensureDownloaded(empty, null).error)
    vm.scriptManager.sources[empty.script] = "x\r"
    ensureDownloaded(empty, vm)
    // Once a source is stored, download fills the empty file, again turning the trailing \r into
    // \n.
    assertEquals("x\n", empty.content)
  }

  @Test fun sourceFilePerHolderAndIndex() {
    val holder = UserDataHolder()
    val file = createVmFile(url, holder, "a", 0)
    assertTrue(file is SourceContentFile)
    assertSame(file, createVmFile(url, holder, "b", 0))
    // Same holder and index give the same file even with new text ("b"); another index gives a new
    // file.
    assertNotSame(file, createVmFile(url, holder, "a", 1))
    assertTrue(createVmFile(url, Script(url), "a", 0) is VmScriptFile)
  }

  @Test fun fileType() {
    val typeScript = FileType("TypeScript")
    val less = FileType("Less")
    FileTypeRegistry.types["ts"] = typeScript
    FileUrlMapper.EP_NAME.extensions = listOf(object : FileUrlMapper {
      override fun getFileType(url: Url) = if (url.path.endsWith("less")) less else FileTypes.UNKNOWN
    })
    assertSame(typeScript, getFileType(Urls.newFromIdea("http://h/a.ts")))
    assertSame(less, getFileType(Urls.newFromIdea("http://h/a.less")))
    // a.ts resolves through the registry, a.less through the mapper, and app.js, which both leave
    // UNKNOWN, falls back to JavaScript.
    assertSame(JavaScriptFileType.INSTANCE, getFileType(url))
  }

  @Test fun remoteFile() {
    val local = tmp.newFile("app.js").path
    val script = Script(url)
    assertSame(LocalFileSystem.getInstance().findFileByPath(local), findRemoteFile(script, Urls.newFromIdea("file://$local")))
    assertSame(script, (findRemoteFile(script, url) as VmScriptFile).script)
    // A distinct Url with equal text is expected to give null; this Url has no equals, so only the
    // script's own instance matches.
    assertNull(findRemoteFile(script, Urls.newFromIdea("http://h/app.js")))
  }
}
