// Stand-in for the host IDE.
package org.jetbrains.debugger

import com.intellij.openapi.util.UserDataHolder
import com.intellij.util.Url
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.util.concurrent.ConcurrentHashMap

class Script(val url: Url) : UserDataHolder()

class ScriptManager {
  val sources = ConcurrentHashMap<Script, String>()

  /**
   * Serves only sources put in the map, rejecting otherwise; the IDE fetches them from the VM.
   */
  fun getSource(script: Script): Promise<String> = sources[script]?.let { Promises.resolvedPromise(it) } ?: Promises.rejectedPromise("No source")
}

class Vm {
  val scriptManager = ScriptManager()
}

val Url.isSpecial get() = !isInLocalFileSystem && scheme != "http" && scheme != "https"
