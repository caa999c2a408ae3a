/*
 * Holds a debug run configuration's URI and engine id, both nullable, and a mutable list of
 * local-path to remote-URL mappings.
 */
package com.intellij.javascript.debugger.execution

import com.intellij.execution.configurations.RunConfiguration

class RemoteUrlMappingBean(val localFilePath: String, val remoteUrl: String)

class JavaScriptDebugConfiguration(val uri: String?, val engineId: String?) : RunConfiguration {
  val mappings = mutableListOf<RemoteUrlMappingBean>()
}
