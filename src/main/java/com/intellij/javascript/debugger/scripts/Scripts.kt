/*
 * Maps debugger scripts to virtual files whose text is fetched from the VM. Files are cached as
 * user data, either one VmScriptFile per Script under FILE_KEY, or one file per holder and source
 * index under SOURCE_CONTENT_KEY, so repeated lookups return the same instance. getResolvedFile
 * and getCachedActualFile reuse a cached file and fill in missing content through
 * ensureDownloaded. findRemoteFile prefers a real local or VFS file and falls back to a VM file
 * only for the script's own URL.
 */
package com.intellij.javascript.debugger.scripts

import com.intellij.lang.javascript.JavaScriptFileType
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.fileTypes.FileTypeRegistry
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.text.StringUtilRt
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.util.Url
import com.jetbrains.javascript.debugger.FileUrlMapper
import gnu.trove.TIntObjectHashMap
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import org.jetbrains.debugger.Script
import org.jetbrains.debugger.Vm
import org.jetbrains.debugger.isSpecial

private val FILE_KEY = Key.create<VmScriptFile>("actual source file")
private val SOURCE_CONTENT_KEY = Key.create<TIntObjectHashMap<VirtualFile>>("actual source content")

/**
 * Resolves at once for a loaded file and rejects when there is no VM; otherwise it fetches the
 * script source, stores it with normalized line separators, and resolves with that same file.
 */
fun ensureDownloaded(file: VmScriptFile, vm: Vm?): Promise<VirtualFile> {
  if (file.isLoaded) {
    return Promises.resolvedPromise(file)
  }

  if (vm == null) {
    return Promises.rejectedPromise("Vm null")
  }

  return vm.scriptManager.getSource(file.script).then {
    file.setContent(null, StringUtilRt.convertLineSeparators(it), true)
    file
  }
}

/**
 * A cached file wins; only when none exists is the source fetched and a new file created.
 */
fun getResolvedFile(script: Script, vm: Vm): Promise<VirtualFile> = getCachedActualFile(script, vm) ?:
                                                                    vm.scriptManager.getSource(script)
                                                                      .then { createVmFile(script, it) }

fun getCachedActualFile(script: Script, vm: Vm?): Promise<VirtualFile>? {
  val file = script.getUserData(FILE_KEY)
  return file?.let { ensureDownloaded(it, vm) }
}

fun createVmFile(url: Url, holder: UserDataHolder, normalizedSource: String, sourceIndex: Int): VirtualFile {
  var map = holder.getUserData(SOURCE_CONTENT_KEY)
  if (map == null) {
    map = holder.putUserDataIfAbsent(SOURCE_CONTENT_KEY, TIntObjectHashMap<VirtualFile>())
  }

  // putUserDataIfAbsent makes racing threads share one map per holder. The lookup and insert
  // inside the map are locked.
  synchronized(map) {
    var file = map.get(sourceIndex)
    if (file == null) {
      // Script holders get a VmScriptFile and any other holder a SourceContentFile; each
      // sourceIndex maps to at most one file per holder.
      file = if (holder is Script) VmScriptFile(url, holder, normalizedSource) else SourceContentFile(url, normalizedSource)
      map.put(sourceIndex, file)
    }
    return file
  }
}

internal fun createVmFile(script: Script, source: String?): VirtualFile {
  var file = script.getUserData(FILE_KEY)
  // A null source becomes empty content for a new file.
  val normalizedSource = if (source == null) "" else StringUtilRt.convertLineSeparators(source)
  if (file == null) {
    file = VmScriptFile(script, normalizedSource)
    // putUserDataIfAbsent returns the instance already stored if another thread got there first,
    // so all callers share one file per script.
    file = script.putUserDataIfAbsent(FILE_KEY, file)
  }
  else if (source != null) {
    file.setContent(null, normalizedSource, true)
  }
  return file
}

fun getFileType(url: Url): FileType {
  val type = FileTypeRegistry.getInstance().getFileTypeByFileName(url.path)
  if (type != FileTypes.UNKNOWN) {
    return type
  }

  // Extensions are consulted only when the name gives no known type; the first one returning a
  // known type wins, and JavaScript is the fallback.
  for (fileUrlMapper in FileUrlMapper.EP_NAME.extensions) {
    val fileType = fileUrlMapper.getFileType(url)
    if (fileType != null && fileType != FileTypes.UNKNOWN) {
      return fileType
    }
  }
  return JavaScriptFileType.INSTANCE
}

fun findRemoteFile(script: Script, url: Url): VirtualFile? {
  var file: VirtualFile? = null
  if (url.isInLocalFileSystem) {
    file = LocalFileSystem.getInstance().findFileByPath(url.path)
  }
  else if (!url.isSpecial) {
    file = VirtualFileManager.getInstance().findFileByUrl(url.toExternalForm())
  }
  // The identity check means the VM-backed fallback is created only for the script's own Url
  // object.
  if (file == null && url === script.url) {
    file = createVmFile(script, null)
  }
  return file
}
