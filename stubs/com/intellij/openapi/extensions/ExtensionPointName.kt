// Stand-in for the host IDE.
package com.intellij.openapi.extensions

class ExtensionPointName<T>(name: String) {
  var extensions = listOf<T>()
}
